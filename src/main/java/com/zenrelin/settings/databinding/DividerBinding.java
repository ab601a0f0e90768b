/*
 * Binds the divider layout and holds only its root view, typed as plain View. With no child
 * lookups, bind succeeds for any non-null view, and getRoot returns that same view.
 */
package com.zenrelin.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

public final class DividerBinding implements ViewBinding {

    private final View rootView;

    private DividerBinding(View view) {
        this.rootView = view;
    }

    public static DividerBinding bind(View view) {
        // Null is the only input bind rejects; it raises NullPointerException with the text
        // rootView.
        if (view != null) {
            return new DividerBinding(view);
        }
        throw new NullPointerException("rootView");
    }

    public static DividerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static DividerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated detached so that viewGroup can still supply layout params, and
        // the view is added by hand below; attaching needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.divider, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
