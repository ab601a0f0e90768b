/*
 * View binding for the plan-list screen layout. inflate builds the layout and hands it to bind.
 * bind looks up seven required children by id, wraps the loading placeholder in its own nested
 * binding, and builds one immutable holder; the first missing child ends binding with an exception
 * naming it. The root ViewFlipper is exposed both by getRoot and as vfPlans.
 */
package com.zenrelin.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.ErrorView;
import com.zenrelin.ui.view.ZiipProgressLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentPlanListBinding implements ViewBinding {

    @NonNull
    public final View dividerPlans;

    @NonNull
    public final ErrorView evPlans;

    @NonNull
    public final ZiipProgressLayout loading;

    @NonNull
    public final RecyclerView rvPlans;

    @NonNull
    private final ViewFlipper rootView;

    @NonNull
    public final TextView txtEmpty;

    /**
     * Same object as the root: bind casts the root and passes it for both rootView and this field.
     */
    @NonNull
    public final ViewFlipper vfPlans;

    @NonNull
    public final FrameLayout vgPlansContent;

    @NonNull
    public final LayoutPlanListShimmeringBinding vgPlansLoading;

    private FragmentPlanListBinding(@NonNull ViewFlipper rootView, @NonNull View dividerPlans, @NonNull ErrorView evPlans, @NonNull ZiipProgressLayout loading, @NonNull RecyclerView rvPlans, @NonNull TextView txtEmpty, @NonNull ViewFlipper vfPlans, @NonNull FrameLayout vgPlansContent, @NonNull LayoutPlanListShimmeringBinding vgPlansLoading) {
        this.rootView = rootView;
        this.dividerPlans = dividerPlans;
        this.evPlans = evPlans;
        this.loading = loading;
        this.rvPlans = rvPlans;
        this.txtEmpty = txtEmpty;
        this.vfPlans = vfPlans;
        this.vgPlansContent = vgPlansContent;
        this.vgPlansLoading = vgPlansLoading;
    }

    @NonNull
    public static FragmentPlanListBinding bind(@NonNull View rootView) {
        // id tracks the view being searched. If dividerPlans, evPlans and loading are found but
        // rvPlans is not, the exception names rvPlans, and txtEmpty and the views after it are
        // never searched.
        int id = R.id.dividerPlans;
        View dividerPlans = ViewBindings.findChildViewById(rootView, R.id.dividerPlans);
        if (dividerPlans != null) {
            id = R.id.evPlans;
            ErrorView evPlans = (ErrorView) ViewBindings.findChildViewById(rootView, R.id.evPlans);
            if (evPlans != null) {
                id = R.id.loading;
                ZiipProgressLayout loading = (ZiipProgressLayout) ViewBindings.findChildViewById(rootView, R.id.loading);
                if (loading != null) {
                    id = R.id.rvPlans;
                    RecyclerView rvPlans = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvPlans);
                    if (rvPlans != null) {
                        id = R.id.txtEmpty;
                        TextView txtEmpty = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtEmpty);
                        if (txtEmpty != null) {
                            // The root is cast, not looked up, so it must be a ViewFlipper or this
                            // throws ClassCastException.
                            ViewFlipper viewFlipper = (ViewFlipper) rootView;
                            id = R.id.vgPlansContent;
                            FrameLayout vgPlansContent = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.vgPlansContent);
                            if (vgPlansContent != null) {
                                id = R.id.vgPlansLoading;
                                // Kept as a plain View and wrapped by
                                // LayoutPlanListShimmeringBinding.bind when the holder is built.
                                View vgPlansLoading = ViewBindings.findChildViewById(rootView, R.id.vgPlansLoading);
                                if (vgPlansLoading != null) {
                                    return new FragmentPlanListBinding(viewFlipper, dividerPlans, evPlans, loading, rvPlans, txtEmpty, viewFlipper, vgPlansContent, LayoutPlanListShimmeringBinding.bind(vgPlansLoading));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; the message carries the id in its package:id/name
        // form.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static FragmentPlanListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so that the layout root, not parent, reaches bind.
        // addView below attaches it when asked, which requires a non-null parent.
        View rootView = inflater.inflate(R.layout.fragment_plan_list, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public ViewFlipper getRoot() {
        return this.rootView;
    }
}
