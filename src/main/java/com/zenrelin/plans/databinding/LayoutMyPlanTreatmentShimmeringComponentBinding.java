/*
 * Binds a ConstraintLayout-rooted layout holding four ZiipShimmerView children. The inflate
 * overloads create the layout without attaching it, optionally add it to a parent, then hand it to
 * bind. bind looks up the children by ID in a fixed order (duration, image, intensity, name) and
 * stops at the first one that is not found. A binding is returned only when all four exist;
 * otherwise the exception names the missing ID.
 */
package com.zenrelin.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.ZiipShimmerView;

import androidx.viewbinding.ViewBindings;

public final class LayoutMyPlanTreatmentShimmeringComponentBinding implements ViewBinding {
    /**
     * Holds the same view that was passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    private final ConstraintLayout rootView;
    public final ZiipShimmerView zsvTreatmentPlanTreatmentDuration;
    public final ZiipShimmerView zsvTreatmentPlanTreatmentImage;
    public final ZiipShimmerView zsvTreatmentPlanTreatmentIntensity;
    public final ZiipShimmerView zsvTreatmentPlanTreatmentName;

    private LayoutMyPlanTreatmentShimmeringComponentBinding(ConstraintLayout rootView, ZiipShimmerView zsvTreatmentPlanTreatmentDuration, ZiipShimmerView zsvTreatmentPlanTreatmentImage, ZiipShimmerView zsvTreatmentPlanTreatmentIntensity, ZiipShimmerView zsvTreatmentPlanTreatmentName) {
        this.rootView = rootView;
        this.zsvTreatmentPlanTreatmentDuration = zsvTreatmentPlanTreatmentDuration;
        this.zsvTreatmentPlanTreatmentImage = zsvTreatmentPlanTreatmentImage;
        this.zsvTreatmentPlanTreatmentIntensity = zsvTreatmentPlanTreatmentIntensity;
        this.zsvTreatmentPlanTreatmentName = zsvTreatmentPlanTreatmentName;
    }

    public static LayoutMyPlanTreatmentShimmeringComponentBinding bind(View view) {
        // i is set to each ID just before it is looked up, so if the chain stops, i holds the ID
        // of the first child that was not found.
        int i = R.id.zsvTreatmentPlanTreatmentDuration;
        // findChildViewById searches the descendants of view; if the ID exists but belongs to
        // another view type, the cast throws ClassCastException rather than reaching the
        // missing-view exception.
        ZiipShimmerView durationView = (ZiipShimmerView) ViewBindings.findChildViewById(view, R.id.zsvTreatmentPlanTreatmentDuration);
        if (durationView != null) {
            i = R.id.zsvTreatmentPlanTreatmentImage;
            ZiipShimmerView imageView = (ZiipShimmerView) ViewBindings.findChildViewById(view, R.id.zsvTreatmentPlanTreatmentImage);
            if (imageView != null) {
                i = R.id.zsvTreatmentPlanTreatmentIntensity;
                ZiipShimmerView intensityView = (ZiipShimmerView) ViewBindings.findChildViewById(view, R.id.zsvTreatmentPlanTreatmentIntensity);
                if (intensityView != null) {
                    i = R.id.zsvTreatmentPlanTreatmentName;
                    ZiipShimmerView nameView = (ZiipShimmerView) ViewBindings.findChildViewById(view, R.id.zsvTreatmentPlanTreatmentName);
                    if (nameView != null) {
                        // The root is cast only after all four children are found, so a root that
                        // is not a ConstraintLayout fails here with ClassCastException.
                        return new LayoutMyPlanTreatmentShimmeringComponentBinding((ConstraintLayout) view, durationView, imageView, intensityView, nameView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID in i into
        // its resource name, so a missing image child reports the name of
        // zsvTreatmentPlanTreatmentImage.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LayoutMyPlanTreatmentShimmeringComponentBinding inflate(LayoutInflater layoutInflater) {
        // Uses no parent and no attaching, so the returned root has no LayoutParams from a parent.
        return inflate(layoutInflater, null, false);
    }

    public static LayoutMyPlanTreatmentShimmeringComponentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here; a non-null parent only supplies the layout params,
        // and attaching is left to the z branch below.
        View inflate = layoutInflater.inflate(R.layout.layout_my_plan_treatment_shimmering_component, viewGroup, false);
        // When z is true, viewGroup must be non-null or addView throws NullPointerException.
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
