/*
 * Gives typed access to a ConstraintLayout component holding one text view. Unlike a parent-rooted
 * binding, inflate here creates a fresh root view from the layout and attaches it to a parent only
 * on request. bind then checks for the single required child and wraps the root.
 */
package com.zenrelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;

/**
 * Binds {@code layout/layout_validation_label_component.xml}.
 */
public final class LayoutValidationLabelComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnValidationErrorNextError;

  private LayoutValidationLabelComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnValidationErrorNextError) {
    this.rootView = rootView;
    this.btnValidationErrorNextError = btnValidationErrorNextError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutValidationLabelComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the returned root stands alone until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutValidationLabelComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent, when given, only informs how the new
    // root is built, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_validation_label_component, parent, false);
    // Passing attachToParent as true needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutValidationLabelComponentBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    missingId: {
      TextView btnValidationErrorNextError = ViewBindings.findChildViewById(rootView, R.id.btnValidationErrorNextError);
      if (btnValidationErrorNextError == null) {
        id = R.id.btnValidationErrorNextError;
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view exception.
      return new LayoutValidationLabelComponentBinding((ConstraintLayout) rootView,
          btnValidationErrorNextError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
