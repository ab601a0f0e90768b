/*
 * Gives typed access to a password field made of an EditText and an ImageButton. inflate adds the
 * layout's views into the supplied parent and binds that parent, so the parent is the root. bind
 * finds both children and fails with the resource name of the first missing one.
 */
package com.zenrelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;

/**
 * Binds {@code layout/password_field_layout.xml}.
 */
public final class PasswordFieldLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final ImageButton passwordRevealButton;

  private PasswordFieldLayoutBinding(@NonNull View rootView,
      @NonNull EditText passwordEditText, @NonNull ImageButton passwordRevealButton) {
    this.rootView = rootView;
    this.passwordEditText = passwordEditText;
    this.passwordRevealButton = passwordRevealButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated into this parent and the parent becomes the root, so it cannot be
    // absent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.password_field_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PasswordFieldLayoutBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Lookups run in field order. If neither view exists, the exception names passwordEditText,
    // because the block is left at the first miss and passwordRevealButton is never searched.
    missingId: {
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, R.id.passwordEditText);
      if (passwordEditText == null) {
        id = R.id.passwordEditText;
        break missingId;
      }

      ImageButton passwordRevealButton = ViewBindings.findChildViewById(rootView, R.id.passwordRevealButton);
      if (passwordRevealButton == null) {
        id = R.id.passwordRevealButton;
        break missingId;
      }

      return new PasswordFieldLayoutBinding(rootView, passwordEditText, passwordRevealButton);
    }
    // getResourceName makes the message readable, naming the view instead of printing its integer
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
