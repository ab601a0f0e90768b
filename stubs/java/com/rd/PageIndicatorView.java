// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview), which the registry does not serve.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Unlike the library view, this stub draws no dots: the setters only store their values and call
 * invalidate.
 */
public class PageIndicatorView extends View {
    private float radiusPx;
    private float paddingPx;
    private int selectedColor;

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Dot radius in dp. */
    public void setRadius(int radiusDp) {
        radiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, getResources().getDisplayMetrics());
        invalidate();
    }

    /** Space between dots in px. */
    public void setPadding(float paddingPx) {
        this.paddingPx = paddingPx;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }
}
