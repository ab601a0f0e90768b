/*
 * Binds the item_product_preview layout to typed references for its image, image frame, price,
 * title and quantity-indicator views. Callers either go through inflate, which parses the layout
 * and passes the new root to bind, or call bind on a view that is already inflated. bind looks up
 * every child by id and fails on the first one that is absent. The root is cast to LinearLayout,
 * so the layout's top element must be one.
 */
package com.zenrelin.checkout.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;
import com.zenrelin.ui.view.PriceView;
import com.zenrelin.ui.view.RoundedFrameLayout;

public final class ItemProductPreviewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivItemProductPreviewImage;
    public final PriceView pvItemProductPreviewPrice;
    public final AppCompatTextView txtItemProductPreviewQuantityIndicator;
    public final AppCompatTextView txtItemProductPreviewTitle;
    public final RoundedFrameLayout vgItemProductPreviewImage;

    private ItemProductPreviewBinding(LinearLayout linearLayout, ImageView imageView, PriceView priceView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, RoundedFrameLayout roundedFrameLayout) {
        this.rootView = linearLayout;
        this.ivItemProductPreviewImage = imageView;
        this.pvItemProductPreviewPrice = priceView;
        this.txtItemProductPreviewQuantityIndicator = appCompatTextView;
        this.txtItemProductPreviewTitle = appCompatTextView2;
        this.vgItemProductPreviewImage = roundedFrameLayout;
    }

    /**
     * Looks up the five children in a fixed order and stores each id in i just before its lookup,
     * so the error names the first id that is missing. For example, if the image is found but the
     * price view is absent, i holds pvItemProductPreviewPrice when the lookups stop, and the
     * message names that id.
     */
    public static ItemProductPreviewBinding bind(View view) {
        int i = R.id.ivItemProductPreviewImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivItemProductPreviewImage);
        if (imageView != null) {
            i = R.id.pvItemProductPreviewPrice;
            PriceView priceView = (PriceView) ViewBindings.findChildViewById(view, R.id.pvItemProductPreviewPrice);
            if (priceView != null) {
                i = R.id.txtItemProductPreviewQuantityIndicator;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtItemProductPreviewQuantityIndicator);
                if (appCompatTextView != null) {
                    i = R.id.txtItemProductPreviewTitle;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtItemProductPreviewTitle);
                    if (appCompatTextView2 != null) {
                        i = R.id.vgItemProductPreviewImage;
                        RoundedFrameLayout roundedFrameLayout = (RoundedFrameLayout) ViewBindings.findChildViewById(view, R.id.vgItemProductPreviewImage);
                        if (roundedFrameLayout != null) {
                            // The cast assumes view is this layout's root; a root of another type
                            // throws ClassCastException here instead of the missing-view error.
                            return new ItemProductPreviewBinding((LinearLayout) view, imageView, priceView, appCompatTextView, appCompatTextView2, roundedFrameLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemProductPreviewBinding inflate(LayoutInflater layoutInflater) {
        // With no parent and no attach, the root's own layout parameters are not resolved against
        // any container.
        return inflate(layoutInflater, null, false);
    }

    public static ItemProductPreviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false and adds the view manually below, so the value passed
        // to bind is always the inflated root rather than the parent. When z is true, viewGroup
        // must be non-null or addView fails.
        View inflate = layoutInflater.inflate(R.layout.item_product_preview, viewGroup, false);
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
