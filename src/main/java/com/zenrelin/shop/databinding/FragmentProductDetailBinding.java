/*
 * Gives typed access to the views of the product detail screen's layout. Each inflate overload
 * builds fragment_product_detail and passes its root to bind. bind looks up every required child
 * by id in a fixed order and wraps the two included button layouts in their own bindings. It stops
 * at the first missing view with a NullPointerException naming it. Only the image container may be
 * absent, and it is then left null.
 */
package com.zenrelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.ToolbarView;
import com.zenrelin.ui.view.ZiipProgressLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentProductDetailBinding implements ViewBinding {
   @NonNull
   public final LayoutBtnAddToCartBinding btnProductDetailAddToCart;
   @NonNull
   public final LayoutBtnOrderBinding btnProductDetailBtnOrder;
   @NonNull
   public final NestedScrollView nsvProductDetail;
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final ToolbarView toolbarShopProductDetail;
   /**
    * Unlike every other field, this one may be null, since bind looks it up without a check;
    * callers must test it before use.
    */
   @Nullable
   public final FrameLayout vgProductDetailImageContainer;
   @NonNull
   public final FrameLayout vgShopProductLayoutBtnCart;
   @NonNull
   public final LinearLayout vgShopProductLayoutGelComponent;
   @NonNull
   public final ZiipProgressLayout zplProductDetailLoading;

   private FragmentProductDetailBinding(
      @NonNull FrameLayout rootView,
      @NonNull LayoutBtnAddToCartBinding btnProductDetailAddToCart,
      @NonNull LayoutBtnOrderBinding btnProductDetailBtnOrder,
      @NonNull NestedScrollView nsvProductDetail,
      @NonNull ToolbarView toolbarShopProductDetail,
      @Nullable FrameLayout vgProductDetailImageContainer,
      @NonNull FrameLayout vgShopProductLayoutBtnCart,
      @NonNull LinearLayout vgShopProductLayoutGelComponent,
      @NonNull ZiipProgressLayout zplProductDetailLoading
   ) {
      this.rootView = rootView;
      this.btnProductDetailAddToCart = btnProductDetailAddToCart;
      this.btnProductDetailBtnOrder = btnProductDetailBtnOrder;
      this.nsvProductDetail = nsvProductDetail;
      this.toolbarShopProductDetail = toolbarShopProductDetail;
      this.vgProductDetailImageContainer = vgProductDetailImageContainer;
      this.vgShopProductLayoutBtnCart = vgShopProductLayoutBtnCart;
      this.vgShopProductLayoutGelComponent = vgShopProductLayoutGelComponent;
      this.zplProductDetailLoading = zplProductDetailLoading;
   }

   @NonNull
   public static FragmentProductDetailBinding bind(@NonNull View rootView) {
      // id always names the view being sought. When any lookup below fails, control falls out of
      // the nesting to the throw with id still set; for example, a missing toolbar leaves id at
      // R.id.toolbarShopProductDetail.
      int id = R.id.btnProductDetailAddToCart;
      View childView = ViewBindings.findChildViewById(rootView, R.id.btnProductDetailAddToCart);
      if (childView != null) {
         // The included button gets its own binding, whose bind casts the found view to Button.
         LayoutBtnAddToCartBinding addToCartBinding = LayoutBtnAddToCartBinding.bind(childView);
         id = R.id.btnProductDetailBtnOrder;
         childView = ViewBindings.findChildViewById(rootView, R.id.btnProductDetailBtnOrder);
         if (childView != null) {
            LayoutBtnOrderBinding orderBinding = LayoutBtnOrderBinding.bind(childView);
            id = R.id.nsvProductDetail;
            NestedScrollView scrollView = (NestedScrollView)ViewBindings.findChildViewById(rootView, R.id.nsvProductDetail);
            if (scrollView != null) {
               id = R.id.toolbarShopProductDetail;
               ToolbarView toolbar = (ToolbarView)ViewBindings.findChildViewById(rootView, R.id.toolbarShopProductDetail);
               if (toolbar != null) {
                  // Not required by the layout, so it may be null.
                  FrameLayout imageContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.vgProductDetailImageContainer);
                  // id was not updated for the image container because its lookup never leads to
                  // the throw.
                  id = R.id.vgShopProductLayoutBtnCart;
                  FrameLayout cartLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.vgShopProductLayoutBtnCart);
                  if (cartLayout != null) {
                     id = R.id.vgShopProductLayoutGelComponent;
                     LinearLayout gelComponentLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.vgShopProductLayoutGelComponent);
                     if (gelComponentLayout != null) {
                        id = R.id.zplProductDetailLoading;
                        ZiipProgressLayout progressLayout = (ZiipProgressLayout)ViewBindings.findChildViewById(rootView, R.id.zplProductDetailLoading);
                        if (progressLayout != null) {
                           // The root is cast to FrameLayout only here, after all lookups succeed;
                           // a root of another type fails with ClassCastException rather than the
                           // missing-view message.
                           return new FragmentProductDetailBinding((FrameLayout)rootView, addToCartBinding, orderBinding, scrollView, toolbar, imageContainer, cartLayout, gelComponentLayout, progressLayout);
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric id into its full resource name so the message says which
      // view is missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentProductDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      // Inflating with attachToRoot false makes the inflater return the layout's own root, not
      // parent, while parent, if given, still supplies layout params; attaching is done by hand
      // below.
      View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
      if (attachToParent) {
         // A null parent with attachToParent true fails here with NullPointerException.
         parent.addView(root);
      }

      // bind runs after the view is attached, so a missing child throws with the root already
      // added to parent.
      return bind(root);
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
