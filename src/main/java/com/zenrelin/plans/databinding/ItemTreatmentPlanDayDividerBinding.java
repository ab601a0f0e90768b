/*
 * Wraps the item_treatment_plan_day_divider layout, whose root is kept as a plain View with no
 * child fields, so the binding carries only that root. inflate builds the view, and bind wraps it
 * after a null check, with no child lookups or casts.
 */
package com.zenrelin.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

public final class ItemTreatmentPlanDayDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemTreatmentPlanDayDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTreatmentPlanDayDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreatmentPlanDayDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_treatment_plan_day_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTreatmentPlanDayDividerBinding bind(@NonNull View rootView) {
    // The parameter is declared non-null, but a null from a caller that ignores the annotation
    // still becomes an exception naming rootView here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTreatmentPlanDayDividerBinding(rootView);
  }
}
