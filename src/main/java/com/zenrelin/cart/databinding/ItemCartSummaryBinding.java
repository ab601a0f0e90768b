/*
 * Binds the cart summary row from item_cart_summary: a LinearLayout root with a divider and two
 * SummaryView instances for subtotal and discount. inflate passes the inflated root to bind. bind
 * requires all three children by id and throws, naming the first missing one in the order divider,
 * discount, subtotal.
 */
package com.zenrelin.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.checkout.common.view.SummaryView;

import androidx.viewbinding.ViewBindings;

public final class ItemCartSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind stores whatever view carries this id without a cast.
   */
  @NonNull
  public final View dividerItemCartSummary;

  @NonNull
  public final SummaryView svItemCartSummaryDiscount;

  @NonNull
  public final SummaryView svItemCartSummarySubtotal;

  private ItemCartSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerItemCartSummary, @NonNull SummaryView svItemCartSummaryDiscount,
      @NonNull SummaryView svItemCartSummarySubtotal) {
    this.rootView = rootView;
    this.dividerItemCartSummary = dividerItemCartSummary;
    this.svItemCartSummaryDiscount = svItemCartSummaryDiscount;
    this.svItemCartSummarySubtotal = svItemCartSummarySubtotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached during inflation; addView attaches the
    // row afterward only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cart_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartSummaryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.dividerItemCartSummary;
      // There is no cast here, so any widget class under this id is accepted; only the two
      // SummaryView lookups can fail with ClassCastException.
      View dividerItemCartSummary = ViewBindings.findChildViewById(rootView, id);
      if (dividerItemCartSummary == null) {
        break missingId;
      }

      id = R.id.svItemCartSummaryDiscount;
      SummaryView svItemCartSummaryDiscount = (SummaryView) ViewBindings.findChildViewById(rootView, id);
      if (svItemCartSummaryDiscount == null) {
        break missingId;
      }

      id = R.id.svItemCartSummarySubtotal;
      SummaryView svItemCartSummarySubtotal = (SummaryView) ViewBindings.findChildViewById(rootView, id);
      if (svItemCartSummarySubtotal == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have succeeded.
      return new ItemCartSummaryBinding((LinearLayout) rootView, dividerItemCartSummary,
          svItemCartSummaryDiscount, svItemCartSummarySubtotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
