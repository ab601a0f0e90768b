/*
 * Binds the view_order_summary layout to its card image, card text, ship-address and total text
 * views. inflate puts the layout's contents directly into a required parent and then binds that
 * parent, so getRoot returns the caller's container rather than a separate root view. bind can
 * also be called on a container that already holds these children.
 */
package com.zenrelin.checkout.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;

public final class ViewOrderSummaryBinding implements ViewBinding {
    private final View rootView;
    public final ImageView imgOsvCardInfo;
    public final TextView txtOsvCardInfo;
    public final TextView txtOsvShipAddress;
    public final TextView txtOsvTotal;

    private ViewOrderSummaryBinding(View view, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = view;
        this.imgOsvCardInfo = imageView;
        this.txtOsvCardInfo = textView;
        this.txtOsvShipAddress = textView2;
        this.txtOsvTotal = textView3;
    }

    /**
     * Finds the four children in order and updates i before each lookup, so the thrown message
     * names the first id that was not found.
     */
    public static ViewOrderSummaryBinding bind(View view) {
        int i = R.id.imgOsvCardInfo;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imgOsvCardInfo);
        if (imageView != null) {
            i = R.id.txtOsvCardInfo;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txtOsvCardInfo);
            if (textView != null) {
                i = R.id.txtOsvShipAddress;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.txtOsvShipAddress);
                if (textView2 != null) {
                    i = R.id.txtOsvTotal;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.txtOsvTotal);
                    if (textView3 != null) {
                        return new ViewOrderSummaryBinding(view, imageView, textView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * A null parent is rejected with NullPointerException("parent") before anything is inflated,
     * because the layout has nowhere else to go.
     */
    public static ViewOrderSummaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.view_order_summary, viewGroup);
            // Binds viewGroup itself, since the inflated children now sit under it and no
            // standalone root exists.
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
