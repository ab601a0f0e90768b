/*
 * Gives typed access to a price view built from two AppCompatTextView fields. inflate adds the
 * layout's views into a given parent and binds that parent as the root. bind finds both text views
 * and throws with the resource name of the first one missing.
 */
package com.zenrelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;

/**
 * Binds {@code layout/view_price.xml}.
 */
public final class ViewPriceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView txtPrice;

  @NonNull
  public final AppCompatTextView txtPriceStrikeThrough;

  private ViewPriceBinding(@NonNull View rootView, @NonNull AppCompatTextView txtPrice,
      @NonNull AppCompatTextView txtPriceStrikeThrough) {
    this.rootView = rootView;
    this.txtPrice = txtPrice;
    this.txtPriceStrikeThrough = txtPriceStrikeThrough;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent must be supplied because it receives the inflated views and becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_price, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPriceBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // txtPrice is searched first, so a layout missing both views reports txtPrice. A missing
    // txtPriceStrikeThrough is reported only after txtPrice was found.
    missingId: {
      AppCompatTextView txtPrice = ViewBindings.findChildViewById(rootView, R.id.txtPrice);
      if (txtPrice == null) {
        id = R.id.txtPrice;
        break missingId;
      }

      AppCompatTextView txtPriceStrikeThrough = ViewBindings.findChildViewById(rootView, R.id.txtPriceStrikeThrough);
      if (txtPriceStrikeThrough == null) {
        id = R.id.txtPriceStrikeThrough;
        break missingId;
      }

      // Both views were found by this point, so neither field is null.
      return new ViewPriceBinding(rootView, txtPrice, txtPriceStrikeThrough);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
