/*
 * Binds one cart product row from item_cart_product and exposes its image, title, price, quantity
 * controls, delete control and a ViewSwitcher as typed fields. inflate builds the row, optionally
 * attaches it, and passes the root to bind. bind takes the root itself as btnItemCartProduct and
 * finds the ten other views below it in field order. An absent child stops the lookup at that id
 * and ends in a NullPointerException naming it, so a constructed binding never holds a null view.
 */
package com.zenrelin.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.PriceView;
import com.zenrelin.ui.view.RoundedFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ItemCartProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; bind sets both from the one root view.
   */
  @NonNull
  public final LinearLayout btnItemCartProduct;

  @NonNull
  public final ImageView btnItemCartProductDelete;

  @NonNull
  public final AppCompatTextView btnItemCartProductQuantityDecrement;

  @NonNull
  public final AppCompatTextView btnItemCartProductQuantityIncrement;

  @NonNull
  public final ImageView ivItemCartProductImage;

  @NonNull
  public final PriceView pvItemCartProductPrice;

  @NonNull
  public final AppCompatTextView txtItemCartProductQuantity;

  @NonNull
  public final AppCompatTextView txtItemCartProductTitle;

  @NonNull
  public final RoundedFrameLayout vgItemCartProductImage;

  @NonNull
  public final LinearLayout vgItemCartProductInfo;

  @NonNull
  public final ViewSwitcher vsItemCartProductDecrement;

  private ItemCartProductBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnItemCartProduct, @NonNull ImageView btnItemCartProductDelete,
      @NonNull AppCompatTextView btnItemCartProductQuantityDecrement,
      @NonNull AppCompatTextView btnItemCartProductQuantityIncrement,
      @NonNull ImageView ivItemCartProductImage, @NonNull PriceView pvItemCartProductPrice,
      @NonNull AppCompatTextView txtItemCartProductQuantity,
      @NonNull AppCompatTextView txtItemCartProductTitle,
      @NonNull RoundedFrameLayout vgItemCartProductImage, @NonNull LinearLayout vgItemCartProductInfo,
      @NonNull ViewSwitcher vsItemCartProductDecrement) {
    this.rootView = rootView;
    this.btnItemCartProduct = btnItemCartProduct;
    this.btnItemCartProductDelete = btnItemCartProductDelete;
    this.btnItemCartProductQuantityDecrement = btnItemCartProductQuantityDecrement;
    this.btnItemCartProductQuantityIncrement = btnItemCartProductQuantityIncrement;
    this.ivItemCartProductImage = ivItemCartProductImage;
    this.pvItemCartProductPrice = pvItemCartProductPrice;
    this.txtItemCartProductQuantity = txtItemCartProductQuantity;
    this.txtItemCartProductTitle = txtItemCartProductTitle;
    this.vgItemCartProductImage = vgItemCartProductImage;
    this.vgItemCartProductInfo = vgItemCartProductInfo;
    this.vsItemCartProductDecrement = vsItemCartProductDecrement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout params come from the parent while
    // the returned view is the row root. When attachToParent is true the row is added with
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cart_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartProductBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The row root is taken directly instead of being searched for, because
      // ViewBindings.findChildViewById looks only among the root's descendants and would never
      // match the root itself. A root that is not a LinearLayout throws ClassCastException here,
      // before any lookup runs.
      LinearLayout btnItemCartProduct = (LinearLayout) rootView;
      // Lookups run in field order, so when several ids are missing the reported one is the first
      // in this sequence. For instance, with both the title and the price view absent, id stops at
      // R.id.pvItemCartProductPrice, because the price is checked before the title.
      id = R.id.btnItemCartProductDelete;
      ImageView btnItemCartProductDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnItemCartProductDelete == null) {
        break missingId;
      }

      id = R.id.btnItemCartProductQuantityDecrement;
      // Each cast assumes the found view has the declared class or a subclass of it; a layout that
      // puts a different widget under this id throws ClassCastException rather than the
      // missing-view error.
      AppCompatTextView btnItemCartProductQuantityDecrement = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnItemCartProductQuantityDecrement == null) {
        break missingId;
      }

      id = R.id.btnItemCartProductQuantityIncrement;
      AppCompatTextView btnItemCartProductQuantityIncrement = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnItemCartProductQuantityIncrement == null) {
        break missingId;
      }

      id = R.id.ivItemCartProductImage;
      ImageView ivItemCartProductImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItemCartProductImage == null) {
        break missingId;
      }

      id = R.id.pvItemCartProductPrice;
      PriceView pvItemCartProductPrice = (PriceView) ViewBindings.findChildViewById(rootView, id);
      if (pvItemCartProductPrice == null) {
        break missingId;
      }

      id = R.id.txtItemCartProductQuantity;
      AppCompatTextView txtItemCartProductQuantity = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtItemCartProductQuantity == null) {
        break missingId;
      }

      id = R.id.txtItemCartProductTitle;
      AppCompatTextView txtItemCartProductTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtItemCartProductTitle == null) {
        break missingId;
      }

      id = R.id.vgItemCartProductImage;
      RoundedFrameLayout vgItemCartProductImage = (RoundedFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgItemCartProductImage == null) {
        break missingId;
      }

      id = R.id.vgItemCartProductInfo;
      LinearLayout vgItemCartProductInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgItemCartProductInfo == null) {
        break missingId;
      }

      id = R.id.vsItemCartProductDecrement;
      ViewSwitcher vsItemCartProductDecrement = (ViewSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (vsItemCartProductDecrement == null) {
        break missingId;
      }

      // rootView and btnItemCartProduct are passed as the same object: one is typed for getRoot
      // and the other is kept as a named field.
      return new ItemCartProductBinding((LinearLayout) rootView, btnItemCartProduct,
          btnItemCartProductDelete, btnItemCartProductQuantityDecrement,
          btnItemCartProductQuantityIncrement, ivItemCartProductImage, pvItemCartProductPrice,
          txtItemCartProductQuantity, txtItemCartProductTitle, vgItemCartProductImage,
          vgItemCartProductInfo, vsItemCartProductDecrement);
    }
    // getResourceName returns the full package:type/entry form, so with the title absent the
    // message ends in id/txtItemCartProductTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
