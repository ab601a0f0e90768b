/*
 * Gives typed access to the views of the shop screen, whose layout root is a ViewFlipper. inflate
 * builds fragment_shop and passes its root to bind. bind finds each required child by id in a
 * fixed order and wraps the shimmer loading include in its own binding. It throws a
 * NullPointerException naming the first view it cannot find. The root flipper is not looked up; it
 * is cast and exposed both as getRoot and as vfShop.
 */
package com.zenrelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.ErrorView;
import com.zenrelin.ui.view.ZiipProgressLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentShopBinding implements ViewBinding {
   @NonNull
   public final ErrorView evShop;
   @NonNull
   public final ZiipProgressLayout loading;
   @NonNull
   public final RecyclerView rvShops;
   @NonNull
   private final ViewFlipper rootView;
   @NonNull
   public final View topDivider;
   @NonNull
   public final TextView txtEmpty;
   /**
    * Same object as rootView: bind passes the root flipper for both.
    */
   @NonNull
   public final ViewFlipper vfShop;
   @NonNull
   public final FrameLayout vgShopContent;
   @NonNull
   public final LayoutShopShimmeringBinding vgShopLoading;

   private FragmentShopBinding(
      @NonNull ViewFlipper rootView,
      @NonNull ErrorView evShop,
      @NonNull ZiipProgressLayout loading,
      @NonNull RecyclerView rvShops,
      @NonNull View topDivider,
      @NonNull TextView txtEmpty,
      @NonNull ViewFlipper vfShop,
      @NonNull FrameLayout vgShopContent,
      @NonNull LayoutShopShimmeringBinding vgShopLoading
   ) {
      this.rootView = rootView;
      this.evShop = evShop;
      this.loading = loading;
      this.rvShops = rvShops;
      this.topDivider = topDivider;
      this.txtEmpty = txtEmpty;
      this.vfShop = vfShop;
      this.vgShopContent = vgShopContent;
      this.vgShopLoading = vgShopLoading;
   }

   @NonNull
   public static FragmentShopBinding bind(@NonNull View rootView) {
      // As each lookup starts, id is set to that view's id, so the throw at the end reports the
      // first one that came back null.
      int id = R.id.evShop;
      ErrorView errorView = (ErrorView)ViewBindings.findChildViewById(rootView, R.id.evShop);
      if (errorView != null) {
         id = R.id.loading;
         ZiipProgressLayout progressLayout = (ZiipProgressLayout)ViewBindings.findChildViewById(rootView, R.id.loading);
         if (progressLayout != null) {
            id = R.id.rvShops;
            RecyclerView shopsList = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.rvShops);
            if (shopsList != null) {
               id = R.id.topDivider;
               // The divider is kept as a plain View, so no cast can fail for it.
               View divider = ViewBindings.findChildViewById(rootView, R.id.topDivider);
               if (divider != null) {
                  id = R.id.txtEmpty;
                  TextView emptyText = (TextView)ViewBindings.findChildViewById(rootView, R.id.txtEmpty);
                  if (emptyText != null) {
                     // findChildViewById searches only the root's children, so the flipper, being
                     // the root, is cast rather than searched for. This cast only runs once the
                     // five earlier lookups succeed, and a root of another type throws
                     // ClassCastException.
                     ViewFlipper flipper = (ViewFlipper)rootView;
                     id = R.id.vgShopContent;
                     FrameLayout contentLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.vgShopContent);
                     if (contentLayout != null) {
                        id = R.id.vgShopLoading;
                        // Found as a plain View and handed to the shimmer layout's own binding.
                        View shimmerView = ViewBindings.findChildViewById(rootView, R.id.vgShopLoading);
                        if (shimmerView != null) {
                           LayoutShopShimmeringBinding shimmerBinding = LayoutShopShimmeringBinding.bind(shimmerView);
                           return new FragmentShopBinding(flipper, errorView, progressLayout, shopsList, divider, emptyText, flipper, contentLayout, shimmerBinding);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached whenever any required lookup returned null; id is the view that was missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentShopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      // attachToRoot false keeps the return value as the inflated flipper; parent only provides
      // layout params here.
      View root = inflater.inflate(R.layout.fragment_shop, parent, false);
      if (attachToParent) {
         // Needs a non-null parent whenever attachToParent is true.
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public ViewFlipper getRoot() {
      return this.rootView;
   }
}
