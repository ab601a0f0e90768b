/*
 * Inflates the fragment_verify_password layout, or takes a root that is already inflated, and
 * binds its root and eight descendant views to typed final fields. Both inflate overloads feed the
 * new root into bind, which looks up each id in turn and builds the object through the private
 * constructor only when all eight are present. A missing view stops the lookups and raises a
 * NullPointerException that names its id. getRoot returns the bound root.
 */
package com.zenrelin.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.PasswordFieldLayout;
import com.zenrelin.ui.view.ValidationLayout;
import com.zenrelin.ui.view.ZiipProgressLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentVerifyPasswordBinding implements ViewBinding {
  /**
   * ConstraintLayout because bind casts the root to that type before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnToolbarBack;

  @NonNull
  public final Button btnVerifyPasswordNext;

  @NonNull
  public final ConstraintLayout clVerifyPassword;

  @NonNull
  public final ZiipProgressLayout loading;

  @NonNull
  public final PasswordFieldLayout pflVerifyPassword;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView verifyPasswordDescription;

  @NonNull
  public final ValidationLayout vlVerifyPassword;

  /**
   * clVerifyPassword and topBar are both ConstraintLayout, so swapping them here or in bind
   * compiles but binds each field to the other container.
   */
  private FragmentVerifyPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnToolbarBack, @NonNull Button btnVerifyPasswordNext,
      @NonNull ConstraintLayout clVerifyPassword, @NonNull ZiipProgressLayout loading,
      @NonNull PasswordFieldLayout pflVerifyPassword, @NonNull ConstraintLayout topBar,
      @NonNull TextView verifyPasswordDescription, @NonNull ValidationLayout vlVerifyPassword) {
    this.rootView = rootView;
    this.btnToolbarBack = btnToolbarBack;
    this.btnVerifyPasswordNext = btnVerifyPasswordNext;
    this.clVerifyPassword = clVerifyPassword;
    this.loading = loading;
    this.pflVerifyPassword = pflVerifyPassword;
    this.topBar = topBar;
    this.verifyPasswordDescription = verifyPasswordDescription;
    this.vlVerifyPassword = vlVerifyPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; a true attachToParent
    // then adds it via addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_verify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it names the first view that was not
    // found, e.g. R.id.pflVerifyPassword when the first four lookups succeed.
    missingId: {
      // btnToolbarBack and topBar reuse ids found in the other settings layouts; the search is
      // confined to rootView's descendants, so the shared ids do not collide.
      id = R.id.btnToolbarBack;
      ImageButton btnToolbarBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarBack == null) {
        break missingId;
      }

      id = R.id.btnVerifyPasswordNext;
      // Cast to Button here, while btnToolbarBack is cast to ImageButton; a view of another class
      // under either id throws ClassCastException instead of reaching the missing-view path.
      Button btnVerifyPasswordNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyPasswordNext == null) {
        break missingId;
      }

      id = R.id.clVerifyPassword;
      ConstraintLayout clVerifyPassword = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVerifyPassword == null) {
        break missingId;
      }

      id = R.id.loading;
      ZiipProgressLayout loading = (ZiipProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pflVerifyPassword;
      // PasswordFieldLayout and ValidationLayout are cast to the exact classes named in the
      // fields, so the layout must declare views of those classes.
      PasswordFieldLayout pflVerifyPassword = (PasswordFieldLayout) ViewBindings.findChildViewById(rootView, id);
      if (pflVerifyPassword == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.verifyPasswordDescription;
      TextView verifyPasswordDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyPasswordDescription == null) {
        break missingId;
      }

      id = R.id.vlVerifyPassword;
      ValidationLayout vlVerifyPassword = (ValidationLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlVerifyPassword == null) {
        break missingId;
      }

      return new FragmentVerifyPasswordBinding((ConstraintLayout) rootView, btnToolbarBack,
          btnVerifyPasswordNext, clVerifyPassword, loading, pflVerifyPassword, topBar,
          verifyPasswordDescription, vlVerifyPassword);
    }
    // id is a resource the layout references, so getResourceName yields a "package:id/name" string
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
