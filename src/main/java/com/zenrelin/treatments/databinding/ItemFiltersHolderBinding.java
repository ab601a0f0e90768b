/*
 * Binds a layout whose root is a FrameLayout used as the holder itself, so getRoot and
 * filtersHolder refer to the same view; bind searches for no children.
 */
package com.zenrelin.treatments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

public final class ItemFiltersHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout filtersHolder;

  private ItemFiltersHolderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout filtersHolder) {
    this.rootView = rootView;
    this.filtersHolder = filtersHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiltersHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiltersHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens after inflation.
    View root = inflater.inflate(R.layout.item_filters_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiltersHolderBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FrameLayout fails this cast with a ClassCastException.
    FrameLayout filtersHolder = (FrameLayout) rootView;

    return new ItemFiltersHolderBinding((FrameLayout) rootView, filtersHolder);
  }
}
