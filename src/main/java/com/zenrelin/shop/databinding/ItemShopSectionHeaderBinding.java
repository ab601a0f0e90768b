/*
 * Binds a layout made of a single TextView; there is no public field, so callers reach the text
 * through getRoot.
 */
package com.zenrelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

public final class ItemShopSectionHeaderBinding implements ViewBinding {
   @NonNull
   private final TextView rootView;

   private ItemShopSectionHeaderBinding(@NonNull TextView rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public static ItemShopSectionHeaderBinding bind(@NonNull View rootView) {
      // This is the only guard, since no child lookup would catch a null root; the message is the
      // parameter name.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }
      // A root that is not a TextView throws ClassCastException.
      return new ItemShopSectionHeaderBinding((TextView)rootView);
   }

   @NonNull
   public static ItemShopSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemShopSectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      // attachToRoot false so the inflater returns the TextView itself; attaching, if asked,
      // happens below.
      View root = inflater.inflate(R.layout.item_shop_section_header, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public TextView getRoot() {
      return this.rootView;
   }
}
