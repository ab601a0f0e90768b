/*
 * Binds the item_load_more_view layout, a FrameLayout root holding two nested layouts found under
 * the failure and loading IDs. bind finds each nested root and hands it to that layout's own
 * binding class. The result exposes a failure binding whose root is a TextView and a loading
 * binding that holds the indicator image.
 */
package com.zenrelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class ItemLoadMoreViewBinding implements ViewBinding {

    @NonNull
    public final ItemLoadMoreFailureComponentBinding failure;

    @NonNull
    public final ItemLoadMoreLoadingComponentBinding loading;

    @NonNull
    private final FrameLayout rootView;

    private ItemLoadMoreViewBinding(@NonNull FrameLayout rootView, @NonNull ItemLoadMoreFailureComponentBinding failure, @NonNull ItemLoadMoreLoadingComponentBinding loading) {
        this.rootView = rootView;
        this.failure = failure;
        this.loading = loading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemLoadMoreViewBinding bind(@NonNull View view) {
        // failure is checked before loading, so if both are missing the error names failure. The
        // failure view is bound before loading is searched, so a failure view of the wrong type
        // throws ClassCastException first.
        View failure = ViewBindings.findChildViewById(view, R.id.failure);
        if (failure != null) {
            ItemLoadMoreFailureComponentBinding bindFailure = ItemLoadMoreFailureComponentBinding.bind(failure);
            View loading = ViewBindings.findChildViewById(view, R.id.loading);
            if (loading != null) {
                // This nested bind throws its own missing-view error if the loading view has no
                // ivItemLoadMoreLoadingIndicator child.
                ItemLoadMoreLoadingComponentBinding bindLoading = ItemLoadMoreLoadingComponentBinding.bind(loading);
                return new ItemLoadMoreViewBinding((FrameLayout) view, bindFailure, bindLoading);
            }
            // Each branch throws with its own fixed ID, so no tracked id variable is needed.
            String resourceName = view.getResources().getResourceName(R.id.loading);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        String resourceName2 = view.getResources().getResourceName(R.id.failure);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }

    @NonNull
    public static ItemLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_load_more_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
