/*
 * Declares an empty abstract class with no members or behavior of its own.
 */
package com.squareup.picasso;

public abstract class b_2 {}
