/*
 * Binds the item_card_list_empty layout, whose root is a PlaceholderView with no child views to
 * look up. inflate creates the view and bind wraps it, so getRoot is the only view the binding
 * exposes.
 */
package com.zenrelin.cardlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.PlaceholderView;

public final class ItemCardListEmptyBinding implements ViewBinding {
    private final PlaceholderView rootView;

    private ItemCardListEmptyBinding(PlaceholderView rootView) {
        this.rootView = rootView;
    }

    /**
     * A null view throws NullPointerException with the message "rootView". Any other view is cast
     * to PlaceholderView, which throws ClassCastException for another type.
     */
    public static ItemCardListEmptyBinding bind(View view) {

        if (view != null) {
            return new ItemCardListEmptyBinding((PlaceholderView) view);
        }
        throw new NullPointerException("rootView");
    }

    public static ItemCardListEmptyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when attachToParent is true.
     */
    public static ItemCardListEmptyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_card_list_empty, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        ItemCardListEmptyBinding binding = bind(root);
        return binding;
    }

    @Override
    public PlaceholderView getRoot() {
        return this.rootView;
    }
}
