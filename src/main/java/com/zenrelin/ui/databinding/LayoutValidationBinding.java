/*
 * Wraps the views of the validation layout so callers reach them through typed fields instead of
 * repeated lookups. inflate adds the layout's views straight into a given parent and then passes
 * that parent to bind, so the parent itself becomes the binding's root. bind looks up each
 * required child in a fixed order. It either builds the binding with all four views or throws on
 * the first one it cannot find.
 */
package com.zenrelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;

/**
 * Binds {@code layout/layout_validation.xml}.
 */
public final class LayoutValidationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerVl;

  @NonNull
  public final TextView txtVlError;

  @NonNull
  public final TextView txtVlTitle;

  @NonNull
  public final LinearLayout vgVlContent;

  private LayoutValidationBinding(@NonNull View rootView, @NonNull View dividerVl,
      @NonNull TextView txtVlError, @NonNull TextView txtVlTitle,
      @NonNull LinearLayout vgVlContent) {
    this.rootView = rootView;
    this.dividerVl = dividerVl;
    this.txtVlError = txtVlError;
    this.txtVlTitle = txtVlTitle;
    this.vgVlContent = vgVlContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutValidationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are attached directly to it and it then
    // serves as the root, so without one there is nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_validation, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutValidationBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup record its ID and jump past the constructor call,
    // so only a complete set of four views reaches the return. If dividerVl is present but
    // txtVlError and txtVlTitle are both absent, id ends as txtVlError, because the lookups stop
    // at the first miss.
    missingId: {
      View dividerVl = ViewBindings.findChildViewById(rootView, R.id.dividerVl);
      if (dividerVl == null) {
        id = R.id.dividerVl;
        break missingId;
      }

      TextView txtVlError = ViewBindings.findChildViewById(rootView, R.id.txtVlError);
      if (txtVlError == null) {
        id = R.id.txtVlError;
        break missingId;
      }

      TextView txtVlTitle = ViewBindings.findChildViewById(rootView, R.id.txtVlTitle);
      if (txtVlTitle == null) {
        id = R.id.txtVlTitle;
        break missingId;
      }

      LinearLayout vgVlContent = ViewBindings.findChildViewById(rootView, R.id.vgVlContent);
      if (vgVlContent == null) {
        id = R.id.vgVlContent;
        break missingId;
      }

      return new LayoutValidationBinding(rootView, dividerVl, txtVlError, txtVlTitle, vgVlContent);
    }
    // Turns the numeric ID into its resource name so the exception message names the view rather
    // than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
