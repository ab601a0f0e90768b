/*
 * Gives typed access to the dropdown form of the device row, whose RelativeLayout root contains a
 * radio button image and a device name text. It has the same member names as the plain row binding
 * but inflates item_device_dropdown. inflate creates the views, and bind checks that both children
 * exist before it builds the object.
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

public final class ItemDeviceDropdownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRadioButton;

  @NonNull
  public final TextView tvDeviceName;

  private ItemDeviceDropdownBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRadioButton, @NonNull TextView tvDeviceName) {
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
  public static ItemDeviceDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the caller must place the returned root in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceDropdownBinding bind(@NonNull View rootView) {
    int id;
    // The search order is ivRadioButton, then tvDeviceName; whichever first comes back null ends
    // the block and is reported by name.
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

      // Reached only when both lookups succeeded; the root must be a RelativeLayout.
      return new ItemDeviceDropdownBinding((RelativeLayout) rootView, ivRadioButton, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
