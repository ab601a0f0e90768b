/*
 * Binds the shop section shimmer layout: one required title view plus two product placeholders,
 * each wrapped in its own LayoutShopProductShimmeringComponentBinding. bind finds the title, then
 * finds each product root by id and hands it to the product binding's bind. A section instance
 * therefore holds fully checked children at both levels. Either inflate overload builds the layout
 * and passes its root to bind.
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
import com.zenrelin.ui.view.ZiipShimmerView;

public final class LayoutShopSectionShimmeringComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZiipShimmerView sflShopSection1Title;

  /**
   * A child binding rather than a plain view; its getRoot returns the view found under the id
   * vgShopSection1Product1.
   */
  @NonNull
  public final LayoutShopProductShimmeringComponentBinding vgShopSection1Product1;

  @NonNull
  public final LayoutShopProductShimmeringComponentBinding vgShopSection1Product2;

  private LayoutShopSectionShimmeringComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZiipShimmerView sflShopSection1Title,
      @NonNull LayoutShopProductShimmeringComponentBinding vgShopSection1Product1,
      @NonNull LayoutShopProductShimmeringComponentBinding vgShopSection1Product2) {
    this.rootView = rootView;
    this.sflShopSection1Title = sflShopSection1Title;
    this.vgShopSection1Product1 = vgShopSection1Product1;
    this.vgShopSection1Product2 = vgShopSection1Product2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShopSectionShimmeringComponentBinding bind(@NonNull View rootView) {
    int id;
    // A missing view at this level breaks out to the throw below. The title is checked first, then
    // product 1, then product 2.
    missingId: {
      id = R.id.sflShopSection1Title;
      ZiipShimmerView sflShopSection1Title = ViewBindings.findChildViewById(rootView, id);
      if (sflShopSection1Title == null) {
        break missingId;
      }

      id = R.id.vgShopSection1Product1;
      View vgShopSection1Product1 = ViewBindings.findChildViewById(rootView, id);
      if (vgShopSection1Product1 == null) {
        break missingId;
      }
      // If a product root exists but lacks one of its nine children, the nested bind throws with
      // that child's id in the message, before product 2 is looked up.
      LayoutShopProductShimmeringComponentBinding binding_vgShopSection1Product1 = LayoutShopProductShimmeringComponentBinding.bind(vgShopSection1Product1);

      id = R.id.vgShopSection1Product2;
      View vgShopSection1Product2 = ViewBindings.findChildViewById(rootView, id);
      if (vgShopSection1Product2 == null) {
        break missingId;
      }
      LayoutShopProductShimmeringComponentBinding binding_vgShopSection1Product2 = LayoutShopProductShimmeringComponentBinding.bind(vgShopSection1Product2);

      // The cast assumes a ConstraintLayout root, as in the product binding.
      return new LayoutShopSectionShimmeringComponentBinding((ConstraintLayout) rootView,
          sflShopSection1Title, binding_vgShopSection1Product1, binding_vgShopSection1Product2);
    }
    // id holds whichever of the three ids broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutShopSectionShimmeringComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShopSectionShimmeringComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is left to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_shop_section_shimmering_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
