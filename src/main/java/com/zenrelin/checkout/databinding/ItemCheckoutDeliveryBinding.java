/*
 * Wraps the item_checkout_delivery layout, whose root is a LinearLayout with no bound children.
 * inflate parses the layout and passes the root to bind, which only null-checks and casts it.
 */
package com.zenrelin.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

public final class ItemCheckoutDeliveryBinding implements ViewBinding {
    private final LinearLayout rootView;

    private ItemCheckoutDeliveryBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    /**
     * No child lookups happen here. A null view throws NullPointerException("rootView"), and a
     * root that is not a LinearLayout fails at the cast.
     */
    public static ItemCheckoutDeliveryBinding bind(View view) {
        if (view != null) {
            return new ItemCheckoutDeliveryBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static ItemCheckoutDeliveryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemCheckoutDeliveryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates without attaching, then adds the view to viewGroup only when z is true, so
        // viewGroup must be non-null in that case.
        View inflate = layoutInflater.inflate(R.layout.item_checkout_delivery, viewGroup, false);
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
