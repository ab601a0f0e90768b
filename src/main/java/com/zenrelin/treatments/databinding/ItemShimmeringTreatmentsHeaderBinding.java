/*
 * Wraps the item_shimmering_treatments_header layout, a ShimmerFrameLayout root with no child
 * references kept. Both inflate overloads end in bind, which checks only for null and casts the
 * root.
 */
package com.zenrelin.treatments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenrelin.R;

public final class ItemShimmeringTreatmentsHeaderBinding implements ViewBinding {

    @NonNull
    private final ShimmerFrameLayout rootView;

    private ItemShimmeringTreatmentsHeaderBinding(@NonNull ShimmerFrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemShimmeringTreatmentsHeaderBinding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemShimmeringTreatmentsHeaderBinding((ShimmerFrameLayout) view);
    }

    @NonNull
    public static ItemShimmeringTreatmentsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShimmeringTreatmentsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters from it, and attaching is
        // done as a separate step below. Passing attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.item_shimmering_treatments_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
