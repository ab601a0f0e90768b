/*
 * Binds the fragment_welcome layout, which holds the login and sign-up buttons, a header, the
 * terms and privacy text, two images and a placeholder view, to typed fields. inflate creates the
 * tree and delegates to bind. bind requires every child to be present and names the first missing
 * one in a NullPointerException; otherwise it returns an instance whose getRoot is the
 * ConstraintLayout it was given.
 */
package com.zenrelin.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentWelcomeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnLogin;

  public final MaterialButton btnSignUp;

  public final AppCompatTextView header;

  /**
   * Typed as plain View, so the layout may use any view class for this id.
   */
  public final View navBarPlaceholder;

  public final AppCompatTextView txtTermsAndConditionsAndPrivacyPolicy;

  public final ImageView welcomeImage;

  public final ImageView ziipLogo;

  private FragmentWelcomeBinding(ConstraintLayout rootView, Button btnLogin,
      MaterialButton btnSignUp, AppCompatTextView header, View navBarPlaceholder,
      AppCompatTextView txtTermsAndConditionsAndPrivacyPolicy, ImageView welcomeImage,
      ImageView ziipLogo) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSignUp = btnSignUp;
    this.header = header;
    this.navBarPlaceholder = navBarPlaceholder;
    this.txtTermsAndConditionsAndPrivacyPolicy = txtTermsAndConditionsAndPrivacyPolicy;
    this.welcomeImage = welcomeImage;
    this.ziipLogo = ziipLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent; adding it happens
    // just below when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // id is set before each lookup, so a break out of this block lets the throw report the view
    // that failed. Order matters: if both header and ziipLogo are missing, header is named.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      MaterialButton btnSignUp = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatTextView header = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.navBarPlaceholder;
      // No cast here, so any view with this id is accepted.
      View navBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (navBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.txtTermsAndConditionsAndPrivacyPolicy;
      AppCompatTextView txtTermsAndConditionsAndPrivacyPolicy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTermsAndConditionsAndPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.welcomeImage;
      ImageView welcomeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeImage == null) {
        break missingId;
      }

      id = R.id.ziipLogo;
      ImageView ziipLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ziipLogo == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new FragmentWelcomeBinding((ConstraintLayout) rootView, btnLogin, btnSignUp, header,
          navBarPlaceholder, txtTermsAndConditionsAndPrivacyPolicy, welcomeImage, ziipLogo);
    }
    // The id becomes its package:type/entry name, making the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
