package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/** Special implementation of {@link BitmapDrawable} that allows for fading in content. */
public final class c_2 extends android.graphics.drawable.BitmapDrawable {
  public static final int e = 0;

  /** Alpha applied to the bitmap once the fade is done. */
  public int d = 0xFF;
  /** Placeholder drawn beneath the bitmap while fading in. */
  public Drawable a;
  /** Whether the fade-in is running. */
  public boolean c;
  /** Uptime in milliseconds at which the fade-in started. */
  public long b;

  static {
    new Paint();
  }

  public c_2(Context context, Bitmap bitmap, Drawable placeholder,
      Picasso$LoadedFrom loadedFrom) {
    super(context.getResources(), bitmap);

    float density = context.getResources().getDisplayMetrics().density;

    // Only bitmaps not loaded from memory fade in over the placeholder. A memory hit shows at full
    // alpha at once, with no placeholder.
    if (loadedFrom != Picasso$LoadedFrom.MEMORY) {
      this.a = placeholder;
      c = true;
      b = SystemClock.uptimeMillis();
    }
  }

  @Override public void draw(Canvas canvas) {
    if (!c) {
      super.draw(canvas);
    } else {
      // The fade lasts 200 ms. For example, 100 ms in gives 0.5, so alpha is d * 0.5, or 127 when
      // d is 255.
      float normalized = (SystemClock.uptimeMillis() - b) / 200f;
      if (normalized >= 1f) {
        // Once the fade ends, the placeholder is released and never drawn again.
        c = false;
        a = null;
        super.draw(canvas);
      } else {
        if (a != null) {
          a.draw(canvas);
        }
        super.setAlpha((int) (d * normalized));
        super.draw(canvas);
        super.setAlpha(d);
      }
    }
  }

  @Override public void onBoundsChange(Rect bounds) {
    if (a != null) {
      a.setBounds(bounds);
    }
    super.onBoundsChange(bounds);
  }

  @Override public void setAlpha(int alpha) {
    this.d = alpha;
    if (a != null) {
      a.setAlpha(alpha);
    }
    super.setAlpha(alpha);
  }

  @Override public void setColorFilter(ColorFilter cf) {
    if (a != null) {
      a.setColorFilter(cf);
    }
    super.setColorFilter(cf);
  }
}
