/*
 * Binds the treatments fragment layout: inflate builds the view tree, bind finds six required
 * child views by ID under a ConstraintLayout root, and the binding keeps them as fields. Calls
 * flow from inflate(inflater) to inflate(inflater, null, false) to bind, so every route ends in
 * the same lookups. A missing view throws a NullPointerException naming the first absent ID, and a
 * root that is not a ConstraintLayout fails the cast with a ClassCastException.
 */
package com.zenrelin.treatments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;
import com.zenrelin.ui.view.ErrorView;
import com.zenrelin.ui.view.ZiipProgressLayout;

/**
 * Binding for the treatments fragment layout.
 * Contains error view, loading view, and recycler view for treatments.
 */
public final class FragmentTreatmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerTreatmentsHeader;

  @NonNull
  public final ErrorView evTreatmentsError;

  @NonNull
  public final FrameLayout filtersStickyContainer;

  @NonNull
  public final ZiipProgressLayout loading;

  @NonNull
  public final RecyclerView rvTreatments;

  @NonNull
  public final View vTreatmentsRecyclerViewShutter;

  /**
   * Private so instances only come from bind, which has already checked that every view is
   * present.
   */
  private FragmentTreatmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerTreatmentsHeader, @NonNull ErrorView evTreatmentsError,
      @NonNull FrameLayout filtersStickyContainer, @NonNull ZiipProgressLayout loading,
      @NonNull RecyclerView rvTreatments, @NonNull View vTreatmentsRecyclerViewShutter) {
    this.rootView = rootView;
    this.dividerTreatmentsHeader = dividerTreatmentsHeader;
    this.evTreatmentsError = evTreatmentsError;
    this.filtersStickyContainer = filtersStickyContainer;
    this.loading = loading;
    this.rvTreatments = rvTreatments;
    this.vTreatmentsRecyclerViewShutter = vTreatmentsRecyclerViewShutter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTreatmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTreatmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params, and the call returns
    // the new root rather than the parent, so bind always receives the inflated view itself.
    View root = inflater.inflate(R.layout.fragment_treatments, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreatmentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so on a break id still holds the ID that was not
    // found.
    missingId: {
      id = R.id.dividerTreatmentsHeader;
      View dividerTreatmentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerTreatmentsHeader == null) {
        break missingId;
      }

      id = R.id.evTreatmentsError;
      ErrorView evTreatmentsError = ViewBindings.findChildViewById(rootView, id);
      if (evTreatmentsError == null) {
        break missingId;
      }

      id = R.id.filtersStickyContainer;
      FrameLayout filtersStickyContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersStickyContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      ZiipProgressLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rvTreatments;
      RecyclerView rvTreatments = ViewBindings.findChildViewById(rootView, id);
      if (rvTreatments == null) {
        break missingId;
      }

      id = R.id.vTreatmentsRecyclerViewShutter;
      View vTreatmentsRecyclerViewShutter = ViewBindings.findChildViewById(rootView, id);
      if (vTreatmentsRecyclerViewShutter == null) {
        break missingId;
      }

      // Reached only when all six views were found.
      return new FragmentTreatmentsBinding((ConstraintLayout) rootView, dividerTreatmentsHeader,
          evTreatmentsError, filtersStickyContainer, loading, rvTreatments,
          vTreatmentsRecyclerViewShutter);
    }
    // Example: if evTreatmentsError is absent, id holds R.id.evTreatmentsError and the message
    // ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
