/*
 * Binds the top shop shimmer layout, whose two section placeholders are optional. bind looks each
 * one up by id and wraps it in a LayoutShopSectionShimmeringComponentBinding when present, and
 * leaves the field null when absent. Unlike the other bindings in the shop package, it has no
 * missing-id path and never casts the root, so it accepts any View root.
 */
package com.zenrelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;

public final class LayoutShopShimmeringBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View vgPlansShimmeringContent;

  /**
   * Null when the layout holds no view with the id vgShopSection1, so callers must check before
   * use.
   */
  @Nullable
  public final LayoutShopSectionShimmeringComponentBinding vgShopSection1;

  @Nullable
  public final LayoutShopSectionShimmeringComponentBinding vgShopSection2;

  private LayoutShopShimmeringBinding(@NonNull View rootView,
      @NonNull View vgPlansShimmeringContent,
      @Nullable LayoutShopSectionShimmeringComponentBinding vgShopSection1,
      @Nullable LayoutShopSectionShimmeringComponentBinding vgShopSection2) {
    this.rootView = rootView;
    this.vgPlansShimmeringContent = vgPlansShimmeringContent;
    this.vgShopSection1 = vgShopSection1;
    this.vgShopSection2 = vgShopSection2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShopShimmeringBinding bind(@NonNull View rootView) {
    int id;
    // The content field is the root view itself, not a child, so no lookup is needed.
    View vgPlansShimmeringContent = rootView;

    id = R.id.vgShopSection1;
    LayoutShopSectionShimmeringComponentBinding binding_vgShopSection1;
    View vgShopSection1 = ViewBindings.findChildViewById(rootView, id);
    // Only a missing section yields null. A section that is found still goes through the section
    // bind, which throws if its title or products are missing.
    if (vgShopSection1 != null) {
      binding_vgShopSection1 = LayoutShopSectionShimmeringComponentBinding.bind(vgShopSection1);
    } else {
      binding_vgShopSection1 = null;
    }

    // id is reassigned for each lookup but never read afterwards, since a missing section is not
    // an error here.
    id = R.id.vgShopSection2;
    LayoutShopSectionShimmeringComponentBinding binding_vgShopSection2;
    View vgShopSection2 = ViewBindings.findChildViewById(rootView, id);
    if (vgShopSection2 != null) {
      binding_vgShopSection2 = LayoutShopSectionShimmeringComponentBinding.bind(vgShopSection2);
    } else {
      binding_vgShopSection2 = null;
    }

    return new LayoutShopShimmeringBinding(rootView, vgPlansShimmeringContent,
        binding_vgShopSection1, binding_vgShopSection2);
  }

  @NonNull
  public static LayoutShopShimmeringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShopShimmeringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shop_shimmering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
