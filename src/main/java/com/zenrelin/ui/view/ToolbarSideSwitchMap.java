/*
 * Lookup table from ToolbarContainerSide ordinal to 1 for the first side and 2 for the second; any
 * further side keeps 0.
 */
package com.zenrelin.ui.view;

public abstract class ToolbarSideSwitchMap {
  public static final int[] $SwitchMap$com$ziip$ui$view$ToolbarView$ToolbarContainerSide;

  static {
    // Sized from values() so every ordinal has a slot.
    int[] mapping = new int[ToolbarView.ToolbarContainerSide.values().length];
    try {
      ToolbarView.ToolbarContainerSide[] sides = ToolbarView.ToolbarContainerSide.values();
      mapping[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      ToolbarView.ToolbarContainerSide[] sides = ToolbarView.ToolbarContainerSide.values();
      mapping[1] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$ziip$ui$view$ToolbarView$ToolbarContainerSide = mapping;
  }
}
