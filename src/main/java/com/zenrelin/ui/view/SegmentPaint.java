/*
 * Paint subclass that adds nothing beyond passing its flags to Paint.
 */
package com.zenrelin.ui.view;

import android.graphics.Paint;

public final class SegmentPaint extends Paint {
  public SegmentPaint(int flags) {
    super(flags);
  }
}
