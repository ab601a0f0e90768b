/*
 * Binds a product component layout whose views are added straight into a caller's container
 * instead of having a root of their own. The only inflate requires a parent, inflates into it and
 * binds against that parent, so getRoot returns the parent, typed as View. bind looks up ten
 * required children in a fixed order. It throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.zenrelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.RatingView;
import com.zenrelin.ui.view.RoundedFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class LayoutShopProductComponentMergeBinding implements ViewBinding {
   @NonNull
   public final ImageView ivItemShopProduct;
   @NonNull
   public final RatingView rvShopProductRating;
   /**
    * Whatever view bind received; through inflate this is the parent container, not a view of this
    * layout.
    */
   @NonNull
   private final View rootView;
   @NonNull
   public final TextView txtShopProductDescription;
   @NonNull
   public final AppCompatTextView txtShopProductDiscountDescription;
   @NonNull
   public final AppCompatTextView txtShopProductPrice;
   @NonNull
   public final AppCompatTextView txtShopProductPriceDiscount;
   @NonNull
   public final AppCompatTextView txtShopProductReviews;
   @NonNull
   public final AppCompatTextView txtShopProductTitle;
   @NonNull
   public final RoundedFrameLayout vgItemShopProduct;
   @NonNull
   public final LinearLayout vgShopProductInfo;

   private LayoutShopProductComponentMergeBinding(
      @NonNull View rootView,
      @NonNull ImageView ivItemShopProduct,
      @NonNull RatingView rvShopProductRating,
      @NonNull TextView txtShopProductDescription,
      @NonNull AppCompatTextView txtShopProductDiscountDescription,
      @NonNull AppCompatTextView txtShopProductPrice,
      @NonNull AppCompatTextView txtShopProductPriceDiscount,
      @NonNull AppCompatTextView txtShopProductReviews,
      @NonNull AppCompatTextView txtShopProductTitle,
      @NonNull RoundedFrameLayout vgItemShopProduct,
      @NonNull LinearLayout vgShopProductInfo
   ) {
      this.rootView = rootView;
      this.ivItemShopProduct = ivItemShopProduct;
      this.rvShopProductRating = rvShopProductRating;
      this.txtShopProductDescription = txtShopProductDescription;
      this.txtShopProductDiscountDescription = txtShopProductDiscountDescription;
      this.txtShopProductPrice = txtShopProductPrice;
      this.txtShopProductPriceDiscount = txtShopProductPriceDiscount;
      this.txtShopProductReviews = txtShopProductReviews;
      this.txtShopProductTitle = txtShopProductTitle;
      this.vgItemShopProduct = vgItemShopProduct;
      this.vgShopProductInfo = vgShopProductInfo;
   }

   @NonNull
   public static LayoutShopProductComponentMergeBinding bind(@NonNull View rootView) {
      // id is moved to each view before its lookup, so when any lookup returns null, control falls
      // through to the throw with id naming that view; for example, a missing price text leaves id
      // at R.id.txtShopProductPrice.
      int id = R.id.ivItemShopProduct;
      // Each lookup's result is cast before its null test, so a view with the right id but the
      // wrong type throws ClassCastException instead of the missing-view error.
      ImageView productImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ivItemShopProduct);
      if (productImage != null) {
         id = R.id.rvShopProductRating;
         RatingView ratingView = (RatingView)ViewBindings.findChildViewById(rootView, R.id.rvShopProductRating);
         if (ratingView != null) {
            id = R.id.txtShopProductDescription;
            TextView descriptionText = (TextView)ViewBindings.findChildViewById(rootView, R.id.txtShopProductDescription);
            if (descriptionText != null) {
               id = R.id.txtShopProductDiscountDescription;
               AppCompatTextView discountDescriptionText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.txtShopProductDiscountDescription);
               if (discountDescriptionText != null) {
                  id = R.id.txtShopProductPrice;
                  AppCompatTextView priceText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.txtShopProductPrice);
                  if (priceText != null) {
                     id = R.id.txtShopProductPriceDiscount;
                     AppCompatTextView priceDiscountText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.txtShopProductPriceDiscount);
                     if (priceDiscountText != null) {
                        id = R.id.txtShopProductReviews;
                        AppCompatTextView reviewsText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.txtShopProductReviews);
                        if (reviewsText != null) {
                           id = R.id.txtShopProductTitle;
                           AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, R.id.txtShopProductTitle);
                           if (titleText != null) {
                              id = R.id.vgItemShopProduct;
                              RoundedFrameLayout productLayout = (RoundedFrameLayout)ViewBindings.findChildViewById(rootView, R.id.vgItemShopProduct);
                              if (productLayout != null) {
                                 id = R.id.vgShopProductInfo;
                                 LinearLayout infoLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.vgShopProductInfo);
                                 if (infoLayout != null) {
                                    // Reached only when all ten lookups succeed; rootView is
                                    // stored uncast, so any View works as root.
                                    return new LayoutShopProductComponentMergeBinding(
                                       rootView, productImage, ratingView, descriptionText, discountDescriptionText, priceText, priceDiscountText, reviewsText, titleText, productLayout, infoLayout
                                    );
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Resolves the numeric id to its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * This is the only inflate; unlike the other bindings, it has no attachToParent flag, since the
    * views are always attached.
    */
   @NonNull
   public static LayoutShopProductComponentMergeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent
   ) {
      // A null parent is rejected up front with the parameter name as the message.
      if (parent == null) {
         throw new NullPointerException("parent");
      } else {
         // The two-argument inflate attaches the views to parent because parent is non-null; its
         // return value is not needed since parent is already known.
         inflater.inflate(R.layout.layout_shop_product_component_merge, parent);
         // bind searches every child of parent, not only the views just added, so if parent
         // already holds a view with one of these ids, that view may be bound instead.
         return bind(parent);
      }
   }

   @Override
   @NonNull
   public View getRoot() {
      // Returns the view given to bind, which after inflate is the parent.
      return this.rootView;
   }
}
