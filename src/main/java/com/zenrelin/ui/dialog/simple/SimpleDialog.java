/*
 * Empty final class with no members that cannot be subclassed.
 */
package com.zenrelin.ui.dialog.simple;

public final class SimpleDialog {
}
