/*
 * Binds the fragment_login layout to typed fields, including one included component that is
 * exposed through its own binding class instead of a raw View. inflate creates the view tree and
 * delegates to bind. bind checks every required child in a fixed order, stops at the first absent
 * one with a NullPointerException naming it, and otherwise builds the binding around the root.
 * Callers then read the views from the public final fields and pass getRoot to whatever hosts the
 * layout.
 */
package com.zenrelin.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.databinding.LayoutValidationLabelComponentBinding;
import com.zenrelin.ui.view.PasswordFieldLayout;
import com.zenrelin.ui.view.StickyNestedScrollView;
import com.zenrelin.ui.view.ValidationLayout;
import com.zenrelin.ui.view.ZiipProgressLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentLoginBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView btnForgotPassword;

  public final Button btnLogin;

  public final ImageButton btnToolbarBack;

  public final EditText etxtSignInEmail;

  public final ZiipProgressLayout loading;

  public final StickyNestedScrollView nsvLogin;

  public final PasswordFieldLayout pflSignInPassword;

  /**
   * Holds the binding of the included component, not the view itself, so its children are reached
   * through this object.
   */
  public final LayoutValidationLabelComponentBinding signInErrorLabelComponent;

  public final ConstraintLayout topBar;

  public final LinearLayout vgBottomBox;

  public final ValidationLayout vlSignInEmail;

  public final ValidationLayout vlSignInPassword;

  /**
   * Arguments must follow the order of the fields; adding a view means changing the fields, this
   * constructor and the call at the end of bind together.
   */
  private FragmentLoginBinding(ConstraintLayout rootView, TextView btnForgotPassword,
      Button btnLogin, ImageButton btnToolbarBack, EditText etxtSignInEmail,
      ZiipProgressLayout loading, StickyNestedScrollView nsvLogin,
      PasswordFieldLayout pflSignInPassword,
      LayoutValidationLabelComponentBinding signInErrorLabelComponent, ConstraintLayout topBar,
      LinearLayout vgBottomBox, ValidationLayout vlSignInEmail,
      ValidationLayout vlSignInPassword) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.btnLogin = btnLogin;
    this.btnToolbarBack = btnToolbarBack;
    this.etxtSignInEmail = etxtSignInEmail;
    this.loading = loading;
    this.nsvLogin = nsvLogin;
    this.pflSignInPassword = pflSignInPassword;
    this.signInErrorLabelComponent = signInErrorLabelComponent;
    this.topBar = topBar;
    this.vgBottomBox = vgBottomBox;
    this.vlSignInEmail = vlSignInEmail;
    this.vlSignInPassword = vlSignInPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller is then responsible for adding getRoot
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build fitting layout params while still
    // returning the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so when a check breaks out of this block the throw
    // below reports exactly the view that was absent. If btnLogin and nsvLogin are both missing,
    // btnLogin is reported because it is checked first.
    missingId: {
      id = R.id.btnForgotPassword;
      TextView btnForgotPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnToolbarBack;
      ImageButton btnToolbarBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarBack == null) {
        break missingId;
      }

      id = R.id.etxtSignInEmail;
      EditText etxtSignInEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etxtSignInEmail == null) {
        break missingId;
      }

      id = R.id.loading;
      ZiipProgressLayout loading = (ZiipProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nsvLogin;
      StickyNestedScrollView nsvLogin = (StickyNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsvLogin == null) {
        break missingId;
      }

      id = R.id.pflSignInPassword;
      PasswordFieldLayout pflSignInPassword = (PasswordFieldLayout) ViewBindings.findChildViewById(rootView, id);
      if (pflSignInPassword == null) {
        break missingId;
      }

      id = R.id.signInErrorLabelComponent;
      // Looked up as a plain View because the included layout gets its own binding in the next
      // step.
      View signInErrorLabelComponent = ViewBindings.findChildViewById(rootView, id);
      if (signInErrorLabelComponent == null) {
        break missingId;
      }
      // Wraps the included root in its binding, so this field's type differs from the other views.
      LayoutValidationLabelComponentBinding binding_signInErrorLabelComponent = LayoutValidationLabelComponentBinding.bind(signInErrorLabelComponent);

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

      id = R.id.vlSignInEmail;
      ValidationLayout vlSignInEmail = (ValidationLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlSignInEmail == null) {
        break missingId;
      }

      id = R.id.vlSignInPassword;
      ValidationLayout vlSignInPassword = (ValidationLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlSignInPassword == null) {
        break missingId;
      }

      // The cast only succeeds if the layout root is a ConstraintLayout; it runs after all
      // children have been found.
      return new FragmentLoginBinding((ConstraintLayout) rootView, btnForgotPassword, btnLogin,
          btnToolbarBack, etxtSignInEmail, loading, nsvLogin, pflSignInPassword,
          binding_signInErrorLabelComponent, topBar, vgBottomBox, vlSignInEmail, vlSignInPassword);
    }
    // Turns the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
