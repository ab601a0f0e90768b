/*
 * Binds the new email layout. bind looks up seven required children and returns a binding only if
 * all of them are present: the email EditText, its ValidationLayout, a description text, the save
 * and back buttons, the top bar and a loading view. inflate creates the tree from
 * R.layout.fragment_new_email and passes it to bind, and getRoot returns the root as
 * ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;
import com.zenrelin.ui.view.ValidationLayout;
import com.zenrelin.ui.view.ZiipProgressLayout;

/**
 * Instances exist only through bind, so each field is a view that was found.
 */
public final class FragmentNewEmailBinding implements ViewBinding {

    public final Button btnSave;

    public final ImageButton btnToolbarBack;

    public final EditText etxtNewEmail;

    public final ZiipProgressLayout loading;

    public final TextView newEmailDescription;

    private final ConstraintLayout rootView;

    public final ConstraintLayout topBar;

    public final ValidationLayout vlNewEmail;

    private FragmentNewEmailBinding(
        ConstraintLayout rootView,
        Button btnSave,
        ImageButton btnToolbarBack,
        EditText etxtNewEmail,
        ZiipProgressLayout loading,
        TextView newEmailDescription,
        ConstraintLayout topBar,
        ValidationLayout vlNewEmail
    ) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnToolbarBack = btnToolbarBack;
        this.etxtNewEmail = etxtNewEmail;
        this.loading = loading;
        this.newEmailDescription = newEmailDescription;
        this.topBar = topBar;
        this.vlNewEmail = vlNewEmail;
    }

    /**
     * Lookups are chained in a fixed order, btnSave first and vlNewEmail last. For example, if
     * etxtNewEmail and vlNewEmail are both missing, the thrown message names etxtNewEmail, and
     * vlNewEmail is never searched for.
     */
    public static FragmentNewEmailBinding bind(View view) {
        // i tracks the id under lookup so that the error can name it.
        int i = R.id.btnSave;
        Button btnSave = (Button) ViewBindings.findChildViewById(view, R.id.btnSave);
        if (btnSave != null) {
            i = R.id.btnToolbarBack;
            ImageButton btnToolbarBack = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnToolbarBack);
            if (btnToolbarBack != null) {
                i = R.id.etxtNewEmail;
                EditText etxtNewEmail = (EditText) ViewBindings.findChildViewById(view, R.id.etxtNewEmail);
                if (etxtNewEmail != null) {
                    i = R.id.loading;
                    ZiipProgressLayout loading = (ZiipProgressLayout) ViewBindings.findChildViewById(view, R.id.loading);
                    if (loading != null) {
                        i = R.id.newEmailDescription;
                        TextView newEmailDescription = (TextView) ViewBindings.findChildViewById(view, R.id.newEmailDescription);
                        if (newEmailDescription != null) {
                            i = R.id.topBar;
                            ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.topBar);
                            if (topBar != null) {
                                i = R.id.vlNewEmail;
                                ValidationLayout vlNewEmail = (ValidationLayout) ViewBindings.findChildViewById(view, R.id.vlNewEmail);
                                if (vlNewEmail != null) {
                                    // The root must be a ConstraintLayout for this cast to
                                    // succeed.
                                    return new FragmentNewEmailBinding(
                                        (ConstraintLayout) view,
                                        btnSave,
                                        btnToolbarBack,
                                        etxtNewEmail,
                                        loading,
                                        newEmailDescription,
                                        topBar,
                                        vlNewEmail
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; getResourceName converts the id held in i into
        // its package:id/name form for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(message);
    }

    /**
     * Detached inflate with no parent.
     */
    public static FragmentNewEmailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent is passed for layout params but is not attached during inflation; attaching
     * afterwards needs a non-null viewGroup.
     */
    public static FragmentNewEmailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.fragment_new_email, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
