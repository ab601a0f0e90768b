/*
 * Binds a layout that is one RecyclerView with no children to look up, so bind only null-checks
 * and casts the root and stores it as both getRoot and rvGels.
 */
package com.zenrelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

public final class ItemShopSectionGelsBinding implements ViewBinding {
   @NonNull
   private final RecyclerView rootView;
   @NonNull
   public final RecyclerView rvGels;

   private ItemShopSectionGelsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvGels) {
      this.rootView = rootView;
      this.rvGels = rvGels;
   }

   @NonNull
   public static ItemShopSectionGelsBinding bind(@NonNull View rootView) {
      // Without a child lookup, nothing else would reject a null root, so it is checked by hand
      // with the parameter name as the message.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }
      // Throws ClassCastException if the root is not a RecyclerView.
      RecyclerView gelsList = (RecyclerView)rootView;
      return new ItemShopSectionGelsBinding(gelsList, gelsList);
   }

   @NonNull
   public static ItemShopSectionGelsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemShopSectionGelsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      View root = inflater.inflate(R.layout.item_shop_section_gels, parent, false);
      if (attachToParent) {
         // parent must be non-null when attachToParent is true.
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public RecyclerView getRoot() {
      return this.rootView;
   }
}
