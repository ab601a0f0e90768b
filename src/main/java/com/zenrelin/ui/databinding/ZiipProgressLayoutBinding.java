/*
 * Gives typed access to a progress layout holding a ZiipProgressBar together with four Space
 * views. inflate adds the layout's views into the given parent and binds that parent, so the
 * parent is the root. bind looks up the four spaces and the progress bar in a fixed order. It
 * either returns a binding holding all five or throws with the resource name of the first missing
 * one.
 */
package com.zenrelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;
import com.zenrelin.ui.view.ZiipProgressBar;

/**
 * Binds the progress layout.
 */
public final class ZiipProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Space endSpace;

  @NonNull
  public final Space startSpace;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final ZiipProgressBar ziipProgress;

  private ZiipProgressLayoutBinding(@NonNull View rootView, @NonNull Space bottomSpace,
      @NonNull Space endSpace, @NonNull Space startSpace, @NonNull Space topSpace,
      @NonNull ZiipProgressBar ziipProgress) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.endSpace = endSpace;
    this.startSpace = startSpace;
    this.topSpace = topSpace;
    this.ziipProgress = ziipProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZiipProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent receives the inflated views and is then the root, so a null parent is rejected
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ziip_progress_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ZiipProgressLayoutBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Spaces are checked before the progress bar, so if ziipProgress and topSpace are both missing
    // the message names topSpace. ziipProgress is reported only when all four spaces are present.
    missingId: {
      Space bottomSpace = ViewBindings.findChildViewById(rootView, R.id.bottomSpace);
      if (bottomSpace == null) {
        id = R.id.bottomSpace;
        break missingId;
      }

      Space endSpace = ViewBindings.findChildViewById(rootView, R.id.endSpace);
      if (endSpace == null) {
        id = R.id.endSpace;
        break missingId;
      }

      Space startSpace = ViewBindings.findChildViewById(rootView, R.id.startSpace);
      if (startSpace == null) {
        id = R.id.startSpace;
        break missingId;
      }

      Space topSpace = ViewBindings.findChildViewById(rootView, R.id.topSpace);
      if (topSpace == null) {
        id = R.id.topSpace;
        break missingId;
      }

      ZiipProgressBar ziipProgress = ViewBindings.findChildViewById(rootView, R.id.ziipProgress);
      if (ziipProgress == null) {
        id = R.id.ziipProgress;
        break missingId;
      }

      // Every field is set from a successful lookup, so callers can use any of them without null
      // checks.
      return new ZiipProgressLayoutBinding(rootView, bottomSpace, endSpace, startSpace, topSpace,
          ziipProgress);
    }
    // Looks up the resource name for the stored ID so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
