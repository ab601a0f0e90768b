/*
 * Binds the fragment_delivery layout, a LinearLayout root with one required list,
 * rvCheckoutDelivery. inflate parses the layout and passes the root to bind, which resolves the
 * list and rejects a root that lacks it.
 */
package com.zenrelin.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;

public final class FragmentDeliveryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView rvCheckoutDelivery;

    private FragmentDeliveryBinding(LinearLayout linearLayout, RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.rvCheckoutDelivery = recyclerView;
    }

    /**
     * With a single child there is nothing to track, so the failure message names
     * rvCheckoutDelivery directly. A root that is not a LinearLayout throws ClassCastException
     * instead.
     */
    public static FragmentDeliveryBinding bind(View view) {
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvCheckoutDelivery);
        if (recyclerView != null) {
            return new FragmentDeliveryBinding((LinearLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rvCheckoutDelivery)));
    }

    public static FragmentDeliveryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentDeliveryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates detached and attaches only when z is true, so the value bound is always the new
        // root and never viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_delivery, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
