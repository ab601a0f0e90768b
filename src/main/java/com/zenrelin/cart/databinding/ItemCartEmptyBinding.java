/*
 * Binds the empty-cart row layout, whose LinearLayout root holds one TextView that bind finds by
 * id. inflate builds the view from item_cart_empty and passes it to bind, which throws with that
 * view's resource name if it is absent.
 */
package com.zenrelin.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class ItemCartEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnItemCartEmptyBrowseProducts;

  private ItemCartEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnItemCartEmptyBrowseProducts) {
    this.rootView = rootView;
    this.btnItemCartEmptyBrowseProducts = btnItemCartEmptyBrowseProducts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but not attached, so the root itself, not the
    // parent, is bound; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cart_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartEmptyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only below rootView, so the root itself carrying
      // this id would not satisfy the lookup.
      id = R.id.btnItemCartEmptyBrowseProducts;
      TextView btnItemCartEmptyBrowseProducts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnItemCartEmptyBrowseProducts == null) {
        break missingId;
      }

      return new ItemCartEmptyBinding((LinearLayout) rootView, btnItemCartEmptyBrowseProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
