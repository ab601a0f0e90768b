/*
 * Binds the views of the shop product shimmer layout into typed final fields, so callers need no
 * repeated id lookups. Either inflate overload creates the layout and passes its root to bind.
 * bind looks up each of the nine required children by id under that root and builds the instance
 * through the private constructor. A missing child ends bind with a NullPointerException naming
 * that id, so an instance exists only when every field is filled. The section binding calls bind
 * once for each of its two product placeholders.
 */
package com.zenrelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;
import com.zenrelin.ui.view.RoundedFrameLayout;
import com.zenrelin.ui.view.ZiipShimmerView;

/**
 * Field names follow the layout ids, except sflShopSection1ProductLine21, which holds the view
 * whose id is sflShopSection1ProductLine2_1.
 */
public final class LayoutShopProductShimmeringComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZiipShimmerView sflShopSection1ProductButton;

  @NonNull
  public final RoundedFrameLayout sflShopSection1ProductImage;

  @NonNull
  public final ZiipShimmerView sflShopSection1ProductLine1;

  @NonNull
  public final ZiipShimmerView sflShopSection1ProductLine2;

  @NonNull
  public final ZiipShimmerView sflShopSection1ProductLine21;

  @NonNull
  public final ZiipShimmerView sflShopSection1ProductLine3;

  @NonNull
  public final ZiipShimmerView sflShopSection1ProductLine4;

  @NonNull
  public final ZiipShimmerView sflShopSection1ProductLine5;

  @NonNull
  public final ZiipShimmerView sflShopSection1ProductLine6;

  /**
   * Private, so bind and its null checks are the only way to build an instance.
   */
  private LayoutShopProductShimmeringComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZiipShimmerView sflShopSection1ProductButton,
      @NonNull RoundedFrameLayout sflShopSection1ProductImage,
      @NonNull ZiipShimmerView sflShopSection1ProductLine1,
      @NonNull ZiipShimmerView sflShopSection1ProductLine2,
      @NonNull ZiipShimmerView sflShopSection1ProductLine21,
      @NonNull ZiipShimmerView sflShopSection1ProductLine3,
      @NonNull ZiipShimmerView sflShopSection1ProductLine4,
      @NonNull ZiipShimmerView sflShopSection1ProductLine5,
      @NonNull ZiipShimmerView sflShopSection1ProductLine6) {
    this.rootView = rootView;
    this.sflShopSection1ProductButton = sflShopSection1ProductButton;
    this.sflShopSection1ProductImage = sflShopSection1ProductImage;
    this.sflShopSection1ProductLine1 = sflShopSection1ProductLine1;
    this.sflShopSection1ProductLine2 = sflShopSection1ProductLine2;
    this.sflShopSection1ProductLine21 = sflShopSection1ProductLine21;
    this.sflShopSection1ProductLine3 = sflShopSection1ProductLine3;
    this.sflShopSection1ProductLine4 = sflShopSection1ProductLine4;
    this.sflShopSection1ProductLine5 = sflShopSection1ProductLine5;
    this.sflShopSection1ProductLine6 = sflShopSection1ProductLine6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShopProductShimmeringComponentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    // Each step sets id before searching and breaks out of missingId on the first null, which
    // skips every later lookup and the constructor.
    missingId: {
      id = R.id.sflShopSection1ProductButton;
      ZiipShimmerView sflShopSection1ProductButton = ViewBindings.findChildViewById(rootView, id);
      if (sflShopSection1ProductButton == null) {
        break missingId;
      }

      id = R.id.sflShopSection1ProductImage;
      RoundedFrameLayout sflShopSection1ProductImage = ViewBindings.findChildViewById(rootView, id);
      if (sflShopSection1ProductImage == null) {
        break missingId;
      }

      id = R.id.sflShopSection1ProductLine1;
      ZiipShimmerView sflShopSection1ProductLine1 = ViewBindings.findChildViewById(rootView, id);
      if (sflShopSection1ProductLine1 == null) {
        break missingId;
      }

      id = R.id.sflShopSection1ProductLine2;
      ZiipShimmerView sflShopSection1ProductLine2 = ViewBindings.findChildViewById(rootView, id);
      if (sflShopSection1ProductLine2 == null) {
        break missingId;
      }

      // The resource id keeps its underscore, while the local variable and the field drop it.
      id = R.id.sflShopSection1ProductLine2_1;
      ZiipShimmerView sflShopSection1ProductLine21 = ViewBindings.findChildViewById(rootView, id);
      if (sflShopSection1ProductLine21 == null) {
        break missingId;
      }

      id = R.id.sflShopSection1ProductLine3;
      ZiipShimmerView sflShopSection1ProductLine3 = ViewBindings.findChildViewById(rootView, id);
      if (sflShopSection1ProductLine3 == null) {
        break missingId;
      }

      id = R.id.sflShopSection1ProductLine4;
      ZiipShimmerView sflShopSection1ProductLine4 = ViewBindings.findChildViewById(rootView, id);
      if (sflShopSection1ProductLine4 == null) {
        break missingId;
      }

      id = R.id.sflShopSection1ProductLine5;
      ZiipShimmerView sflShopSection1ProductLine5 = ViewBindings.findChildViewById(rootView, id);
      if (sflShopSection1ProductLine5 == null) {
        break missingId;
      }

      id = R.id.sflShopSection1ProductLine6;
      ZiipShimmerView sflShopSection1ProductLine6 = ViewBindings.findChildViewById(rootView, id);
      if (sflShopSection1ProductLine6 == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after all nine lookups have succeeded.
      return new LayoutShopProductShimmeringComponentBinding((ConstraintLayout) rootView,
          sflShopSection1ProductButton, sflShopSection1ProductImage, sflShopSection1ProductLine1,
          sflShopSection1ProductLine2, sflShopSection1ProductLine21, sflShopSection1ProductLine3,
          sflShopSection1ProductLine4, sflShopSection1ProductLine5, sflShopSection1ProductLine6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutShopProductShimmeringComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShopProductShimmeringComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout root rather than the parent, and
    // bind needs that root. parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_shop_product_shimmering_component, parent, false);
    // The root is attached by hand after inflating. If the flag is true and parent is null, this
    // line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws even though the root was already
    // added to parent.
    return bind(root);
  }
}
