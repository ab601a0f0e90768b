/*
 * Holds typed references to the views of the device selector layout: a confirm button plus, for
 * each of the GX, HALO and OX devices, a container and a selection text view. Callers get an
 * instance from inflate, which inflates the layout and passes its root to bind, or they call bind
 * directly on a root they already have. bind looks up every required child by id and throws if any
 * is absent, so a returned binding has all fields set.
 */
package com.zenrelin.deviceSelector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentDeviceSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmDevice;

  @NonNull
  public final LinearLayout llZiipGxContainer;

  @NonNull
  public final LinearLayout llZiipHaloContainer;

  @NonNull
  public final LinearLayout llZiipOxContainer;

  @NonNull
  public final TextView tvZiipGxSelected;

  @NonNull
  public final TextView tvZiipHaloSelected;

  @NonNull
  public final TextView tvZiipOxSelected;

  /**
   * Private, so instances come only from bind after every view has been found; the fields are
   * final and never change.
   */
  private FragmentDeviceSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirmDevice, @NonNull LinearLayout llZiipGxContainer,
      @NonNull LinearLayout llZiipHaloContainer, @NonNull LinearLayout llZiipOxContainer,
      @NonNull TextView tvZiipGxSelected, @NonNull TextView tvZiipHaloSelected,
      @NonNull TextView tvZiipOxSelected) {
    this.rootView = rootView;
    this.btnConfirmDevice = btnConfirmDevice;
    this.llZiipGxContainer = llZiipGxContainer;
    this.llZiipHaloContainer = llZiipHaloContainer;
    this.llZiipOxContainer = llZiipOxContainer;
    this.tvZiipGxSelected = tvZiipGxSelected;
    this.tvZiipHaloSelected = tvZiipHaloSelected;
    this.tvZiipOxSelected = tvZiipOxSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // parent and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own view rather than the parent;
    // when attachToParent is true it is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_device_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before it searches, so on a break id names the first view that was
    // not found; e.g. with the button and GX container present but no HALO container, id ends as
    // R.id.llZiipHaloContainer and the message names it.
    missingId: {
      id = R.id.btnConfirmDevice;
      Button btnConfirmDevice = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDevice == null) {
        break missingId;
      }

      id = R.id.llZiipGxContainer;
      LinearLayout llZiipGxContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llZiipGxContainer == null) {
        break missingId;
      }

      id = R.id.llZiipHaloContainer;
      LinearLayout llZiipHaloContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llZiipHaloContainer == null) {
        break missingId;
      }

      id = R.id.llZiipOxContainer;
      LinearLayout llZiipOxContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llZiipOxContainer == null) {
        break missingId;
      }

      id = R.id.tvZiipGxSelected;
      TextView tvZiipGxSelected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvZiipGxSelected == null) {
        break missingId;
      }

      id = R.id.tvZiipHaloSelected;
      TextView tvZiipHaloSelected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvZiipHaloSelected == null) {
        break missingId;
      }

      id = R.id.tvZiipOxSelected;
      TextView tvZiipOxSelected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvZiipOxSelected == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, matching the type of the rootView
      // field.
      return new FragmentDeviceSelectorBinding((LinearLayout) rootView, btnConfirmDevice,
          llZiipGxContainer, llZiipHaloContainer, llZiipOxContainer, tvZiipGxSelected,
          tvZiipHaloSelected, tvZiipOxSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
