/*
 * Binds a layout with no required children and keeps only its LinearLayout root, reached through
 * getRoot.
 */
package com.zenrelin.treatments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

public final class ItemNoFilterResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemNoFilterResultsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoFilterResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoFilterResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the new view even when a parent is given; addView then
    // attaches it if asked.
    View root = inflater.inflate(R.layout.item_no_filter_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoFilterResultsBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with a ClassCastException.
    return new ItemNoFilterResultsBinding((LinearLayout) rootView);
  }
}
