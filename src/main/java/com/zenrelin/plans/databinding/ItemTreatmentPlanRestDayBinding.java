/*
 * Binds the item_treatment_plan_rest_day layout to its root LinearLayout and one description text
 * view. The inflate overloads create the tree and pass it to bind, which looks up that single
 * child and either builds the binding or throws naming the id it could not find.
 */
package com.zenrelin.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class ItemTreatmentPlanRestDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtItemRestDayDescription;

  private ItemTreatmentPlanRestDayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtItemRestDayDescription) {
    this.rootView = rootView;
    this.txtItemRestDayDescription = txtItemRestDayDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTreatmentPlanRestDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreatmentPlanRestDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root resolve its layout parameters, while the false keeps
    // attaching under this method's control.
    View root = inflater.inflate(R.layout.item_treatment_plan_rest_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTreatmentPlanRestDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required child, id can only hold txtItemRestDayDescription when the block is
      // left, so that is the only name the exception can carry.
      id = R.id.txtItemRestDayDescription;
      TextView txtItemRestDayDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtItemRestDayDescription == null) {
        break missingId;
      }

      return new ItemTreatmentPlanRestDayBinding((LinearLayout) rootView,
          txtItemRestDayDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
