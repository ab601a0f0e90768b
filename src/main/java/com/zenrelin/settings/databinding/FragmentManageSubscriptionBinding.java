/*
 * Binds the subscription management layout by its root alone. With no child lookups, inflate and
 * bind differ from a plain inflate only by the null check and the ConstraintLayout cast.
 */
package com.zenrelin.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

public final class FragmentManageSubscriptionBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    private FragmentManageSubscriptionBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * A null view throws NullPointerException with the message rootView, and a root that is not a
     * ConstraintLayout throws ClassCastException.
     */
    public static FragmentManageSubscriptionBinding bind(View view) {
        if (view != null) {
            return new FragmentManageSubscriptionBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static FragmentManageSubscriptionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup supplies layout params during inflation; the view is added to it afterwards only
     * when attachToParent is true.
     */
    public static FragmentManageSubscriptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.fragment_manage_subscription, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
