/*
 * Binds a TableRow root with two TextViews, description and period. The inflate overloads inflate
 * R.layout.row_recommendation and delegate to bind, which checks both children in that order.
 */
package com.zenrelin.treatment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class RowRecommendationBinding implements ViewBinding {
  private final TableRow rootView;

  public final TextView description;

  public final TextView period;

  private RowRecommendationBinding(final TableRow rootView, final TextView description,
      final TextView period) {
    this.rootView = rootView;
    this.description = description;
    this.period = period;
  }

  @Override
  public TableRow getRoot() {
    return rootView;
  }

  public static RowRecommendationBinding bind(final View rootView) {
    int id;
    // Both lookups share id, so whichever child is missing first is reported. If both are missing,
    // the error names description.
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      // The root is cast to TableRow, so this layout has to be used with a TableRow root. Any
      // other root class throws ClassCastException.
      return new RowRecommendationBinding((TableRow) rootView, description, period);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RowRecommendationBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowRecommendationBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View view = inflater.inflate(R.layout.row_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
