/*
 * Wraps the inflated autocomplete prediction row and exposes its views as typed fields. inflate
 * loads the layout and passes the root to bind. bind looks up the divider and text children by id,
 * then either builds the binding or throws naming the first id it could not find. The root
 * FrameLayout is both getRoot() and the clickable container field, so those two refer to one view.
 */
package com.zenrelin.checkout.info.databinding;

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

public final class ItemAutocompletePredictionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout btnItemAutocompletePredictions;

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View dividerItemAutocompletePredictions;

  @NonNull
  public final TextView txtItemAutocompletePredictions;

  private ItemAutocompletePredictionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnItemAutocompletePredictions,
      @NonNull View dividerItemAutocompletePredictions,
      @NonNull TextView txtItemAutocompletePredictions) {
    this.rootView = rootView;
    this.btnItemAutocompletePredictions = btnItemAutocompletePredictions;
    this.dividerItemAutocompletePredictions = dividerItemAutocompletePredictions;
    this.txtItemAutocompletePredictions = txtItemAutocompletePredictions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutocompletePredictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutocompletePredictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; when attachToParent is true, parent must be
    // non-null because the root is then added to it by hand.
    View root = inflater.inflate(R.layout.item_autocomplete_prediction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutocompletePredictionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    FrameLayout btnItemAutocompletePredictions = (FrameLayout) rootView;

    int id;
    // Each failed lookup breaks out of this block with id still holding the failing id, so the
    // return is skipped and the throw is reached.
    missingId: {
      id = R.id.dividerItemAutocompletePredictions;
      View dividerItemAutocompletePredictions = ViewBindings.findChildViewById(rootView, id);
      if (dividerItemAutocompletePredictions == null) {
        break missingId;
      }

      id = R.id.txtItemAutocompletePredictions;
      // The cast assumes the layout declares this id on a TextView; a different view type fails
      // with ClassCastException rather than the missing-id error.
      TextView txtItemAutocompletePredictions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtItemAutocompletePredictions == null) {
        break missingId;
      }

      return new ItemAutocompletePredictionBinding((FrameLayout) rootView,
          btnItemAutocompletePredictions, dividerItemAutocompletePredictions,
          txtItemAutocompletePredictions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
