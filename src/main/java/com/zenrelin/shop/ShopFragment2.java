/*
 * Declares no members of its own, so implementers take on only PageChangeListener's contract.
 */
package com.zenrelin.shop;

import com.zenrelin.ui.fragments.PageChangeListener;

public interface ShopFragment2 extends PageChangeListener {}
