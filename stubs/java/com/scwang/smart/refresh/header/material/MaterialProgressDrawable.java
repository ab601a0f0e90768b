// Stand-in for io.github.scwang90:refresh-header-material (MaterialProgressDrawable): the registry
// serves no AndroidX build of that artifact. Called members only: the constructor, setColorSchemeColors,
// and Animatable's start/stop/isRunning. Draws an arc in the current colour, a step further on each draw while running.
package com.scwang.smart.refresh.header.material;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

public class MaterialProgressDrawable extends Drawable implements Animatable {
    private final View mParent;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] mColors = new int[]{0xFF000000};
    private boolean mRunning;
    private float mRotation;

    public MaterialProgressDrawable(View parent) {
        mParent = parent;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2.5f * parent.getResources().getDisplayMetrics().density);
    }

    /** The colours the ring cycles through, starting at the first. */
    public void setColorSchemeColors(int... colors) {
        mColors = colors;
        // Only the first colour is ever drawn here, whereas the library ring moves through each
        // colour in turn.
        mPaint.setColor(colors[0]);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        float inset = mPaint.getStrokeWidth();
        bounds.inset(inset, inset);
        canvas.drawArc(bounds, mRotation, 270f, false, mPaint);
        if (mRunning) {
            // Unlike the library, start() schedules no animation of its own here, so the arc only
            // advances when something else redraws the drawable and otherwise stands still.
            mRotation = (mRotation + 10f) % 360f;
        }
    }

    @Override
    public void start() {
        mRunning = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        mRunning = false;
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
