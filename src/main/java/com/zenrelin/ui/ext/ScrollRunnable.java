/*
 * Freezes the arguments for UiExtKt.scrollToChildNow in final fields so the scroll can be handed
 * over as a Runnable and performed later.
 */
package com.zenrelin.ui.ext;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class ScrollRunnable implements Runnable {
  public final NestedScrollView scrollView;
  public final View target;
  public final boolean smooth;
  public final ScrollTargetSide side;
  public final int startOffset;
  public final int endOffset;
  public final kotlin.jvm.functions.Function2<Integer, Integer, kotlin.Pair<Integer, Integer>> callback;

  public ScrollRunnable(NestedScrollView scrollView, View target, boolean smooth, ScrollTargetSide side, int startOffset, int endOffset, kotlin.jvm.functions.Function2<Integer, Integer, kotlin.Pair<Integer, Integer>> callback) {
    this.scrollView = scrollView;
    this.target = target;
    this.smooth = smooth;
    this.side = side;
    this.startOffset = startOffset;
    this.endOffset = endOffset;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // All seven values are forwarded unchanged; because the fields are final, the call uses
    // exactly the references captured at construction.
    UiExtKt.scrollToChildNow(scrollView, target, smooth, side, startOffset, endOffset, callback);
  }
}
