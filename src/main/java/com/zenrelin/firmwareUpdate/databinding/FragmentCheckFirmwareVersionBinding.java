/*
 * Binds the firmware version check screen: a FrameLayout root holding a check button, a back
 * button in a top bar row and a ZiipProgressLayout named loading. A caller goes through inflate,
 * which passes the fresh root to bind. bind resolves all four children by id in a fixed order and
 * throws a NullPointerException naming the first one missing, so a returned object has no null
 * fields.
 */
package com.zenrelin.firmwareUpdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;
import com.zenrelin.ui.view.ZiipProgressLayout;



public final class FragmentCheckFirmwareVersionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCheckFirmwareVersion;

  @NonNull
  public final ImageButton btnToolbarBack;

  /**
   * A custom view from the app's ui.view package; the cast in bind needs the layout to declare
   * this class or a subclass for this id.
   */
  @NonNull
  public final ZiipProgressLayout loading;

  @NonNull
  public final LinearLayout topBar;

  private FragmentCheckFirmwareVersionBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCheckFirmwareVersion, @NonNull ImageButton btnToolbarBack,
      @NonNull ZiipProgressLayout loading, @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.btnCheckFirmwareVersion = btnCheckFirmwareVersion;
    this.btnToolbarBack = btnToolbarBack;
    this.loading = loading;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckFirmwareVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckFirmwareVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the result is the layout root itself; the
    // addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_check_firmware_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckFirmwareVersionBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the check button and back button are found but loading is not, id is
    // R.id.loading at the break, and the thrown message names that resource.
    missingId: {
      id = R.id.btnCheckFirmwareVersion;
      Button btnCheckFirmwareVersion = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCheckFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.btnToolbarBack;
      ImageButton btnToolbarBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarBack == null) {
        break missingId;
      }

      id = R.id.loading;
      ZiipProgressLayout loading = (ZiipProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new FragmentCheckFirmwareVersionBinding((FrameLayout) rootView,
          btnCheckFirmwareVersion, btnToolbarBack, loading, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
