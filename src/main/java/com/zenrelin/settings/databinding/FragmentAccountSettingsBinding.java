/*
 * Connects the account settings layout to typed fields. inflate builds the view tree and passes it
 * to bind, and bind looks up seventeen child views by id, stopping at the first one that is
 * absent. The private constructor runs only after every lookup has found its view, so each view
 * field of a returned binding was actually found. The error label is an included layout and is
 * kept as its own nested binding rather than as a View. Callers either inflate a fresh tree or
 * call bind on a tree that already exists, and they reach the root through getRoot.
 */
package com.zenrelin.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenrelin.R;
import com.zenrelin.ui.databinding.LayoutValidationLabelComponentBinding;
import com.zenrelin.ui.view.ValidationLayout;
import com.zenrelin.ui.view.ZiipProgressLayout;

/**
 * Instances come only from bind, because the constructor is private; every field is final and is
 * set once.
 */
public final class FragmentAccountSettingsBinding implements ViewBinding {

    /**
     * Wraps the included error label layout, so its inner views are reached through this nested
     * binding and not through this class.
     */
    public final LayoutValidationLabelComponentBinding accountSettingErrorLabelComponent;

    public final Button btnAccountSettingEmailEdit;

    public final Button btnAccountSettingPasswordEdit;

    public final MaterialButton btnDeleteAccount;

    public final Button btnSave;

    public final ImageButton btnToolbarBack;

    public final EditText etxtAccountSettingFirstName;

    public final EditText etxtAccountSettingLastName;

    public final ZiipProgressLayout loading;

    public final NestedScrollView nsvAccountSetting;

    /**
     * Kept private, so callers reach the root only through getRoot, which returns it as
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout topBar;

    public final TextView txtAccountSettingEmail;

    public final TextView txtAccountSettingPassword;

    public final ValidationLayout vlAccountSettingEmail;

    public final ValidationLayout vlAccountSettingFirstName;

    public final ValidationLayout vlAccountSettingLastName;

    public final ValidationLayout vlAccountSettingPassword;

    /**
     * Only stores the views that bind has already found; it does no lookups or checks of its own.
     */
    private FragmentAccountSettingsBinding(
        ConstraintLayout rootView,
        LayoutValidationLabelComponentBinding accountSettingErrorLabelComponent,
        Button btnAccountSettingEmailEdit,
        Button btnAccountSettingPasswordEdit,
        MaterialButton btnDeleteAccount,
        Button btnSave,
        ImageButton btnToolbarBack,
        EditText etxtAccountSettingFirstName,
        EditText etxtAccountSettingLastName,
        ZiipProgressLayout loading,
        NestedScrollView nsvAccountSetting,
        ConstraintLayout topBar,
        TextView txtAccountSettingEmail,
        TextView txtAccountSettingPassword,
        ValidationLayout vlAccountSettingEmail,
        ValidationLayout vlAccountSettingFirstName,
        ValidationLayout vlAccountSettingLastName,
        ValidationLayout vlAccountSettingPassword
    ) {
        this.rootView = rootView;
        this.accountSettingErrorLabelComponent = accountSettingErrorLabelComponent;
        this.btnAccountSettingEmailEdit = btnAccountSettingEmailEdit;
        this.btnAccountSettingPasswordEdit = btnAccountSettingPasswordEdit;
        this.btnDeleteAccount = btnDeleteAccount;
        this.btnSave = btnSave;
        this.btnToolbarBack = btnToolbarBack;
        this.etxtAccountSettingFirstName = etxtAccountSettingFirstName;
        this.etxtAccountSettingLastName = etxtAccountSettingLastName;
        this.loading = loading;
        this.nsvAccountSetting = nsvAccountSetting;
        this.topBar = topBar;
        this.txtAccountSettingEmail = txtAccountSettingEmail;
        this.txtAccountSettingPassword = txtAccountSettingPassword;
        this.vlAccountSettingEmail = vlAccountSettingEmail;
        this.vlAccountSettingFirstName = vlAccountSettingFirstName;
        this.vlAccountSettingLastName = vlAccountSettingLastName;
        this.vlAccountSettingPassword = vlAccountSettingPassword;
    }

