/*
 * Wraps a RoundedFrameLayout root holding one TextView label. The inflate overloads inflate
 * R.layout.item_label and pass the view to bind, which requires that the label is present.
 */
package com.zenrelin.treatment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.RoundedFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ItemLabelBinding implements ViewBinding {
  private final RoundedFrameLayout rootView;

  public final TextView txtItemTreatmentLabel;

  private ItemLabelBinding(final RoundedFrameLayout rootView,
      final TextView txtItemTreatmentLabel) {
    this.rootView = rootView;
    this.txtItemTreatmentLabel = txtItemTreatmentLabel;
  }

  @Override
  public RoundedFrameLayout getRoot() {
    return rootView;
  }

  public static ItemLabelBinding bind(final View rootView) {
    int id;
    missingId: {
      // If txtItemTreatmentLabel is absent, the break skips construction and the error names this
      // id.
      id = R.id.txtItemTreatmentLabel;
      TextView txtItemTreatmentLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtItemTreatmentLabel == null) {
        break missingId;
      }

      // The root must be a RoundedFrameLayout, or this cast throws ClassCastException.
      return new ItemLabelBinding((RoundedFrameLayout) rootView, txtItemTreatmentLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemLabelBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLabelBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Attach stays false here. The view is added below only when attachToParent is set, which also
    // requires a non-null parent.
    final View view = inflater.inflate(R.layout.item_label, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
