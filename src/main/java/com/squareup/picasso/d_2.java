package com.squareup.picasso;

import android.net.Uri;

import java.util.ArrayList;

import transform.Transformation;

/** Mutable image request data collected before a request is built. */
public final class d_2 {
    /** Image uri. */
    public Uri a;
    /** Target width. */
    public int b;
    /** Target height. */
    public int c;
    /** Whether to center crop. */
    public boolean d;
    public int e;
    /** Transformations to apply, in order. */
    public ArrayList<Transformation> f;
    /**
     * When this is null at build time, NORMAL is used.
     */
    public Picasso$Priority g;

    /** Sets the target size; at least one dimension has to be positive. */
    public final void a(int targetWidth, int targetHeight) {
        // One side may be 0, as in (200, 0), but (0, 0) is rejected.
        if (targetWidth < 0) {
            throw new IllegalArgumentException("Width must be positive number or 0.");
        }
        if (targetHeight < 0) {
            throw new IllegalArgumentException("Height must be positive number or 0.");
        }
        if (targetHeight == 0 && targetWidth == 0) {
            throw new IllegalArgumentException("At least one dimension has to be positive number.");
        }
        this.b = targetWidth;
        this.c = targetHeight;
    }
}
