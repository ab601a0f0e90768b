/*
 * Binds the confirm-order dialog component: a FrameLayout root that must contain an
 * OrderSummaryView. inflate builds the layout, and bind finds the summary view. bind either
 * returns a binding exposing it as osvDialogConfirmOrderSummary or throws a NullPointerException
 * naming its id when it is absent.
 */
package com.zenrelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.checkout.common.view.OrderSummaryView;

import androidx.viewbinding.ViewBindings;

public final class LayoutDialogShopConfirmOrderComponentBinding implements ViewBinding {
   @NonNull
   public final OrderSummaryView osvDialogConfirmOrderSummary;
   @NonNull
   private final FrameLayout rootView;

   private LayoutDialogShopConfirmOrderComponentBinding(
      @NonNull FrameLayout rootView, @NonNull OrderSummaryView osvDialogConfirmOrderSummary
   ) {
      this.rootView = rootView;
      this.osvDialogConfirmOrderSummary = osvDialogConfirmOrderSummary;
   }

   @NonNull
   public static LayoutDialogShopConfirmOrderComponentBinding bind(@NonNull View rootView) {
      // Cast before the null check, so a view with this id of a different type fails with
      // ClassCastException.
      OrderSummaryView summaryView = (OrderSummaryView)ViewBindings.findChildViewById(rootView, R.id.osvDialogConfirmOrderSummary);
      if (summaryView != null) {
         // The root must be a FrameLayout; the cast runs only after the summary view is found.
         return new LayoutDialogShopConfirmOrderComponentBinding((FrameLayout)rootView, summaryView);
      } else {
         String missingId = rootView.getResources().getResourceName(R.id.osvDialogConfirmOrderSummary);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
   }

   @NonNull
   public static LayoutDialogShopConfirmOrderComponentBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutDialogShopConfirmOrderComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      // attachToRoot false so the inflater returns this layout's root, not parent.
      View root = inflater.inflate(R.layout.layout_dialog_shop_confirm_order_component, parent, false);
      if (attachToParent) {
         // parent must be non-null here.
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
