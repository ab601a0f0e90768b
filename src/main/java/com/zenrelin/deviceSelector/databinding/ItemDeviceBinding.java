/*
 * Binds the single device row layout, a RelativeLayout root with a radio button image and a device
 * name text. Both inflate overloads go through bind, which resolves the two children by id and
 * fails with a NullPointerException naming the first missing id.
 */
package com.zenrelin.deviceSelector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRadioButton;

  @NonNull
  public final TextView tvDeviceName;

  private ItemDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRadioButton,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivRadioButton = ivRadioButton;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the row itself; it is added to parent only when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips construction; id still holds the id of the lookup that
    // returned null, and the exception message turns it into its resource name.
    missingId: {
      id = R.id.ivRadioButton;
      ImageView ivRadioButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRadioButton == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemDeviceBinding((RelativeLayout) rootView, ivRadioButton, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
