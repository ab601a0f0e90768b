package com.zenrelin.common.local.source.delegate;

import N8.m_2;

import r8.f_2;

/**
 * Observation by string key. The two methods differ only in which value they report for that key.
 */
public interface LocalSourceDelegate {
    f_2 observeDefaultValue(String key, m_2 block);

    f_2 observeValue(String key, m_2 block);
}
