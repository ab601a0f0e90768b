/*
 * Binds the item_load_more_loading_component layout, a FrameLayout root holding one ImageView,
 * ivItemLoadMoreLoadingIndicator. bind is called both after inflation here and by
 * ItemLoadMoreViewBinding on the view found under its loading ID. Either way, that view must
 * contain the indicator image.
 */
package com.zenrelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class ItemLoadMoreLoadingComponentBinding implements ViewBinding {

    @NonNull
    public final ImageView ivItemLoadMoreLoadingIndicator;

    @NonNull
    private final FrameLayout rootView;

    private ItemLoadMoreLoadingComponentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivItemLoadMoreLoadingIndicator) {
        this.rootView = rootView;
        this.ivItemLoadMoreLoadingIndicator = ivItemLoadMoreLoadingIndicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemLoadMoreLoadingComponentBinding bind(@NonNull View view) {
        // When the indicator is absent, a NullPointerException carrying its resource name is
        // thrown. That error also reaches callers of ItemLoadMoreViewBinding.bind.
        ImageView ivItemLoadMoreLoadingIndicator = (ImageView) ViewBindings.findChildViewById(view, R.id.ivItemLoadMoreLoadingIndicator);
        if (ivItemLoadMoreLoadingIndicator != null) {
            return new ItemLoadMoreLoadingComponentBinding((FrameLayout) view, ivItemLoadMoreLoadingIndicator);
        }
        String resourceName = view.getResources().getResourceName(R.id.ivItemLoadMoreLoadingIndicator);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ItemLoadMoreLoadingComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLoadMoreLoadingComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the layout root comes back. attachToParent true with
        // a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_load_more_loading_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
