/*
 * Exposes the views of the fragment_signup layout (name, email and password fields with their
 * validation layouts, two checkable boxes with their texts, the sign-up button and an included
 * error label component) as public final fields. The two inflate overloads create the tree and
 * delegate to bind. bind looks up each required child in a fixed order, ending with a
 * NullPointerException that names the first absent one, and otherwise constructs the binding.
 * getRoot returns the ConstraintLayout that bind was given, which is the view callers install as
 * the fragment's content.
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
import com.zenrelin.ui.view.cb.CheckableFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentSignupBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view that was passed to bind.
   */
  private final ConstraintLayout rootView;

  public final Button btnSignUp;

  public final ImageButton btnToolbarBack;

  public final CheckableFrameLayout cbSignUpPrivacyPolicy;

  public final CheckableFrameLayout cbSignUpTermsAndConditions;

  public final EditText etxtSignUpEmail;

  public final EditText etxtSignUpFirstName;

  public final EditText etxtSignUpLastName;

  public final ZiipProgressLayout loading;

  public final StickyNestedScrollView nsvSignUp;

  public final PasswordFieldLayout pflSignUpPassword;

  /**
   * Typed as the component's binding, not a View, because bind wraps the included root before
   * storing it.
   */
  public final LayoutValidationLabelComponentBinding signUpErrorLabelComponent;

  public final ConstraintLayout topBar;

  public final TextView txtSignUpPrivacyPolicy;

  public final TextView txtSignUpTermsAndConditions;

  public final LinearLayout vgBottomBox;

  public final ValidationLayout vlSignUpEmail;

  public final ValidationLayout vlSignUpFirstName;

  public final ValidationLayout vlSignUpLastName;

  public final ValidationLayout vlSignUpPassword;

  /**
   * Parameter order matches the field order and the argument order in the return statement of
   * bind; all three must change together when the layout gains or loses a view.
   */
  private FragmentSignupBinding(ConstraintLayout rootView, Button btnSignUp,
      ImageButton btnToolbarBack, CheckableFrameLayout cbSignUpPrivacyPolicy,
      CheckableFrameLayout cbSignUpTermsAndConditions, EditText etxtSignUpEmail,
      EditText etxtSignUpFirstName, EditText etxtSignUpLastName, ZiipProgressLayout loading,
      StickyNestedScrollView nsvSignUp, PasswordFieldLayout pflSignUpPassword,
      LayoutValidationLabelComponentBinding signUpErrorLabelComponent, ConstraintLayout topBar,
      TextView txtSignUpPrivacyPolicy, TextView txtSignUpTermsAndConditions,
      LinearLayout vgBottomBox, ValidationLayout vlSignUpEmail, ValidationLayout vlSignUpFirstName,
      ValidationLayout vlSignUpLastName, ValidationLayout vlSignUpPassword) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.btnToolbarBack = btnToolbarBack;
    this.cbSignUpPrivacyPolicy = cbSignUpPrivacyPolicy;
    this.cbSignUpTermsAndConditions = cbSignUpTermsAndConditions;
    this.etxtSignUpEmail = etxtSignUpEmail;
    this.etxtSignUpFirstName = etxtSignUpFirstName;
    this.etxtSignUpLastName = etxtSignUpLastName;
    this.loading = loading;
    this.nsvSignUp = nsvSignUp;
    this.pflSignUpPassword = pflSignUpPassword;
    this.signUpErrorLabelComponent = signUpErrorLabelComponent;
    this.topBar = topBar;
    this.txtSignUpPrivacyPolicy = txtSignUpPrivacyPolicy;
    this.txtSignUpTermsAndConditions = txtSignUpTermsAndConditions;
    this.vgBottomBox = vgBottomBox;
    this.vlSignUpEmail = vlSignUpEmail;
    this.vlSignUpFirstName = vlSignUpFirstName;
    this.vlSignUpLastName = vlSignUpLastName;
    this.vlSignUpPassword = vlSignUpPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: with true, LayoutInflater would return the parent
    // instead of the new root, and bind needs the root. The parent is still passed so its layout
    // params are applied.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Every lookup writes id first, so a break from this labeled block leaves id naming the view
    // that failed. Checks go in a fixed order, so only the first missing view is reported; if both
    // vlSignUpEmail and vlSignUpPassword are absent, the message names vlSignUpEmail. A child that
    // is found but has the wrong class fails at its cast with ClassCastException instead.
    missingId: {
      id = R.id.btnSignUp;
      Button btnSignUp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.btnToolbarBack;
      ImageButton btnToolbarBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarBack == null) {
        break missingId;
      }

      id = R.id.cbSignUpPrivacyPolicy;
      CheckableFrameLayout cbSignUpPrivacyPolicy = (CheckableFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cbSignUpPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.cbSignUpTermsAndConditions;
      CheckableFrameLayout cbSignUpTermsAndConditions = (CheckableFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cbSignUpTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.etxtSignUpEmail;
      EditText etxtSignUpEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etxtSignUpEmail == null) {
        break missingId;
      }

      id = R.id.etxtSignUpFirstName;
      EditText etxtSignUpFirstName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etxtSignUpFirstName == null) {
        break missingId;
      }

      id = R.id.etxtSignUpLastName;
      EditText etxtSignUpLastName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etxtSignUpLastName == null) {
        break missingId;
      }

      id = R.id.loading;
      ZiipProgressLayout loading = (ZiipProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nsvSignUp;
      StickyNestedScrollView nsvSignUp = (StickyNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsvSignUp == null) {
        break missingId;
      }

      id = R.id.pflSignUpPassword;
      PasswordFieldLayout pflSignUpPassword = (PasswordFieldLayout) ViewBindings.findChildViewById(rootView, id);
      if (pflSignUpPassword == null) {
        break missingId;
      }

      id = R.id.signUpErrorLabelComponent;
      // Fetched as a plain View because it is the root of an included layout, which gets its own
      // binding next.
      View signUpErrorLabelComponent = ViewBindings.findChildViewById(rootView, id);
      if (signUpErrorLabelComponent == null) {
        break missingId;
      }
      // The included root is wrapped in its binding before the remaining lookups run, so any
      // failure inside this call comes before topBar and later views are checked.
      LayoutValidationLabelComponentBinding binding_signUpErrorLabelComponent = LayoutValidationLabelComponentBinding.bind(signUpErrorLabelComponent);

      id = R.id.topBar;
      ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtSignUpPrivacyPolicy;
      TextView txtSignUpPrivacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSignUpPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtSignUpTermsAndConditions;
      TextView txtSignUpTermsAndConditions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSignUpTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.vgBottomBox;
      LinearLayout vgBottomBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgBottomBox == null) {
        break missingId;
      }

      id = R.id.vlSignUpEmail;
      ValidationLayout vlSignUpEmail = (ValidationLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlSignUpEmail == null) {
        break missingId;
      }

      id = R.id.vlSignUpFirstName;
      ValidationLayout vlSignUpFirstName = (ValidationLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlSignUpFirstName == null) {
        break missingId;
      }

      id = R.id.vlSignUpLastName;
      ValidationLayout vlSignUpLastName = (ValidationLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlSignUpLastName == null) {
        break missingId;
      }

      id = R.id.vlSignUpPassword;
      ValidationLayout vlSignUpPassword = (ValidationLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlSignUpPassword == null) {
        break missingId;
      }

      // Reached only when all nineteen child lookups succeeded; the root cast requires the
      // layout's top element to be a ConstraintLayout.
      return new FragmentSignupBinding((ConstraintLayout) rootView, btnSignUp, btnToolbarBack,
          cbSignUpPrivacyPolicy, cbSignUpTermsAndConditions, etxtSignUpEmail, etxtSignUpFirstName,
          etxtSignUpLastName, loading, nsvSignUp, pflSignUpPassword, binding_signUpErrorLabelComponent,
          topBar, txtSignUpPrivacyPolicy, txtSignUpTermsAndConditions, vgBottomBox, vlSignUpEmail,
          vlSignUpFirstName, vlSignUpLastName, vlSignUpPassword);
    }
    // The exception names the missing view in package:type/entry form, which points straight at
    // the id to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
