/*
 * Binds the item_treatment layout, a ConstraintLayout root with seven required children looked up
 * by ID. Both inflate overloads end in bind, which searches for each child in a fixed order. It
 * either returns a binding holding every reference or throws naming the first missing ID. The
 * private constructor runs only after every lookup succeeded, so no field of a binding is ever
 * null.
 */
package com.zenrelin.treatments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.TreatmentIntensityView;

import androidx.viewbinding.ViewBindings;

public final class ItemTreatmentBinding implements ViewBinding {

    @NonNull
    public final View btnItemTreatment;

    @NonNull
    public final TextView treatmentCaption;

    @NonNull
    public final TextView treatmentDuration;

    @NonNull
    public final View treatmentGradient;

    @NonNull
    public final ImageView treatmentImage;

    @NonNull
    public final TreatmentIntensityView treatmentIntensity;

    @NonNull
    public final TextView treatmentName;

    @NonNull
    private final ConstraintLayout rootView;

    private ItemTreatmentBinding(@NonNull ConstraintLayout rootView, @NonNull View btnItemTreatment, @NonNull TextView treatmentCaption, @NonNull TextView treatmentDuration, @NonNull View treatmentGradient, @NonNull ImageView treatmentImage, @NonNull TreatmentIntensityView treatmentIntensity, @NonNull TextView treatmentName) {
        this.rootView = rootView;
        this.btnItemTreatment = btnItemTreatment;
        this.treatmentCaption = treatmentCaption;
        this.treatmentDuration = treatmentDuration;
        this.treatmentGradient = treatmentGradient;
        this.treatmentImage = treatmentImage;
        this.treatmentIntensity = treatmentIntensity;
        this.treatmentName = treatmentName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemTreatmentBinding bind(@NonNull View view) {
        // id holds the ID currently being looked up, so when a lookup fails the error below names
        // exactly that view. For example, if the first four lookups succeed but treatmentImage is
        // absent, id was last set to R.id.treatmentImage and the exception reports that name,
        // while treatmentIntensity and treatmentName are never searched.
        int id = R.id.btnItemTreatment;
        View btnItemTreatment = ViewBindings.findChildViewById(view, R.id.btnItemTreatment);
        if (btnItemTreatment != null) {
            id = R.id.treatmentCaption;
            TextView treatmentCaption = (TextView) ViewBindings.findChildViewById(view, R.id.treatmentCaption);
            if (treatmentCaption != null) {
                id = R.id.treatmentDuration;
                TextView treatmentDuration = (TextView) ViewBindings.findChildViewById(view, R.id.treatmentDuration);
                if (treatmentDuration != null) {
                    id = R.id.treatmentGradient;
                    View treatmentGradient = ViewBindings.findChildViewById(view, R.id.treatmentGradient);
                    if (treatmentGradient != null) {
                        id = R.id.treatmentImage;
                        ImageView treatmentImage = (ImageView) ViewBindings.findChildViewById(view, R.id.treatmentImage);
                        if (treatmentImage != null) {
                            id = R.id.treatmentIntensity;
                            TreatmentIntensityView treatmentIntensity = (TreatmentIntensityView) ViewBindings.findChildViewById(view, R.id.treatmentIntensity);
                            if (treatmentIntensity != null) {
                                id = R.id.treatmentName;
                                TextView treatmentName = (TextView) ViewBindings.findChildViewById(view, R.id.treatmentName);
                                if (treatmentName != null) {
                                    // The root is cast to ConstraintLayout only after all seven
                                    // children are found, so a wrong root type surfaces as a
                                    // ClassCastException rather than as the missing-view message.
                                    return new ItemTreatmentBinding((ConstraintLayout) view, btnItemTreatment, treatmentCaption, treatmentDuration, treatmentGradient, treatmentImage, treatmentIntensity, treatmentName);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry resource name, so the
        // message reads as a name rather than a number.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ItemTreatmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout parameters and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTreatmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation. Attaching happens
        // afterwards, so bind receives the inflated layout root itself; attachToParent true with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.item_treatment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
