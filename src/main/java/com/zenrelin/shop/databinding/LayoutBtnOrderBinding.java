/*
 * Binds the order button layout, a LinearLayout holding a required txtProductAction text;
 * FragmentProductDetailBinding and ItemShopProductBinding both wrap their included order buttons
 * with it. bind finds the text or throws a NullPointerException naming its id.
 */
package com.zenrelin.shop.databinding;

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

public final class LayoutBtnOrderBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final TextView txtProductAction;

   private LayoutBtnOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView txtProductAction) {
      this.rootView = rootView;
      this.txtProductAction = txtProductAction;
   }

   @NonNull
   public static LayoutBtnOrderBinding bind(@NonNull View rootView) {
      // The lookup result is cast before the null test, so a view with this id but another type
      // throws ClassCastException instead.
      TextView actionText = (TextView)ViewBindings.findChildViewById(rootView, R.id.txtProductAction);
      if (actionText != null) {
         // The root is cast only after the text is found, so it must be a LinearLayout.
         return new LayoutBtnOrderBinding((LinearLayout)rootView, actionText);
      } else {
         // Only one view can be missing, so its id is named directly.
         String missingId = rootView.getResources().getResourceName(R.id.txtProductAction);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
   }

   @NonNull
   public static LayoutBtnOrderBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutBtnOrderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      View root = inflater.inflate(R.layout.layout_btn_order, parent, false);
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
