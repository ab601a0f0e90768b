/*
 * Wraps the inflated order summary screen: two buttons, a summary view and two text views under a
 * LinearLayout root. inflate loads the layout and hands the root to bind. bind looks up the five
 * children by id in a fixed order, then either returns the binding or throws a
 * NullPointerException naming the first id not found. Callers then reach each view through the
 * public final fields, which never change after construction.
 */
package com.zenrelin.checkout.order.summary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.checkout.common.view.OrderSummaryView;

import androidx.viewbinding.ViewBindings;

public final class FragmentCheckoutOrderSummaryBinding implements ViewBinding {
  @NonNull
  public final Button btnCheckoutSummaryDone;

  @NonNull
  public final Button btnCheckoutSummaryViewOrders;

  @NonNull
  public final OrderSummaryView osvCheckoutSummary;

  /**
   * Returned by getRoot(); bind casts the given root to LinearLayout, so a layout with another
   * root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCheckoutSummaryEmailSupport;

  @NonNull
  public final TextView txtCheckoutSummaryTitle;

  private FragmentCheckoutOrderSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCheckoutSummaryDone, @NonNull Button btnCheckoutSummaryViewOrders,
      @NonNull OrderSummaryView osvCheckoutSummary,
      @NonNull TextView txtCheckoutSummaryEmailSupport, @NonNull TextView txtCheckoutSummaryTitle) {
    this.rootView = rootView;
    this.btnCheckoutSummaryDone = btnCheckoutSummaryDone;
    this.btnCheckoutSummaryViewOrders = btnCheckoutSummaryViewOrders;
    this.osvCheckoutSummary = osvCheckoutSummary;
    this.txtCheckoutSummaryEmailSupport = txtCheckoutSummaryEmailSupport;
    this.txtCheckoutSummaryTitle = txtCheckoutSummaryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because the view is added
    // afterwards; passing parent still lets its layout parameters apply to the root.
    View root = inflater.inflate(R.layout.fragment_checkout_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutOrderSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A labeled block: any failed lookup breaks out with id naming that child, so the code after
    // the block runs only on failure.
    missingId: {
      id = R.id.btnCheckoutSummaryDone;
      Button btnCheckoutSummaryDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCheckoutSummaryDone == null) {
        break missingId;
      }

      id = R.id.btnCheckoutSummaryViewOrders;
      Button btnCheckoutSummaryViewOrders = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCheckoutSummaryViewOrders == null) {
        break missingId;
      }

      id = R.id.osvCheckoutSummary;
      // Cast to the app's OrderSummaryView; the layout entry with this id must be that custom
      // view, or the cast throws ClassCastException.
      OrderSummaryView osvCheckoutSummary = (OrderSummaryView) ViewBindings.findChildViewById(rootView, id);
      if (osvCheckoutSummary == null) {
        break missingId;
      }

      id = R.id.txtCheckoutSummaryEmailSupport;
      TextView txtCheckoutSummaryEmailSupport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCheckoutSummaryEmailSupport == null) {
        break missingId;
      }

      id = R.id.txtCheckoutSummaryTitle;
      TextView txtCheckoutSummaryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCheckoutSummaryTitle == null) {
        break missingId;
      }

      return new FragmentCheckoutOrderSummaryBinding((LinearLayout) rootView,
          btnCheckoutSummaryDone, btnCheckoutSummaryViewOrders, osvCheckoutSummary,
          txtCheckoutSummaryEmailSupport, txtCheckoutSummaryTitle);
    }
    // Turns the numeric id into its resource name so the message is readable, for example when the
    // title text view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
