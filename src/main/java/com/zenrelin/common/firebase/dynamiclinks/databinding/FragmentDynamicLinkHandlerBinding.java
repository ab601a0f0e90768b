/*
 * View binding for a layout whose root is a FrameLayout. Both inflate overloads end in bind, which
 * casts the given view to FrameLayout and wraps it, and getRoot hands that same view back. The
 * three-argument inflate always inflates without attaching and then adds the view itself when
 * asked. This way attaching happens at most once, and bind always receives the layout root rather
 * than the parent.
 */
package com.zenrelin.common.firebase.dynamiclinks.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

/**
 * Binding for fragment_dynamic_link_handler: an empty FrameLayout shown while a deep link is
 * handled. The fragment reads no child view.
 */
public final class FragmentDynamicLinkHandlerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentDynamicLinkHandlerBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDynamicLinkHandlerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDynamicLinkHandlerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root; passing true would return the parent
        // instead, which bind would then cast.
        View root = inflater.inflate(R.layout.fragment_dynamic_link_handler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDynamicLinkHandlerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The view must be the FrameLayout root; any other view type throws ClassCastException
        // here.
        return new FragmentDynamicLinkHandlerBinding((FrameLayout) rootView);
    }
}
