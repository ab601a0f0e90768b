/*
 * Binds the layout_floating_label_component layout, whose root is a RoundedFrameLayout holding a
 * single txtFloatingLabel TextView. inflate delegates to bind, which requires that text view and
 * casts the root to RoundedFrameLayout.
 */
package com.zenrelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.RoundedFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class LayoutFloatingLabelComponentBinding implements ViewBinding {

    @NonNull
    private final RoundedFrameLayout rootView;

    @NonNull
    public final TextView txtFloatingLabel;

    private LayoutFloatingLabelComponentBinding(@NonNull RoundedFrameLayout rootView, @NonNull TextView txtFloatingLabel) {
        this.rootView = rootView;
        this.txtFloatingLabel = txtFloatingLabel;
    }

    @Override
    @NonNull
    public RoundedFrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutFloatingLabelComponentBinding bind(@NonNull View view) {
        // A missing label ends in a NullPointerException naming txtFloatingLabel. No id is tracked
        // because only one lookup is made.
        TextView txtFloatingLabel = (TextView) ViewBindings.findChildViewById(view, R.id.txtFloatingLabel);
        if (txtFloatingLabel != null) {
            // The root must be a RoundedFrameLayout instance, or this fails with a
            // ClassCastException.
            return new LayoutFloatingLabelComponentBinding((RoundedFrameLayout) view, txtFloatingLabel);
        }
        String resourceName = view.getResources().getResourceName(R.id.txtFloatingLabel);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static LayoutFloatingLabelComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFloatingLabelComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_floating_label_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
