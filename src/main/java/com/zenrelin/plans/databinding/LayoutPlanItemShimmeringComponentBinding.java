package com.zenrelin.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.ZiipShimmerView;

import androidx.viewbinding.ViewBindings;

public final class LayoutPlanItemShimmeringComponentBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * This is the same object as rootView, because bind passes the root for both constructor
     * arguments.
     */
    public final ConstraintLayout vgPlansShimmeringContent;
    public final ZiipShimmerView zsvPlanListPlan1DescriptionLine1;
    public final ZiipShimmerView zsvPlanListPlanButton;
    public final ZiipShimmerView zsvPlanListPlanDescriptionLine2;
    public final ZiipShimmerView zsvPlanListPlanImage;

    private LayoutPlanItemShimmeringComponentBinding(ConstraintLayout rootView, ConstraintLayout vgPlansShimmeringContent, ZiipShimmerView zsvPlanListPlan1DescriptionLine1, ZiipShimmerView zsvPlanListPlanButton, ZiipShimmerView zsvPlanListPlanDescriptionLine2, ZiipShimmerView zsvPlanListPlanImage) {
        this.rootView = rootView;
        this.vgPlansShimmeringContent = vgPlansShimmeringContent;
        this.zsvPlanListPlan1DescriptionLine1 = zsvPlanListPlan1DescriptionLine1;
        this.zsvPlanListPlanButton = zsvPlanListPlanButton;
        this.zsvPlanListPlanDescriptionLine2 = zsvPlanListPlanDescriptionLine2;
        this.zsvPlanListPlanImage = zsvPlanListPlanImage;
    }

    public static LayoutPlanItemShimmeringComponentBinding bind(View view) {
        // The root is cast before any lookup, so a root of the wrong type fails with
        // ClassCastException before any child is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i follows the ID being looked up, so the final exception can name the first missing
        // child.
        int i = R.id.zsvPlanListPlan1DescriptionLine1;
        // A view that has the ID but is not a ZiipShimmerView makes this cast throw
        // ClassCastException.
        ZiipShimmerView descriptionLine1View = (ZiipShimmerView) ViewBindings.findChildViewById(view, R.id.zsvPlanListPlan1DescriptionLine1);
        if (descriptionLine1View != null) {
            i = R.id.zsvPlanListPlanButton;
            ZiipShimmerView buttonView = (ZiipShimmerView) ViewBindings.findChildViewById(view, R.id.zsvPlanListPlanButton);
            if (buttonView != null) {
                i = R.id.zsvPlanListPlanDescriptionLine2;
                ZiipShimmerView descriptionLine2View = (ZiipShimmerView) ViewBindings.findChildViewById(view, R.id.zsvPlanListPlanDescriptionLine2);
                if (descriptionLine2View != null) {
                    i = R.id.zsvPlanListPlanImage;
                    ZiipShimmerView imageView = (ZiipShimmerView) ViewBindings.findChildViewById(view, R.id.zsvPlanListPlanImage);
                    if (imageView != null) {
                        // constraintLayout is passed twice, once as rootView and once as
                        // vgPlansShimmeringContent, so both fields refer to the single root view.
                        return new LayoutPlanItemShimmeringComponentBinding(constraintLayout, constraintLayout, descriptionLine1View, buttonView, descriptionLine2View, imageView);
                    }
                }
            }
        }
        // Reached only after a null lookup; for example, if the button is missing, i holds
        // R.id.zsvPlanListPlanButton and the message carries that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LayoutPlanItemShimmeringComponentBinding inflate(LayoutInflater layoutInflater) {
        // No parent and no attaching, so the inflated root gets no parent-supplied LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    public static LayoutPlanItemShimmeringComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false; a non-null viewGroup only supplies the layout params before the
        // optional addView below.
        View inflate = layoutInflater.inflate(R.layout.layout_plan_item_shimmering_component, viewGroup, false);
        // When z is true, viewGroup must be non-null, or addView throws NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
