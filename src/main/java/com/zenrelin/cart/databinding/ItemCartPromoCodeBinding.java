/*
 * Binds the promo code row from item_cart_promo_code, whose root is a ConstraintLayout. It exposes
 * the code input, the apply control, the error icon and text, the discount text, and the layout's
 * barrier and four guidelines. inflate passes the inflated root to bind, which looks up each of
 * the ten children by id in field order. bind throws, naming the first absent id, so every field
 * of a returned binding is set.
 */
package com.zenrelin.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class ItemCartPromoCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helper views with their own ids, so they are bound
   * like any widget and must exist in the layout.
   */
  @NonNull
  public final Barrier barrierItemCartPromoCodeTop;

  @NonNull
  public final ImageView btnItemCartPromoCodeApply;

  @NonNull
  public final EditText etxtItemCartPromoCode;

  /**
   * The four guidelines are required as well; removing one from the layout makes bind throw at its
   * lookup.
   */
  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final ImageView ivItemCartPromoCodeError;

  @NonNull
  public final TextView txtItemCartPromoCodeDiscount;

  @NonNull
  public final TextView txtItemCartPromoCodeError;

  private ItemCartPromoCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierItemCartPromoCodeTop, @NonNull ImageView btnItemCartPromoCodeApply,
      @NonNull EditText etxtItemCartPromoCode, @NonNull Guideline guideBottom,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull Guideline guideTop,
      @NonNull ImageView ivItemCartPromoCodeError, @NonNull TextView txtItemCartPromoCodeDiscount,
      @NonNull TextView txtItemCartPromoCodeError) {
    this.rootView = rootView;
    this.barrierItemCartPromoCodeTop = barrierItemCartPromoCodeTop;
    this.btnItemCartPromoCodeApply = btnItemCartPromoCodeApply;
    this.etxtItemCartPromoCode = etxtItemCartPromoCode;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.ivItemCartPromoCodeError = ivItemCartPromoCodeError;
    this.txtItemCartPromoCodeDiscount = txtItemCartPromoCodeDiscount;
    this.txtItemCartPromoCodeError = txtItemCartPromoCodeError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent's type shape the root's layout
    // params, while the returned view stays the row root that bind needs. parent must be non-null
    // whenever attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_cart_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartPromoCodeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Reaching the return means all ten lookups found a view; any break leaves id set to the one
    // that failed. For example, a missing guideTop leaves id equal to R.id.guideTop after the
    // first six checks pass.
    missingId: {
      id = R.id.barrierItemCartPromoCodeTop;
      Barrier barrierItemCartPromoCodeTop = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierItemCartPromoCodeTop == null) {
        break missingId;
      }

      id = R.id.btnItemCartPromoCodeApply;
      ImageView btnItemCartPromoCodeApply = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnItemCartPromoCodeApply == null) {
        break missingId;
      }

      id = R.id.etxtItemCartPromoCode;
      EditText etxtItemCartPromoCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etxtItemCartPromoCode == null) {
        break missingId;
      }

      id = R.id.guideBottom;
      Guideline guideBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.guideTop;
      Guideline guideTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.ivItemCartPromoCodeError;
      ImageView ivItemCartPromoCodeError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItemCartPromoCodeError == null) {
        break missingId;
      }

      id = R.id.txtItemCartPromoCodeDiscount;
      TextView txtItemCartPromoCodeDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtItemCartPromoCodeDiscount == null) {
        break missingId;
      }

      id = R.id.txtItemCartPromoCodeError;
      TextView txtItemCartPromoCodeError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtItemCartPromoCodeError == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout is checked only here, after all the lookups. A
      // wrong root type with all children present therefore fails with ClassCastException instead
      // of the missing-view error.
      return new ItemCartPromoCodeBinding((ConstraintLayout) rootView,
          barrierItemCartPromoCodeTop, btnItemCartPromoCodeApply, etxtItemCartPromoCode,
          guideBottom, guideEnd, guideStart, guideTop, ivItemCartPromoCodeError,
          txtItemCartPromoCodeDiscount, txtItemCartPromoCodeError);
    }
    // The thrown NullPointerException carries the full resource name from getResourceName, which
    // is what shows up when the layout and this class disagree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
