/*
 * Holds two public int arrays; final fixes only the references, so any caller can still overwrite
 * their elements.
 */
package com.zenrelin.checkout.common;

public abstract class CheckoutStyleables {
    public static final int[] viewAttrs = {16843233, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969540, 2130969542};
    public static final int[] subviewAttrs = {16842788, 16843233, 2130969740, 2130969741};
}
