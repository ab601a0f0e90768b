/*
 * Binds the initial device selector layout, whose FrameLayout root holds a confirm button and a
 * device spinner. inflate builds the view tree and hands its root to bind, which finds both
 * children by id and either returns the binding or throws naming the first id it could not find.
 */
package com.zenrelin.deviceSelector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentInitialDeviceSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirmDevice;

  @NonNull
  public final Spinner spinnerDeviceSelector;

  private FragmentInitialDeviceSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnConfirmDevice, @NonNull Spinner spinnerDeviceSelector) {
    this.rootView = rootView;
    this.btnConfirmDevice = btnConfirmDevice;
    this.spinnerDeviceSelector = spinnerDeviceSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitialDeviceSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters are not applied and the caller must attach
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInitialDeviceSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root; attachToParent
    // true then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_initial_device_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitialDeviceSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button first, then spinner; if only the spinner is missing, id is
    // R.id.spinnerDeviceSelector when the block is left and the exception reports that name.
    missingId: {
      id = R.id.btnConfirmDevice;
      Button btnConfirmDevice = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDevice == null) {
        break missingId;
      }

      id = R.id.spinnerDeviceSelector;
      Spinner spinnerDeviceSelector = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerDeviceSelector == null) {
        break missingId;
      }

      return new FragmentInitialDeviceSelectorBinding((FrameLayout) rootView, btnConfirmDevice,
          spinnerDeviceSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
