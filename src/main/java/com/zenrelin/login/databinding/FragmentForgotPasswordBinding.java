/*
 * Gives typed access to the views of the fragment_forgot_password layout, so callers need no
 * per-view lookups. Either inflate overload inflates the layout and passes its root to bind. bind
 * finds each required child by id and throws if any is absent; otherwise it hands all of them to
 * the private constructor. getRoot later returns that same root, and every reference is final, so
 * one binding always describes exactly one inflated tree.
 */
package com.zenrelin.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.ValidationLayout;
import com.zenrelin.ui.view.ZiipProgressLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnPasswordReset;

  public final ImageButton btnToolbarBack;

  public final EditText etxtForgotPasswordEmail;

  public final ZiipProgressLayout loading;

  public final ConstraintLayout topBar;

  public final LinearLayout vgBottomBox;

  public final ValidationLayout vlForgotPasswordEmail;

  /**
   * Private, so instances only come from bind, after every child has been found non-null.
   */
  private FragmentForgotPasswordBinding(ConstraintLayout rootView, Button btnPasswordReset,
      ImageButton btnToolbarBack, EditText etxtForgotPasswordEmail, ZiipProgressLayout loading,
      ConstraintLayout topBar, LinearLayout vgBottomBox, ValidationLayout vlForgotPasswordEmail) {
    this.rootView = rootView;
    this.btnPasswordReset = btnPasswordReset;
    this.btnToolbarBack = btnToolbarBack;
    this.etxtForgotPasswordEmail = etxtForgotPasswordEmail;
    this.loading = loading;
    this.topBar = topBar;
    this.vgBottomBox = vgBottomBox;
    this.vlForgotPasswordEmail = vlForgotPasswordEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root unattached and without layout params generated by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // the parent rather than the layout's root. The parent is still passed so the root gets layout
    // params that suit it.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and reaches the
    // throw with id still holding the failing id. The checks run in a fixed order, so if both
    // loading and topBar are missing, only loading is named.
    missingId: {
      id = R.id.btnPasswordReset;
      Button btnPasswordReset = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordReset == null) {
        break missingId;
      }

      id = R.id.btnToolbarBack;
      ImageButton btnToolbarBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarBack == null) {
        break missingId;
      }

      id = R.id.etxtForgotPasswordEmail;
      EditText etxtForgotPasswordEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etxtForgotPasswordEmail == null) {
        break missingId;
      }

      id = R.id.loading;
      ZiipProgressLayout loading = (ZiipProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.vgBottomBox;
      LinearLayout vgBottomBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgBottomBox == null) {
        break missingId;
      }

      id = R.id.vlForgotPasswordEmail;
      ValidationLayout vlForgotPasswordEmail = (ValidationLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlForgotPasswordEmail == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, btnPasswordReset,
          btnToolbarBack, etxtForgotPasswordEmail, loading, topBar, vgBottomBox,
          vlForgotPasswordEmail);
    }
    // getResourceName yields the full package:type/entry name, so the message shows a readable id
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
