/*
 * Binds a LinearLayout-rooted layout made of a header child, a title TextView and a LinearLayout
 * container. bind finds the header by ID and wraps it with
 * TreatmentPlanHeaderComponentBinding.bind, which runs that class's own nine-child lookup, and
 * only then looks up the title and the container. inflate creates the layout detached, optionally
 * adds it to a parent, then calls bind.
 */
package com.zenrelin.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class ViewCurrentTreatmentPlanBinding implements ViewBinding {
    /**
     * A nested binding over the child with ID layout_treatment_plan_header_component, giving
     * access to the header's views through its own fields.
     */
    public final TreatmentPlanHeaderComponentBinding layoutTreatmentPlanHeaderComponent;
    private final LinearLayout rootView;
    public final TextView txtCurrentPlanDayTitle;
    public final LinearLayout vgCurrentPlanDayContainer;

    private ViewCurrentTreatmentPlanBinding(LinearLayout rootView, TreatmentPlanHeaderComponentBinding layoutTreatmentPlanHeaderComponent, TextView txtCurrentPlanDayTitle, LinearLayout vgCurrentPlanDayContainer) {
        this.rootView = rootView;
        this.layoutTreatmentPlanHeaderComponent = layoutTreatmentPlanHeaderComponent;
        this.txtCurrentPlanDayTitle = txtCurrentPlanDayTitle;
        this.vgCurrentPlanDayContainer = vgCurrentPlanDayContainer;
    }

    public static ViewCurrentTreatmentPlanBinding bind(View view) {
        // Unlike the other lookups, i is set in advance only for the header; it is changed to
        // another ID only on the branch where that lookup failed.
        int i = R.id.layout_treatment_plan_header_component;
        View headerView = ViewBindings.findChildViewById(view, R.id.layout_treatment_plan_header_component);
        if (headerView != null) {
            // The header binding is built before the title and container are checked, so a missing
            // view inside the header surfaces as the header's exception even when this layout's
            // own children are also missing.
            TreatmentPlanHeaderComponentBinding bind = TreatmentPlanHeaderComponentBinding.bind(headerView);
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txtCurrentPlanDayTitle);
            if (textView != null) {
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vgCurrentPlanDayContainer);
                if (linearLayout != null) {
                    // The root is cast to LinearLayout only once the header, title and container
                    // have all been found.
                    return new ViewCurrentTreatmentPlanBinding((LinearLayout) view, bind, textView, linearLayout);
                }
                // Reached when the container lookup returned null, so the exception names the
                // container ID.
                i = R.id.vgCurrentPlanDayContainer;
            } else {
                // Reached when the title lookup returned null, so the exception names the title
                // ID.
                i = R.id.txtCurrentPlanDayTitle;
            }
        }
        // Thrown when any of the three lookups fails; i then holds the failing ID, and
        // getResourceName turns it into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ViewCurrentTreatmentPlanBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewCurrentTreatmentPlanBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.view_current_treatment_plan, viewGroup, false);
        // When z is true, viewGroup must be non-null for addView to succeed.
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
