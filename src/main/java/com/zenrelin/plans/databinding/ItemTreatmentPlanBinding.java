/*
 * Binds the item_treatment_plan layout to typed fields: its root LinearLayout (also exposed as the
 * plan row field), a details button, summary text, a summary group and a nested binding for the
 * header component. The inflate overloads create the tree and pass it to bind. bind looks up the
 * required children in a fixed order, stops at the first absent one and throws with its resource
 * name; otherwise it builds a binding whose fields never change. The one lookup that is allowed to
 * fail leaves its field null.
 */
package com.zenrelin.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class ItemTreatmentPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnItemPlan;

  @NonNull
  public final Button btnItemPlanSeeDetails;

  @NonNull
  public final TreatmentPlanHeaderComponentBinding layoutTreatmentPlanHeaderComponent;

  @NonNull
  public final TextView txtPlanSummary;

  /**
   * Null when the inflated layout lacks this view, so callers must check it before use.
   */
  @Nullable
  public final TextView txtPlanSummaryLining;

  @NonNull
  public final LinearLayout vgPlanSummary;

  private ItemTreatmentPlanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnItemPlan, @NonNull Button btnItemPlanSeeDetails,
      @NonNull TreatmentPlanHeaderComponentBinding layoutTreatmentPlanHeaderComponent,
      @NonNull TextView txtPlanSummary, @Nullable TextView txtPlanSummaryLining,
      @NonNull LinearLayout vgPlanSummary) {
    this.rootView = rootView;
    this.btnItemPlan = btnItemPlan;
    this.btnItemPlanSeeDetails = btnItemPlanSeeDetails;
    this.layoutTreatmentPlanHeaderComponent = layoutTreatmentPlanHeaderComponent;
    this.txtPlanSummary = txtPlanSummary;
    this.txtPlanSummaryLining = txtPlanSummaryLining;
    this.vgPlanSummary = vgPlanSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTreatmentPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreatmentPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching but with the parent for layout parameters; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_treatment_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTreatmentPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The row field is the root itself rather than a child, so btnItemPlan and getRoot return
      // the same object.
      LinearLayout btnItemPlan = (LinearLayout) rootView;

      id = R.id.btnItemPlanSeeDetails;
      Button btnItemPlanSeeDetails = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnItemPlanSeeDetails == null) {
        break missingId;
      }

      id = R.id.layout_treatment_plan_header_component;
      View layoutTreatmentPlanHeaderComponent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTreatmentPlanHeaderComponent == null) {
        break missingId;
      }
      // The header's own view is found first, then handed to
      // TreatmentPlanHeaderComponentBinding.bind, and that result is what this binding keeps.
      TreatmentPlanHeaderComponentBinding binding_layoutTreatmentPlanHeaderComponent = TreatmentPlanHeaderComponentBinding.bind(layoutTreatmentPlanHeaderComponent);

      id = R.id.txtPlanSummary;
      TextView txtPlanSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPlanSummary == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants.
      TextView txtPlanSummaryLining = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.txtPlanSummaryLining);

      // id was not set for the optional lookup above, so when this view is absent the message
      // names vgPlanSummary, and no failure ever names txtPlanSummaryLining.
      id = R.id.vgPlanSummary;
      LinearLayout vgPlanSummary = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgPlanSummary == null) {
        break missingId;
      }

      return new ItemTreatmentPlanBinding((LinearLayout) rootView, btnItemPlan,
          btnItemPlanSeeDetails, binding_layoutTreatmentPlanHeaderComponent, txtPlanSummary,
          txtPlanSummaryLining, vgPlanSummary);
    }
    // Example: if txtPlanSummary is absent, id still holds R.id.txtPlanSummary, and the exception
    // text is the fixed prefix followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
