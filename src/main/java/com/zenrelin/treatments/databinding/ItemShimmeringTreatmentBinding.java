/*
 * Wraps the item_shimmering_treatment layout, whose root is a ShimmerFrameLayout with no child
 * references kept. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated view straight to bind.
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

public final class ItemShimmeringTreatmentBinding implements ViewBinding {

    @NonNull
    private final ShimmerFrameLayout rootView;

    private ItemShimmeringTreatmentBinding(@NonNull ShimmerFrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemShimmeringTreatmentBinding bind(@NonNull View view) {
        // Checks for null even though the parameter is marked non-null. A non-null root that is
        // not a ShimmerFrameLayout fails at the cast below with a ClassCastException instead.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemShimmeringTreatmentBinding((ShimmerFrameLayout) view);
    }

    @NonNull
    public static ItemShimmeringTreatmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShimmeringTreatmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_shimmering_treatment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
