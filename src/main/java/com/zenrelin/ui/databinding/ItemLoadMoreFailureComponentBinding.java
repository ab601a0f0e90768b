/*
 * Wraps the item_load_more_failure_component layout, which is a single TextView, so bind needs no
 * ID lookups. ItemLoadMoreViewBinding reuses bind for the view it finds under its failure ID.
 */
package com.zenrelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

public final class ItemLoadMoreFailureComponentBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    private ItemLoadMoreFailureComponentBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemLoadMoreFailureComponentBinding bind(@NonNull View view) {
        // The only check is for null. A non-null view that is not a TextView fails at the cast
        // with a ClassCastException rather than a missing-view message.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemLoadMoreFailureComponentBinding((TextView) view);
    }

    @NonNull
    public static ItemLoadMoreFailureComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLoadMoreFailureComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_load_more_failure_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
