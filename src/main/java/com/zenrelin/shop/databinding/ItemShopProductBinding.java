/*
 * Binds a shop product item: bind finds the one required child, the included order button, wraps
 * it in LayoutBtnOrderBinding, and exposes the root LinearLayout both as getRoot and as
 * btnShopItemProduct.
 */
package com.zenrelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class ItemShopProductBinding implements ViewBinding {
   @NonNull
   public final LayoutBtnOrderBinding btnLayoutButtonOrder;
   /**
    * Not a separate child: bind stores the root here too.
    */
   @NonNull
   public final LinearLayout btnShopItemProduct;
   @NonNull
   private final LinearLayout rootView;

   private ItemShopProductBinding(
      @NonNull LinearLayout rootView,
      @NonNull LayoutBtnOrderBinding btnLayoutButtonOrder,
      @NonNull LinearLayout btnShopItemProduct
   ) {
      this.rootView = rootView;
      this.btnLayoutButtonOrder = btnLayoutButtonOrder;
      this.btnShopItemProduct = btnShopItemProduct;
   }

   @NonNull
   public static ItemShopProductBinding bind(@NonNull View rootView) {
      // With a single lookup there is no running id; the error branch names
      // R.id.btnLayoutButtonOrder directly.
      View orderView = ViewBindings.findChildViewById(rootView, R.id.btnLayoutButtonOrder);
      if (orderView != null) {
         // The nested bind throws on its own if the button layout lacks its txtProductAction text.
         LayoutBtnOrderBinding orderBinding = LayoutBtnOrderBinding.bind(orderView);
         // The root is cast to LinearLayout twice, once per field; a root of another type throws
         // ClassCastException.
         return new ItemShopProductBinding((LinearLayout)rootView, orderBinding, (LinearLayout)rootView);
      } else {
         String missingId = rootView.getResources().getResourceName(R.id.btnLayoutButtonOrder);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
   }

   @NonNull
   public static ItemShopProductBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemShopProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      View root = inflater.inflate(R.layout.item_shop_product, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
