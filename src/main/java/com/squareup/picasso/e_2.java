package com.squareup.picasso;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import transform.Transformation;

/** Immutable data about an image and the transformations that will be applied to it. */
public final class e_2 {
    /** Image uri. */
    public final Uri a;
    /** Transformations to apply, or null. */
    public final List<Transformation> b;
    /** Target width. */
    public final int c;
    /** Target height. */
    public final int d;
    /** Whether to center crop. */
    public final boolean e;
    public final int f;

    static {
        TimeUnit.SECONDS.toNanos(5L);
    }

    public e_2(Uri uri
            , ArrayList<Transformation> transformations, int targetWidth
            , int targetHeight, boolean centerCrop, int f, Picasso$Priority priority) {
        this.a = uri;
        // A null list stays null rather than becoming empty. A non-null list is wrapped, not
        // copied, so later changes to it show through.
        if (transformations == null) {
            this.b = null;
        } else {
            this.b = Collections.unmodifiableList(transformations);
        }
        this.c = targetWidth;
        this.d = targetHeight;
        this.e = centerCrop;
        this.f = f;
    }

    /** Whether a target size is set. */
    public final boolean a() {
        // A nonzero value on either side counts, since d_2.a lets one side be 0.
        return c != 0 || d != 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Request{");
        builder.append(a);

        if (b != null && !b.isEmpty()) {
            for (Transformation transformation : b) {
                builder.append(' ').append(transformation.key());
            }
        }
        // Only the width is checked, so a height-only size such as (0, 300) is left out of the
        // string.
        if (c > 0) {
            builder.append(" resize(").append(c).append(',').append(d).append(')');
        }
        if (e) {
            builder.append(" centerCrop");
        }
        return builder.append('}').toString();
    }
}
