/*
 * Holds typed references to the cart screen's views, built from the fragment_cart layout. Either
 * inflate overload inflates the layout and hands the root to bind. bind looks up each required
 * child by id in a fixed order and stops at the first one that is absent, so a returned instance
 * has all six child views set. The root is kept as a FrameLayout and returned by getRoot.
 */
package com.zenrelin.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.ToolbarView;
import com.zenrelin.ui.view.ZiipProgressLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCartCheckout;

  @NonNull
  public final ImageView btnCartClear;

  @NonNull
  public final ZiipProgressLayout loading;

  @NonNull
  public final RecyclerView rvCart;

  @NonNull
  public final ToolbarView toolbarCart;

  @NonNull
  public final LinearLayout vgCartCheckout;

  private FragmentCartBinding(@NonNull FrameLayout rootView, @NonNull Button btnCartCheckout,
      @NonNull ImageView btnCartClear, @NonNull ZiipProgressLayout loading,
      @NonNull RecyclerView rvCart, @NonNull ToolbarView toolbarCart,
      @NonNull LinearLayout vgCartCheckout) {
    this.rootView = rootView;
    this.btnCartCheckout = btnCartCheckout;
    this.btnCartClear = btnCartClear;
    this.loading = loading;
    this.rvCart = rvCart;
    this.toolbarCart = toolbarCart;
    this.vgCartCheckout = vgCartCheckout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached; the caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params, and the
    // return value stays the layout root rather than the parent, which is what bind needs.
    // Attaching is done separately by addView when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still holding the view that was not
    // found; reaching the return means every lookup succeeded. For example, if rvCart is absent,
    // the first three lookups pass, id becomes R.id.rvCart, and the message names a resource
    // ending in id/rvCart.
    missingId: {
      id = R.id.btnCartCheckout;
      Button btnCartCheckout = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCartCheckout == null) {
        break missingId;
      }

      id = R.id.btnCartClear;
      ImageView btnCartClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCartClear == null) {
        break missingId;
      }

      id = R.id.loading;
      ZiipProgressLayout loading = (ZiipProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rvCart;
      RecyclerView rvCart = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCart == null) {
        break missingId;
      }

      id = R.id.toolbarCart;
      ToolbarView toolbarCart = (ToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarCart == null) {
        break missingId;
      }

      id = R.id.vgCartCheckout;
      LinearLayout vgCartCheckout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgCartCheckout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all the
      // lookups have already passed.
      return new FragmentCartBinding((FrameLayout) rootView, btnCartCheckout, btnCartClear, loading,
          rvCart, toolbarCart, vgCartCheckout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
