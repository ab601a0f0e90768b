/*
 * Binds the address list item layout to typed fields. inflate builds the layout and passes its
 * root to bind. bind reuses the root itself as the item button and looks up the other four views
 * by ID. If one is missing, it throws a NullPointerException naming the first view that was not
 * found.
 */
package com.zenrelin.addresslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.cb.CheckableFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnItemAddress;

  @NonNull
  public final CheckableFrameLayout cbItemAddressCurrent;

  @NonNull
  public final TextView txtItemAddressAddress;

  @NonNull
  public final TextView txtItemAddressCityState;

  @NonNull
  public final TextView txtItemAddressPostalCode;

  /**
   * When built by bind, btnItemAddress and rootView hold the same object.
   */
  private ItemAddressBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnItemAddress,
      @NonNull CheckableFrameLayout cbItemAddressCurrent,
      @NonNull TextView txtItemAddressAddress, @NonNull TextView txtItemAddressCityState,
      @NonNull TextView txtItemAddressPostalCode) {
    this.rootView = rootView;
    this.btnItemAddress = btnItemAddress;
    this.cbItemAddressCurrent = cbItemAddressCurrent;
    this.txtItemAddressAddress = txtItemAddressAddress;
    this.txtItemAddressCityState = txtItemAddressCityState;
    this.txtItemAddressPostalCode = txtItemAddressPostalCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item root is returned; when attachToParent is true the root is
    // added afterwards, and a null parent then fails on addView.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // Keeps the ID of the view being looked up, so the error message can name it.
    int id;
    missingId: {
      // The root view doubles as the item button.
      FrameLayout btnItemAddress = (FrameLayout) rootView;

      // The button needs no lookup, so cbItemAddressCurrent is the first view that can be missing.
      id = R.id.cbItemAddressCurrent;
      CheckableFrameLayout cbItemAddressCurrent =
          (CheckableFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cbItemAddressCurrent == null) {
        break missingId;
      }

      id = R.id.txtItemAddressAddress;
      TextView txtItemAddressAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtItemAddressAddress == null) {
        break missingId;
      }

      id = R.id.txtItemAddressCityState;
      TextView txtItemAddressCityState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtItemAddressCityState == null) {
        break missingId;
      }

      id = R.id.txtItemAddressPostalCode;
      TextView txtItemAddressPostalCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtItemAddressPostalCode == null) {
        break missingId;
      }

      return new ItemAddressBinding((FrameLayout) rootView, btnItemAddress, cbItemAddressCurrent,
          txtItemAddressAddress, txtItemAddressCityState, txtItemAddressPostalCode);
    }
    // Reached only through a break; for example, a layout without txtItemAddressPostalCode leaves
    // id set to that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
