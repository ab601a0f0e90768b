/*
 * Binds a ConstraintLayout-rooted header layout. bind looks up nine children in a fixed order: two
 * plain views, an image button, two image views, two text views, a label container and a
 * LinearLayout overlay. The label container is found as a View and wrapped by
 * LayoutFloatingLabelComponentBinding.bind, so the header binding holds a nested binding instead
 * of the raw view. The inflate overloads create the layout detached, optionally add it to a
 * parent, then call bind, which throws for the first missing ID.
 */
package com.zenrelin.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.databinding.LayoutFloatingLabelComponentBinding;

import androidx.viewbinding.ViewBindings;

public final class TreatmentPlanHeaderComponentBinding implements ViewBinding {
    /**
     * btnPlan and btnPlanHeader are only found, never cast, so any view type with these IDs is
     * accepted.
     */
    public final View btnPlan;
    public final View btnPlanHeader;
    public final ImageButton btnPlanMoreOptions;
    public final ImageView ivPlanIcon;
    public final ImageView ivPlanImage;
    private final ConstraintLayout rootView;
    public final TextView txtPlanInfoDescription;
    public final TextView txtPlanName;
    /**
     * A nested binding built over the child with ID vgPlanActivePlanLabel; the child view itself
     * is reachable only through this binding.
     */
    public final LayoutFloatingLabelComponentBinding vgPlanActivePlanLabel;
    public final LinearLayout vgPlanImageInfoOverlay;

    private TreatmentPlanHeaderComponentBinding(ConstraintLayout rootView, View btnPlan, View btnPlanHeader, ImageButton btnPlanMoreOptions, ImageView ivPlanIcon, ImageView ivPlanImage, TextView txtPlanInfoDescription, TextView txtPlanName, LayoutFloatingLabelComponentBinding vgPlanActivePlanLabel, LinearLayout vgPlanImageInfoOverlay) {
        this.rootView = rootView;
        this.btnPlan = btnPlan;
        this.btnPlanHeader = btnPlanHeader;
        this.btnPlanMoreOptions = btnPlanMoreOptions;
        this.ivPlanIcon = ivPlanIcon;
        this.ivPlanImage = ivPlanImage;
        this.txtPlanInfoDescription = txtPlanInfoDescription;
        this.txtPlanName = txtPlanName;
        this.vgPlanActivePlanLabel = vgPlanActivePlanLabel;
        this.vgPlanImageInfoOverlay = vgPlanImageInfoOverlay;
    }

    public static TreatmentPlanHeaderComponentBinding bind(View view) {
        // i is updated just before each lookup, so it names the first child that was not found
        // when the chain stops.
        int i = R.id.btnPlan;
        View planView = ViewBindings.findChildViewById(view, R.id.btnPlan);
        if (planView != null) {
            i = R.id.btnPlanHeader;
            View planHeaderView = ViewBindings.findChildViewById(view, R.id.btnPlanHeader);
            if (planHeaderView != null) {
                i = R.id.btnPlanMoreOptions;
                // From here on, each child is cast to a concrete widget type; a view of another
                // type with the same ID throws ClassCastException.
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnPlanMoreOptions);
                if (imageButton != null) {
                    i = R.id.ivPlanIcon;
                    ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivPlanIcon);
                    if (iconView != null) {
                        i = R.id.ivPlanImage;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivPlanImage);
                        if (imageView != null) {
                            i = R.id.txtPlanInfoDescription;
                            TextView descriptionView = (TextView) ViewBindings.findChildViewById(view, R.id.txtPlanInfoDescription);
                            if (descriptionView != null) {
                                i = R.id.txtPlanName;
                                TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.txtPlanName);
                                if (nameView != null) {
                                    i = R.id.vgPlanActivePlanLabel;
                                    // Found as a plain View because it is passed to the nested
                                    // binding rather than stored directly.
                                    View activePlanLabelView = ViewBindings.findChildViewById(view, R.id.vgPlanActivePlanLabel);
                                    if (activePlanLabelView != null) {
                                        // The nested bind runs before the overlay lookup, and any
                                        // exception it throws propagates out of this bind
                                        // unchanged; i is not moved to the overlay ID until after
                                        // it returns.
                                        LayoutFloatingLabelComponentBinding bind = LayoutFloatingLabelComponentBinding.bind(activePlanLabelView);
                                        i = R.id.vgPlanImageInfoOverlay;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vgPlanImageInfoOverlay);
                                        if (linearLayout != null) {
                                            // The root is cast to ConstraintLayout only after all
                                            // nine children are found.
                                            return new TreatmentPlanHeaderComponentBinding((ConstraintLayout) view, planView, planHeaderView, imageButton, iconView, imageView, descriptionView, nameView, bind, linearLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; for example, a missing txtPlanName leaves i at
        // R.id.txtPlanName, whose resource name ends up in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TreatmentPlanHeaderComponentBinding inflate(LayoutInflater layoutInflater) {
        // Passes no parent and no attaching, so the inflated root gets no parent-supplied
        // LayoutParams.
        return inflate(layoutInflater, null, false);
    }

    public static TreatmentPlanHeaderComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false; a non-null parent only supplies the layout params, and the z
        // branch does any attaching.
        View inflate = layoutInflater.inflate(R.layout.treatment_plan_header_component, viewGroup, false);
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
