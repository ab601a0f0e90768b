/*
 * Holds the card list dependency-injection module, built once at class load via ModuleDsl.module.
 */
package com.zenrelin.cardlist;

import moduledsl.ModuleDsl;

import app.di.DiModule;

public abstract class CardListModules {
    public static final DiModule cardListModule = ModuleDsl.module(CardListModuleKt$cardListModule$1.c);
}
