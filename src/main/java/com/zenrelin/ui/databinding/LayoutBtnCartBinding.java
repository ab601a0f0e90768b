/*
 * Binds the layout_btn_cart layout, a FrameLayout root holding the btnCart ImageView and the
 * txtCartIndicator text view. Both inflate overloads end in bind, which needs both children and
 * throws naming the first absent one.
 */
package com.zenrelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutBtnCartBinding implements ViewBinding {

    @NonNull
    public final ImageView btnCart;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView txtCartIndicator;

    private LayoutBtnCartBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnCart, @NonNull AppCompatTextView txtCartIndicator) {
        this.rootView = rootView;
        this.btnCart = btnCart;
        this.txtCartIndicator = txtCartIndicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutBtnCartBinding bind(@NonNull View view) {
        // id tracks the lookup in progress. With btnCart present and txtCartIndicator missing, id
        // becomes R.id.txtCartIndicator and that name is reported; with btnCart missing,
        // txtCartIndicator is never searched.
        int id = R.id.btnCart;
        ImageView btnCart = (ImageView) ViewBindings.findChildViewById(view, R.id.btnCart);
        if (btnCart != null) {
            id = R.id.txtCartIndicator;
            // The view found must be an AppCompatTextView instance, or this cast throws
            // ClassCastException.
            AppCompatTextView txtCartIndicator = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtCartIndicator);
            if (txtCartIndicator != null) {
                return new LayoutBtnCartBinding((FrameLayout) view, btnCart, txtCartIndicator);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LayoutBtnCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBtnCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_btn_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
