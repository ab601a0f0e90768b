/*
 * Binds the single-filter item layout, a RoundedFrameLayout root holding one required TextView;
 * inflate feeds bind, which fails fast if that text view is absent.
 */
package com.zenrelin.treatments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;
import com.zenrelin.ui.view.RoundedFrameLayout;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final RoundedFrameLayout rootView;

  @NonNull
  public final TextView txtItemTreatmentFilter;

  private ItemFilterBinding(@NonNull RoundedFrameLayout rootView,
      @NonNull TextView txtItemTreatmentFilter) {
    this.rootView = rootView;
    this.txtItemTreatmentFilter = txtItemTreatmentFilter;
  }

  @Override
  @NonNull
  public RoundedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the new root rather than the parent.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // With only one view to find, the ID is used directly instead of through a tracked id
    // variable.
    TextView txtItemTreatmentFilter = ViewBindings.findChildViewById(rootView, R.id.txtItemTreatmentFilter);
    if (txtItemTreatmentFilter == null) {
      // The message names the missing ID, ending in id/txtItemTreatmentFilter after the package
      // prefix.
      String missingId =
          rootView.getResources().getResourceName(R.id.txtItemTreatmentFilter);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails with a ClassCastException if the root is not a RoundedFrameLayout.
    return new ItemFilterBinding((RoundedFrameLayout) rootView, txtItemTreatmentFilter);
  }
}
