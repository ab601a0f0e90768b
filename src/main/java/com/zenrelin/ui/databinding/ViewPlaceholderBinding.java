/*
 * Gives typed access to a placeholder view made of three TextView fields and an ImageView. inflate
 * attaches the layout's views to a given parent and binds that parent, so the parent is the root.
 * bind looks the four children up one after another. On the first null it throws with that view's
 * resource name instead of building a partial binding.
 */
package com.zenrelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;

/**
 * Binds {@code layout/view_placeholder.xml}.
 */
public final class ViewPlaceholderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnPlaceholderView;

  @NonNull
  public final ImageView ivPlaceholderView;

  @NonNull
  public final TextView txtPlaceholderViewDescription;

  @NonNull
  public final TextView txtPlaceholderViewTitle;

  private ViewPlaceholderBinding(@NonNull View rootView, @NonNull TextView btnPlaceholderView,
      @NonNull ImageView ivPlaceholderView, @NonNull TextView txtPlaceholderViewDescription,
      @NonNull TextView txtPlaceholderViewTitle) {
    this.rootView = rootView;
    this.btnPlaceholderView = btnPlaceholderView;
    this.ivPlaceholderView = ivPlaceholderView;
    this.txtPlaceholderViewDescription = txtPlaceholderViewDescription;
    this.txtPlaceholderViewTitle = txtPlaceholderViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front because the views are inflated into this parent and it is then
    // returned as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_placeholder, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPlaceholderBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // The lookup order fixes which ID is reported. With the image and description both absent, the
    // search stops at ivPlaceholderView and reports it, never reaching
    // txtPlaceholderViewDescription.
    missingId: {
      TextView btnPlaceholderView = ViewBindings.findChildViewById(rootView, R.id.btnPlaceholderView);
      if (btnPlaceholderView == null) {
        id = R.id.btnPlaceholderView;
        break missingId;
      }

      ImageView ivPlaceholderView = ViewBindings.findChildViewById(rootView, R.id.ivPlaceholderView);
      if (ivPlaceholderView == null) {
        id = R.id.ivPlaceholderView;
        break missingId;
      }

      TextView txtPlaceholderViewDescription = ViewBindings.findChildViewById(rootView, R.id.txtPlaceholderViewDescription);
      if (txtPlaceholderViewDescription == null) {
        id = R.id.txtPlaceholderViewDescription;
        break missingId;
      }

      TextView txtPlaceholderViewTitle = ViewBindings.findChildViewById(rootView, R.id.txtPlaceholderViewTitle);
      if (txtPlaceholderViewTitle == null) {
        id = R.id.txtPlaceholderViewTitle;
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every public field is non-null.
      return new ViewPlaceholderBinding(rootView, btnPlaceholderView, ivPlaceholderView,
          txtPlaceholderViewDescription, txtPlaceholderViewTitle);
    }
    // Resolves the stored ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
