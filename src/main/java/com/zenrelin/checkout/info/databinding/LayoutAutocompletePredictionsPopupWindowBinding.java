/*
 * Wraps the inflated autocomplete popup layout: a prediction list, an attribution image and a
 * divider, each exposed as a typed field. inflate loads the layout and passes its root to bind.
 * bind finds the three children in order, then builds the binding or throws naming the first id it
 * could not find. Unlike the row binding, no field aliases the root.
 */
package com.zenrelin.checkout.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutAutocompletePredictionsPopupWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View dividerAutocompletePredictionsPoweredByGoogle;

  @NonNull
  public final ImageView imgAutocompletePredictionsPoweredByGoogle;

  @NonNull
  public final RecyclerView rvAutocompletePredictions;

  private LayoutAutocompletePredictionsPopupWindowBinding(@NonNull FrameLayout rootView,
      @NonNull View dividerAutocompletePredictionsPoweredByGoogle,
      @NonNull ImageView imgAutocompletePredictionsPoweredByGoogle,
      @NonNull RecyclerView rvAutocompletePredictions) {
    this.rootView = rootView;
    this.dividerAutocompletePredictionsPoweredByGoogle = dividerAutocompletePredictionsPoweredByGoogle;
    this.imgAutocompletePredictionsPoweredByGoogle = imgAutocompletePredictionsPoweredByGoogle;
    this.rvAutocompletePredictions = rvAutocompletePredictions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutocompletePredictionsPopupWindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAutocompletePredictionsPopupWindowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so bind receives the bare root; a true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_autocomplete_predictions_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAutocompletePredictionsPopupWindowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // break missingId jumps past the return with id set to the absent child, so later lookups are
    // skipped and the throw below reports that one.
    missingId: {
      id = R.id.dividerAutocompletePredictionsPoweredByGoogle;
      View dividerAutocompletePredictionsPoweredByGoogle = ViewBindings.findChildViewById(rootView, id);
      if (dividerAutocompletePredictionsPoweredByGoogle == null) {
        break missingId;
      }

      id = R.id.imgAutocompletePredictionsPoweredByGoogle;
      // Children are checked in this fixed order, so if both the divider and the image are missing
      // only the divider is reported.
      ImageView imgAutocompletePredictionsPoweredByGoogle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAutocompletePredictionsPoweredByGoogle == null) {
        break missingId;
      }

      id = R.id.rvAutocompletePredictions;
      RecyclerView rvAutocompletePredictions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAutocompletePredictions == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root fails here after
      // all three children were found.
      return new LayoutAutocompletePredictionsPopupWindowBinding((FrameLayout) rootView,
          dividerAutocompletePredictionsPoweredByGoogle, imgAutocompletePredictionsPoweredByGoogle,
          rvAutocompletePredictions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
