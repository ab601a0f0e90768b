/*
 * Animates one segment rectangle from startRect to endRect: setProgress stores the progress and
 * rebuilds currentRect, applying the owning bar's segment interpolator at that progress to all
 * four edges, and DeferredTask type 0 calls it each frame using durationMs.
 */
package com.zenrelin.ui.view;

import android.graphics.RectF;

import com.zenrelin.ui.ext.ViewExtKt2;

public final class SegmentTransition {
  public final RectF startRect;
  public final RectF endRect;
  public final RectF currentRect;
  public final SegmentProgressBar progressBar;
  public boolean visible;
  public float progress;
  public long durationMs;

  public SegmentTransition(SegmentProgressBar progressBar) {
    this.progressBar = progressBar;
    this.startRect = new RectF();
    this.endRect = new RectF();
    this.currentRect = new RectF();
    // Progress 1.0 means at rest, so the frame loop skips a new transition until its progress is
    // lowered; durationMs of 1 keeps the frame division away from zero.
    this.progress = 1.0F;
    this.durationMs = 1L;
  }

  public final void setProgress(float value) {
    this.progress = N5.g_2.T(value, 0.0F, 1.0F);
    this.currentRect.set(
        ViewExtKt2.lerp(this.startRect.left, this.endRect.left, this.progressBar.getSegmentTransformInterpolator().getInterpolation(this.progress)),
        ViewExtKt2.lerp(this.startRect.top, this.endRect.top, this.progressBar.getSegmentTransformInterpolator().getInterpolation(this.progress)),
        ViewExtKt2.lerp(this.startRect.right, this.endRect.right, this.progressBar.getSegmentTransformInterpolator().getInterpolation(this.progress)),
        ViewExtKt2.lerp(this.startRect.bottom, this.endRect.bottom, this.progressBar.getSegmentTransformInterpolator().getInterpolation(this.progress))
    );
  }
}
