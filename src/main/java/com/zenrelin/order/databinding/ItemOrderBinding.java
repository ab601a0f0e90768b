/*
 * Binds one order row's layout, whose root is a FrameLayout holding three text views for creation
 * date, price and title. inflate loads the item_order layout and passes its root to bind, which
 * casts the root and finds the three text views. The binding is built only if all three text views
 * are found.
 */
package com.zenrelin.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class ItemOrderBinding implements ViewBinding {
    public final FrameLayout btnItemAddress;
    /**
     * Same object as btnItemAddress, since bind passes one FrameLayout for both.
     */
    private final FrameLayout rootView;
    public final TextView txtItemOrderCreateDate;
    public final TextView txtItemOrderPrice;
    public final TextView txtItemOrderTitle;

    private ItemOrderBinding(FrameLayout rootView, FrameLayout btnItemAddress, TextView txtItemOrderCreateDate, TextView txtItemOrderPrice, TextView txtItemOrderTitle) {
        this.rootView = rootView;
        this.btnItemAddress = btnItemAddress;
        this.txtItemOrderCreateDate = txtItemOrderCreateDate;
        this.txtItemOrderPrice = txtItemOrderPrice;
        this.txtItemOrderTitle = txtItemOrderTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and adds the root by hand afterwards, so bind always receives the row
     * root. A true attachToParent requires a non-null parent.
     */
    public static ItemOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast of the root comes before any lookup, so a root of another type fails with
     * ClassCastException even when all three text views exist. Three IDs are searched. Example: a
     * missing price view leaves id at R.id.txtItemOrderPrice, and the throw names that resource.
     */
    public static ItemOrderBinding bind(View rootView) {
        // The root layout doubles as the item's address button.
        FrameLayout frameLayout = (FrameLayout) rootView;
        int id = R.id.txtItemOrderCreateDate;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.txtItemOrderPrice;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 != null) {
                id = R.id.txtItemOrderTitle;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView3 != null) {
                    // frameLayout is passed twice, as the root and as btnItemAddress, so getRoot
                    // and btnItemAddress return the same view.
                    return new ItemOrderBinding(frameLayout, frameLayout, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
