/*
 * Wraps a layout whose root is itself a PlaceholderView and needs no child lookups. inflate loads
 * item_order_list_empty, and bind only checks the root for null and casts it.
 */
package com.zenrelin.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.PlaceholderView;

public final class ItemOrderListEmptyBinding implements ViewBinding {

    private final PlaceholderView rootView;

    private ItemOrderListEmptyBinding(PlaceholderView rootView) {
        this.rootView = rootView;
    }

    @Override
    public PlaceholderView getRoot() {
        return this.rootView;
    }

    public static ItemOrderListEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and adds the root afterwards when asked, so bind receives the
     * PlaceholderView itself rather than the parent.
     */
    public static ItemOrderListEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_order_list_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With nothing to look up, the only failure checks are a null root, which throws
     * NullPointerException with the message rootView, and a root of another type, which throws
     * ClassCastException at the cast.
     */
    public static ItemOrderListEmptyBinding bind(View rootView) {
        if (rootView != null) {
            return new ItemOrderListEmptyBinding((PlaceholderView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
