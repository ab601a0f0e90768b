/*
 * Wraps the item_treatment_plan_list_empty layout, whose root LinearLayout is the only view this
 * binding exposes. inflate builds the view, and bind wraps it with no child lookups, so no id
 * needs to be present for binding to succeed.
 */
package com.zenrelin.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

public final class ItemTreatmentPlanListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemTreatmentPlanListEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTreatmentPlanListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreatmentPlanListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_treatment_plan_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTreatmentPlanListEmptyBinding bind(@NonNull View rootView) {
    // Guards against a null despite the annotation; a non-null root that is not a LinearLayout
    // fails instead at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTreatmentPlanListEmptyBinding((LinearLayout) rootView);
  }
}
