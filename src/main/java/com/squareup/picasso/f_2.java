package com.squareup.picasso;

import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import imageloader.ImageLoader;

import transform.Transformation;

/** Collects image request data for an {@link ImageView} target. */
public final class f_2 {
    public static final AtomicInteger c = new AtomicInteger();
    public boolean b = true;
    /** Request data being built. */
    public final d_2 a;

    public f_2(ImageLoader loader, Uri uri) {
        // Fails fast on a null loader.
        loader.getClass();
        d_2 data = new d_2();
        data.a = uri;
        a = data;
    }

    /** Validates the request data on the main thread and builds the request for the given target. */
    public final void a(ImageView target) {
        long started = System.nanoTime();
        // Reading this field initializes g_2.
        StringBuilder shared = g_2.a;
        // Any thread other than the main thread gets IllegalStateException.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Method call should happen from the main thread.");
        }
        if (target == null) {
            throw new IllegalArgumentException("Target must not be null.");
        }

        d_2 data = a;
        // Throws NullPointerException when no uri was set.
        data.a.getClass();
        // Counts every call that gets past the thread, target and uri checks.
        c.getAndIncrement();
        // Rejected only when both sides are 0, so a single positive side passes.
        if (data.d && data.b == 0 && data.c == 0) {
            throw new IllegalStateException("Center crop requires calling resize with positive width and height.");
        }

        if (data.g == null) {
            data.g = Picasso$Priority.NORMAL;
        }
        e_2 request = new e_2(data.a,
                data.f
                , data.b, data.c
                , data.d, data.e, data.g);
        // Always fails here; the request is never submitted.
        throw null;
    }

    public final void b(Transformation transformation) {
        d_2 data = a;
        // Fails fast on a null transformation.
        transformation.key();
        // The list is created lazily, so f stays null when nothing is added, and e_2 then keeps
        // null.
        if (data.f == null) {
            data.f = new ArrayList<Transformation>(2);
        }
        data.f.add(transformation);
    }
}
