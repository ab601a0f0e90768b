/*
 * Binds a layout that is one Button, exposed both as getRoot and as btnShopAddToCart;
 * FragmentProductDetailBinding uses it for its included add-to-cart button.
 */
package com.zenrelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

public final class LayoutBtnAddToCartBinding implements ViewBinding {
   /**
    * Same Button as rootView; bind passes the root for both.
    */
   @NonNull
   public final Button btnShopAddToCart;
   @NonNull
   private final Button rootView;

   private LayoutBtnAddToCartBinding(@NonNull Button rootView, @NonNull Button btnShopAddToCart) {
      this.rootView = rootView;
      this.btnShopAddToCart = btnShopAddToCart;
   }

   @NonNull
   public static LayoutBtnAddToCartBinding bind(@NonNull View rootView) {
      // Explicit guard because, with no child lookup, a null root would otherwise pass through the
      // cast unchecked.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }
      // A root of another type throws ClassCastException here.
      Button button = (Button)rootView;
      return new LayoutBtnAddToCartBinding(button, button);
   }

   @NonNull
   public static LayoutBtnAddToCartBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutBtnAddToCartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      View root = inflater.inflate(R.layout.layout_btn_add_to_cart, parent, false);
      if (attachToParent) {
         // Requires a non-null parent when attachToParent is true.
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public Button getRoot() {
      return this.rootView;
   }
}