    /**
     * Each lookup runs only inside the success branch of the one before it, so this order decides
     * which id is reported when several are absent. For example, with both btnSave and loading
     * missing, btnSave is looked up first and is the one named.
     */
    public static FragmentAccountSettingsBinding bind(View view) {
        // i always holds the id of the lookup in progress; it is reassigned before each
        // findChildViewById so that, on any null result, the fall-through at the end reports that
        // exact id.
        int i = R.id.accountSettingErrorLabelComponent;
        // Fetched as a plain View because this id points at an included layout, which is then
        // wrapped by its own binding class.
        View errorLabelView = ViewBindings.findChildViewById(view, R.id.accountSettingErrorLabelComponent);
        if (errorLabelView != null) {
            // The label's children are bound by that class, so this binding stores only the
            // wrapper.
            LayoutValidationLabelComponentBinding accountSettingErrorLabelComponent = LayoutValidationLabelComponentBinding.bind(errorLabelView);
            i = R.id.btnAccountSettingEmailEdit;
            // Each found view is cast to the class its field declares; a view with the right id
            // but a different class raises ClassCastException here instead of the missing-view
            // error.
            Button btnAccountSettingEmailEdit = (Button) ViewBindings.findChildViewById(view, R.id.btnAccountSettingEmailEdit);
            if (btnAccountSettingEmailEdit != null) {
                i = R.id.btnAccountSettingPasswordEdit;
                Button btnAccountSettingPasswordEdit = (Button) ViewBindings.findChildViewById(view, R.id.btnAccountSettingPasswordEdit);
                if (btnAccountSettingPasswordEdit != null) {
                    i = R.id.btnDeleteAccount;
                    MaterialButton btnDeleteAccount = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnDeleteAccount);
                    if (btnDeleteAccount != null) {
                        i = R.id.btnSave;
                        Button btnSave = (Button) ViewBindings.findChildViewById(view, R.id.btnSave);
                        if (btnSave != null) {
                            i = R.id.btnToolbarBack;
                            ImageButton btnToolbarBack = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnToolbarBack);
                            if (btnToolbarBack != null) {
                                i = R.id.etxtAccountSettingFirstName;
                                EditText etxtAccountSettingFirstName = (EditText) ViewBindings.findChildViewById(view, R.id.etxtAccountSettingFirstName);
                                if (etxtAccountSettingFirstName != null) {
                                    i = R.id.etxtAccountSettingLastName;
                                    EditText etxtAccountSettingLastName = (EditText) ViewBindings.findChildViewById(view, R.id.etxtAccountSettingLastName);
                                    if (etxtAccountSettingLastName != null) {
                                        i = R.id.loading;
                                        ZiipProgressLayout loading = (ZiipProgressLayout) ViewBindings.findChildViewById(view, R.id.loading);
                                        if (loading != null) {
                                            i = R.id.nsvAccountSetting;
                                            NestedScrollView nsvAccountSetting = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.nsvAccountSetting);
                                            if (nsvAccountSetting != null) {
                                                i = R.id.topBar;
                                                ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.topBar);
                                                if (topBar != null) {
                                                    i = R.id.txtAccountSettingEmail;
                                                    TextView txtAccountSettingEmail = (TextView) ViewBindings.findChildViewById(view, R.id.txtAccountSettingEmail);
                                                    if (txtAccountSettingEmail != null) {
                                                        i = R.id.txtAccountSettingPassword;
                                                        TextView txtAccountSettingPassword = (TextView) ViewBindings.findChildViewById(view, R.id.txtAccountSettingPassword);
                                                        if (txtAccountSettingPassword != null) {
                                                            i = R.id.vlAccountSettingEmail;
                                                            ValidationLayout vlAccountSettingEmail = (ValidationLayout) ViewBindings.findChildViewById(view, R.id.vlAccountSettingEmail);
                                                            if (vlAccountSettingEmail != null) {
                                                                i = R.id.vlAccountSettingFirstName;
                                                                // Worked case: if the layout lacked
                                                                // vlAccountSettingFirstName, i would hold
                                                                // R.id.vlAccountSettingFirstName at this point, and
                                                                // the thrown message would end with that id's
                                                                // resource name. vlAccountSettingLastName and
                                                                // vlAccountSettingPassword would then never be
                                                                // looked up.
                                                                ValidationLayout vlAccountSettingFirstName = (ValidationLayout) ViewBindings.findChildViewById(view, R.id.vlAccountSettingFirstName);
                                                                if (vlAccountSettingFirstName != null) {
                                                                    i = R.id.vlAccountSettingLastName;
                                                                    ValidationLayout vlAccountSettingLastName = (ValidationLayout) ViewBindings.findChildViewById(view, R.id.vlAccountSettingLastName);
                                                                    if (vlAccountSettingLastName != null) {
                                                                        i = R.id.vlAccountSettingPassword;
                                                                        ValidationLayout vlAccountSettingPassword = (ValidationLayout) ViewBindings.findChildViewById(view, R.id.vlAccountSettingPassword);
                                                                        if (vlAccountSettingPassword != null) {
                                                                            // Reached only after all seventeen lookups succeed.
                                                                            // The root itself is cast to ConstraintLayout, so a
                                                                            // root of another class raises ClassCastException
                                                                            // even when every child was found.
                                                                            return new FragmentAccountSettingsBinding(
                                                                                (ConstraintLayout) view,
                                                                                accountSettingErrorLabelComponent,
                                                                                btnAccountSettingEmailEdit,
                                                                                btnAccountSettingPasswordEdit,
                                                                                btnDeleteAccount,
                                                                                btnSave,
                                                                                btnToolbarBack,
                                                                                etxtAccountSettingFirstName,
                                                                                etxtAccountSettingLastName,
                                                                                loading,
                                                                                nsvAccountSetting,
                                                                                topBar,
                                                                                txtAccountSettingEmail,
                                                                                txtAccountSettingPassword,
                                                                                vlAccountSettingEmail,
                                                                                vlAccountSettingFirstName,
                                                                                vlAccountSettingLastName,
                                                                                vlAccountSettingPassword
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
                        }
                    }
                }
            }
        }
        // Control arrives here only through a failed lookup, because every success path returns
        // inside the nested ifs. getResourceName turns i into a readable name in the form
        // package:id/name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        // Throwing here means a partly bound object is never returned.
        throw new NullPointerException(message);
    }

    /**
     * Inflates with no parent and no attachment, so the inflater has no parent from which to
     * generate layout params for the root.
     */
    public static FragmentAccountSettingsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use the root
     * without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentAccountSettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching is wanted, so the parent only
        // supplies layout params during inflation and the add happens explicitly below.
        View view = layoutInflater.inflate(R.layout.fragment_account_settings, viewGroup, false);
        // A true attachToParent requires a non-null viewGroup; the one-argument inflate always
        // passes false.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // Binding happens after attaching, so if bind throws, the inflated tree has already been
        // added to viewGroup.
        return bind(view);
    }
}
