/*
 * Binds the firmware update layout: a LinearLayout root holding a close button, an update button,
 * a Material Components circular progress indicator, a top bar and a text view for the current
 * activity. Both inflate overloads end in bind, which looks up these five children by id one after
 * another. It returns a binding only if every lookup succeeds; otherwise it throws naming the
 * first id that came back null.
 */
package com.zenrelin.firmwareUpdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zenrelin.R;



public final class FragmentUpdateFirmwareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDialogClose;

  @NonNull
  public final Button btnUpdateFirmware;

  /**
   * bind casts the found view to CircularProgressIndicator, so the layout must use that type for
   * progressIndicator.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvCurrentActivity;

  private FragmentUpdateFirmwareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDialogClose, @NonNull Button btnUpdateFirmware,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull LinearLayout topBar,
      @NonNull TextView tvCurrentActivity) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.btnUpdateFirmware = btnUpdateFirmware;
    this.progressIndicator = progressIndicator;
    this.topBar = topBar;
    this.tvCurrentActivity = tvCurrentActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation rather than in the inflater, so root stays the inflated
    // view; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_update_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateFirmwareBinding bind(@NonNull View rootView) {
    int id;
    // The order is close button, update button, progress indicator, top bar, then activity text;
    // id is overwritten before each search, so after a break it marks the failed lookup, e.g.
    // R.id.topBar when only the top bar is absent.
    missingId: {
      id = R.id.btnDialogClose;
      ImageButton btnDialogClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.btnUpdateFirmware;
      Button btnUpdateFirmware = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateFirmware == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvCurrentActivity;
      TextView tvCurrentActivity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentActivity == null) {
        break missingId;
      }

      return new FragmentUpdateFirmwareBinding((LinearLayout) rootView, btnDialogClose,
          btnUpdateFirmware, progressIndicator, topBar, tvCurrentActivity);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
