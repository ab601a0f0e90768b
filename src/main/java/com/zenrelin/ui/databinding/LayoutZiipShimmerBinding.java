/*
 * Wraps the shimmer placeholder layout, which exposes no named child views, so the binding holds
 * only its root. inflate adds the layout into the given parent and binds that parent, and bind
 * performs no lookups, only rejecting a null root.
 */
package com.zenrelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

/**
 * Binds the shimmer placeholder layout.
 */
public final class LayoutZiipShimmerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutZiipShimmerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZiipShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_ziip_shimmer, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutZiipShimmerBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, since there are no children to verify.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutZiipShimmerBinding(rootView);
  }
}
