package com.zenrelin.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import com.zenrelin.R;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * side stays null unless it is assigned or an XML child sets layout_toolbarSide.
 */
public final class ToolbarLayoutParams extends FrameLayout.LayoutParams {
  public ToolbarView.ToolbarContainerSide side;

  public ToolbarLayoutParams(int width, int height) {
    super(width, height);
  }

  public ToolbarLayoutParams(Context context, AttributeSet attrs) {
    super(context, attrs);
    // A child inflated from XML names its container with layout_toolbarSide (start or end).
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ToolbarView_Layout);
    if (attributes.hasValue(R.styleable.ToolbarView_Layout_layout_toolbarSide)) {
      side = ToolbarView.ToolbarContainerSide.values()[attributes.getInt(R.styleable.ToolbarView_Layout_layout_toolbarSide, 0)];
    }
    attributes.recycle();
  }

  public ToolbarLayoutParams(ViewGroup.LayoutParams params) {
    super(params);
  }
}
