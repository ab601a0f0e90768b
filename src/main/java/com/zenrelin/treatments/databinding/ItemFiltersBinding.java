/*
 * Binds a layout whose root is itself the RecyclerView, so getRoot and filtersRecyclerView return
 * the same object; no child lookups are made.
 */
package com.zenrelin.treatments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

public final class ItemFiltersBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView filtersRecyclerView;

  private ItemFiltersBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView filtersRecyclerView) {
    this.rootView = rootView;
    this.filtersRecyclerView = filtersRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives layout params while returning the new root, not the
    // parent.
    View root = inflater.inflate(R.layout.item_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiltersBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null succeeds, so without it a null root would be stored
    // and returned from getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the layout root is any other view type.
    RecyclerView rvFilters = (RecyclerView) rootView;

    return new ItemFiltersBinding((RecyclerView) rootView, rvFilters);
  }
}
