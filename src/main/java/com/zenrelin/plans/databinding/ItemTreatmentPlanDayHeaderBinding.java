/*
 * Binds the item_treatment_plan_day_header layout, a FrameLayout root holding a divider view and a
 * text view, to typed fields. The inflate overloads create the tree and pass it to bind. bind
 * checks the divider before the text and throws on the first one not found, naming its resource.
 * On success the root is stored twice, as rootView and as the header field.
 */
package com.zenrelin.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class ItemTreatmentPlanDayHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bthItemTreatmentDayHeader;

  /**
   * Kept as a plain View, so any view type under that id satisfies the lookup.
   */
  @NonNull
  public final View dividerItemTreatmentDayHeader;

  @NonNull
  public final TextView txtItemTreatmentDayHeader;

  private ItemTreatmentPlanDayHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bthItemTreatmentDayHeader, @NonNull View dividerItemTreatmentDayHeader,
      @NonNull TextView txtItemTreatmentDayHeader) {
    this.rootView = rootView;
    this.bthItemTreatmentDayHeader = bthItemTreatmentDayHeader;
    this.dividerItemTreatmentDayHeader = dividerItemTreatmentDayHeader;
    this.txtItemTreatmentDayHeader = txtItemTreatmentDayHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTreatmentPlanDayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreatmentPlanDayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; adding happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_treatment_plan_day_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTreatmentPlanDayHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header field is the root cast to FrameLayout; a root of another type fails here with a
      // ClassCastException rather than with the missing-view exception.
      FrameLayout bthItemTreatmentDayHeader = (FrameLayout) rootView;

      id = R.id.dividerItemTreatmentDayHeader;
      View dividerItemTreatmentDayHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerItemTreatmentDayHeader == null) {
        break missingId;
      }

      id = R.id.txtItemTreatmentDayHeader;
      TextView txtItemTreatmentDayHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtItemTreatmentDayHeader == null) {
        break missingId;
      }

      return new ItemTreatmentPlanDayHeaderBinding((FrameLayout) rootView,
          bthItemTreatmentDayHeader, dividerItemTreatmentDayHeader, txtItemTreatmentDayHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
