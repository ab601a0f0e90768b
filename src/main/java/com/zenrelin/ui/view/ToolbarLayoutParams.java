package com.zenrelin.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * side stays null until it is assigned; no constructor sets it.
 */
public final class ToolbarLayoutParams extends FrameLayout.LayoutParams {
  public ToolbarView.ToolbarContainerSide side;

  public ToolbarLayoutParams(int width, int height) {
    super(width, height);
  }

  public ToolbarLayoutParams(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ToolbarLayoutParams(ViewGroup.LayoutParams params) {
    super(params);
  }
}
