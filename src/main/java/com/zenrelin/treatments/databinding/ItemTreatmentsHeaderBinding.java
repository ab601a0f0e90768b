/*
 * Binds the item_treatments_header layout, a LinearLayout root whose one required child is the
 * seeAllButton TextView. inflate delegates to bind, which throws a NullPointerException naming
 * seeAllButton when the view lacks that child.
 */
package com.zenrelin.treatments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class ItemTreatmentsHeaderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView seeAllButton;

    private ItemTreatmentsHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView seeAllButton) {
        this.rootView = rootView;
        this.seeAllButton = seeAllButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemTreatmentsHeaderBinding bind(@NonNull View view) {
        // Only one child is required, so no id variable is tracked, and a failure message can only
        // ever name seeAllButton.
        TextView seeAllButton = (TextView) ViewBindings.findChildViewById(view, R.id.seeAllButton);
        if (seeAllButton != null) {
            // The root is cast after the child is found, so a root that is not a LinearLayout ends
            // in a ClassCastException.
            return new ItemTreatmentsHeaderBinding((LinearLayout) view, seeAllButton);
        }
        String resourceName = view.getResources().getResourceName(R.id.seeAllButton);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ItemTreatmentsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTreatmentsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_treatments_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
