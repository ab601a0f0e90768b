/*
 * Binds a layout whose root is a plain View and has no child lookups. bind only rejects a null
 * view and stores it as both fields. The inflate overloads inflate the layout detached, optionally
 * add it to a parent, then call bind.
 */
package com.zenrelin.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

public final class LayoutPlanListShimmeringBinding implements ViewBinding {
    private final View rootView;
    /**
     * This is the same reference as rootView, because bind passes the view for both arguments.
     */
    public final View vgPlansShimmeringContent;

    private LayoutPlanListShimmeringBinding(View rootView, View vgPlansShimmeringContent) {
        this.rootView = rootView;
        this.vgPlansShimmeringContent = vgPlansShimmeringContent;
    }

    public static LayoutPlanListShimmeringBinding bind(View view) {
        if (view != null) {
            return new LayoutPlanListShimmeringBinding(view, view);
        }
        // The message names the parameter instead of a resource ID, since no child IDs are looked
        // up.
        throw new NullPointerException("rootView");
    }

    public static LayoutPlanListShimmeringBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LayoutPlanListShimmeringBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_plan_list_shimmering, viewGroup, false);
        // When z is true, viewGroup must be non-null for addView to succeed.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
