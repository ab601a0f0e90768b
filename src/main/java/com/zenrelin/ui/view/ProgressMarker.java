/*
 * Empty interface with no methods, usable only as a type tag.
 */
package com.zenrelin.ui.view;

public interface ProgressMarker {
}
