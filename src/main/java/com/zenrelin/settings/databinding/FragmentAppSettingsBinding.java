/*
 * Binds the app settings layout and holds only its root. With no child lookups, bind succeeds for
 * any non-null view whose class is ConstraintLayout, and both inflate overloads end in bind.
 */
package com.zenrelin.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

public final class FragmentAppSettingsBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    private FragmentAppSettingsBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public static FragmentAppSettingsBinding bind(View view) {
        // Null is the one input rejected, reported as NullPointerException with the text rootView;
        // a root of another class fails the cast instead.
        if (view != null) {
            return new FragmentAppSettingsBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static FragmentAppSettingsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentAppSettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates detached and adds the view to viewGroup only when attachToParent is true, which
        // then needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.fragment_app_settings, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
