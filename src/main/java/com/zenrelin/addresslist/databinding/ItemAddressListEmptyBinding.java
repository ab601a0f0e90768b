/*
 * Wraps the empty-list placeholder layout, whose root is its only bound view, so binding needs no
 * child lookups. inflate creates the layout and hands its root to bind, which checks it for null
 * and casts it to PlaceholderView.
 */
package com.zenrelin.addresslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.PlaceholderView;

public final class ItemAddressListEmptyBinding implements ViewBinding {
  @NonNull
  private final PlaceholderView rootView;

  private ItemAddressListEmptyBinding(@NonNull PlaceholderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PlaceholderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_address_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressListEmptyBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException, since casting null would succeed and
    // let it through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ItemAddressListEmptyBinding((PlaceholderView) rootView);
  }
}
