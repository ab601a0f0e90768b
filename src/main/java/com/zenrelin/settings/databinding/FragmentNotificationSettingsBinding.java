/*
 * Inflates the fragment_notification_settings layout, or takes a root that is already inflated,
 * and holds typed references to that root and four views found beneath it by id. Both inflate
 * overloads end in bind, and bind calls the private constructor only after all four lookups
 * succeed, so no instance exists with a missing view. The fields are final and set once, and
 * getRoot hands the root back for display.
 */
package com.zenrelin.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentNotificationSettingsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to that class; a root of any other
   * class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView btnNotificationOpenAppSettings;

  @NonNull
  public final ImageButton btnToolbarBack;

  @NonNull
  public final ConstraintLayout topBar;

  private FragmentNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView body, @NonNull TextView btnNotificationOpenAppSettings,
      @NonNull ImageButton btnToolbarBack, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.body = body;
    this.btnNotificationOpenAppSettings = btnNotificationOpenAppSettings;
    this.btnToolbarBack = btnToolbarBack;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives the root no layout params from a container and leaves it
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, so parent only supplies layout params, and the view is added
    // explicitly below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the first missing view; e.g.
    // body found but btnNotificationOpenAppSettings absent ends with id =
    // R.id.btnNotificationOpenAppSettings.
    missingId: {
      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btnNotificationOpenAppSettings;
      TextView btnNotificationOpenAppSettings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationOpenAppSettings == null) {
        break missingId;
      }

      id = R.id.btnToolbarBack;
      ImageButton btnToolbarBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarBack == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new FragmentNotificationSettingsBinding((ConstraintLayout) rootView, body,
          btnNotificationOpenAppSettings, btnToolbarBack, topBar);
    }
    // getResourceName yields "package:id/name", e.g.
    // "<package>:id/btnNotificationOpenAppSettings", which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
