/*
 * Binds the password change layout to typed fields. bind looks up twelve required children: three
 * PasswordFieldLayout inputs for the current, new and confirmed password, a ValidationLayout for
 * each of them, an included error label, and the controls around them. The lookups run one after
 * another, and the first absent id ends the walk with an exception, so a returned binding has
 * found every view. inflate builds the tree from R.layout.fragment_edit_password and then calls
 * bind, and getRoot exposes the root as ConstraintLayout.
 */
package com.zenrelin.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;
import com.zenrelin.ui.databinding.LayoutValidationLabelComponentBinding;
import com.zenrelin.ui.view.PasswordFieldLayout;
import com.zenrelin.ui.view.ValidationLayout;
import com.zenrelin.ui.view.ZiipProgressLayout;

/**
 * Built only by bind through the private constructor; the fields never change after that.
 */
public final class FragmentEditPasswordBinding implements ViewBinding {

    public final Button btnSave;

    public final ImageButton btnToolbarBack;

    /**
     * Holds the included error label as its own binding, not as a View.
     */
    public final LayoutValidationLabelComponentBinding editPasswordErrorLabelComponent;

    public final ZiipProgressLayout loading;

    public final NestedScrollView nsvEditPassword;

    public final PasswordFieldLayout pflConfirmPassword;

    public final PasswordFieldLayout pflCurrentPassword;

    public final PasswordFieldLayout pflNewPassword;

    /**
     * Kept private and exposed only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout topBar;

    public final ValidationLayout vlConfirmPassword;

    public final ValidationLayout vlCurrentPassword;

    public final ValidationLayout vlNewPassword;

    /**
     * Only assigns fields; all checking has already been done by bind.
     */
    private FragmentEditPasswordBinding(
        ConstraintLayout rootView,
        Button btnSave,
        ImageButton btnToolbarBack,
        LayoutValidationLabelComponentBinding editPasswordErrorLabelComponent,
        ZiipProgressLayout loading,
        NestedScrollView nsvEditPassword,
        PasswordFieldLayout pflConfirmPassword,
        PasswordFieldLayout pflCurrentPassword,
        PasswordFieldLayout pflNewPassword,
        ConstraintLayout topBar,
        ValidationLayout vlConfirmPassword,
        ValidationLayout vlCurrentPassword,
        ValidationLayout vlNewPassword
    ) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnToolbarBack = btnToolbarBack;
        this.editPasswordErrorLabelComponent = editPasswordErrorLabelComponent;
        this.loading = loading;
        this.nsvEditPassword = nsvEditPassword;
        this.pflConfirmPassword = pflConfirmPassword;
        this.pflCurrentPassword = pflCurrentPassword;
        this.pflNewPassword = pflNewPassword;
        this.topBar = topBar;
        this.vlConfirmPassword = vlConfirmPassword;
        this.vlCurrentPassword = vlCurrentPassword;
        this.vlNewPassword = vlNewPassword;
    }

    /**
     * The lookup order here starts with btnSave and ends with vlNewPassword. When several ids are
     * missing, the earliest in this order is the one reported; with both pflCurrentPassword and
     * vlCurrentPassword absent, the message names pflCurrentPassword.
     */
    public static FragmentEditPasswordBinding bind(View view) {
        // i is moved to each id just before its lookup, so it names the failing view when the
        // chain stops.
        int i = R.id.btnSave;
        Button btnSave = (Button) ViewBindings.findChildViewById(view, R.id.btnSave);
        if (btnSave != null) {
            i = R.id.btnToolbarBack;
            ImageButton btnToolbarBack = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnToolbarBack);
            if (btnToolbarBack != null) {
                i = R.id.editPasswordErrorLabelComponent;
                // The error label id belongs to an included layout, so it is found as a View and
                // handed to its own binding class.
                View errorLabelView = ViewBindings.findChildViewById(view, R.id.editPasswordErrorLabelComponent);
                if (errorLabelView != null) {
                    LayoutValidationLabelComponentBinding editPasswordErrorLabelComponent = LayoutValidationLabelComponentBinding.bind(errorLabelView);
                    i = R.id.loading;
                    ZiipProgressLayout loading = (ZiipProgressLayout) ViewBindings.findChildViewById(view, R.id.loading);
                    if (loading != null) {
                        i = R.id.nsvEditPassword;
                        NestedScrollView nsvEditPassword = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.nsvEditPassword);
                        if (nsvEditPassword != null) {
                            i = R.id.pflConfirmPassword;
                            // A child with this id but another class fails at the cast with
                            // ClassCastException, not with the missing-view message.
                            PasswordFieldLayout pflConfirmPassword = (PasswordFieldLayout) ViewBindings.findChildViewById(view, R.id.pflConfirmPassword);
                            if (pflConfirmPassword != null) {
                                i = R.id.pflCurrentPassword;
                                PasswordFieldLayout pflCurrentPassword = (PasswordFieldLayout) ViewBindings.findChildViewById(view, R.id.pflCurrentPassword);
                                if (pflCurrentPassword != null) {
                                    i = R.id.pflNewPassword;
                                    PasswordFieldLayout pflNewPassword = (PasswordFieldLayout) ViewBindings.findChildViewById(view, R.id.pflNewPassword);
                                    if (pflNewPassword != null) {
                                        i = R.id.topBar;
                                        ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.topBar);
                                        if (topBar != null) {
                                            i = R.id.vlConfirmPassword;
                                            ValidationLayout vlConfirmPassword = (ValidationLayout) ViewBindings.findChildViewById(view, R.id.vlConfirmPassword);
                                            if (vlConfirmPassword != null) {
                                                i = R.id.vlCurrentPassword;
                                                ValidationLayout vlCurrentPassword = (ValidationLayout) ViewBindings.findChildViewById(view, R.id.vlCurrentPassword);
                                                if (vlCurrentPassword != null) {
                                                    i = R.id.vlNewPassword;
                                                    ValidationLayout vlNewPassword = (ValidationLayout) ViewBindings.findChildViewById(view, R.id.vlNewPassword);
                                                    if (vlNewPassword != null) {
                                                        // Reached only when all twelve lookups returned a
                                                        // view; the root cast requires the layout's top
                                                        // element to be a ConstraintLayout.
                                                        return new FragmentEditPasswordBinding(
                                                            (ConstraintLayout) view,
                                                            btnSave,
                                                            btnToolbarBack,
                                                            editPasswordErrorLabelComponent,
                                                            loading,
                                                            nsvEditPassword,
                                                            pflConfirmPassword,
                                                            pflCurrentPassword,
                                                            pflNewPassword,
                                                            topBar,
                                                            vlConfirmPassword,
                                                            vlCurrentPassword,
                                                            vlNewPassword
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup leads here. The resource name of i, in the form
        // package:id/vlNewPassword for example, points the message at the layout entry to check.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(message);
    }

    /**
     * No parent is given, so the root gets no layout params from a container.
     */
    public static FragmentEditPasswordBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached, lets viewGroup supply layout params, and attaches by hand only when
     * asked; viewGroup must not be null if attachToParent is true.
     */
    public static FragmentEditPasswordBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.fragment_edit_password, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // If bind throws after an attach, the tree stays added to viewGroup.
        return bind(view);
    }
}
