/*
 * Binds the activity_main layout, whose root must be a DrawerLayout, to typed fields. inflate
 * builds the view tree and hands its root to bind, which looks up the one required child and fails
 * at once if it is absent. getRoot returns the same DrawerLayout that drawerLayout holds.
 */
package com.zenrelin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;

public final class ActivityMainBinding implements ViewBinding {
    private final DrawerLayout rootView;
    public final DrawerLayout drawerLayout;
    public final FragmentContainerView navHostFragment;

    private ActivityMainBinding(DrawerLayout rootView, DrawerLayout drawerLayout, FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.navHostFragment = navHostFragment;
    }

    /**
     * Casts the root to DrawerLayout, which throws ClassCastException for any other type, and
     * reuses it as both rootView and drawerLayout. A missing navHostFragment child throws
     * NullPointerException naming its resource id.
     */
    public static ActivityMainBinding bind(View view) {

        DrawerLayout drawerLayout = (DrawerLayout) view;
        View navHostFragment = ViewBindings.findChildViewById(view, R.id.navHostFragment);
        if (navHostFragment == null) {
            throw new NullPointerException(String.format("Missing required view with ID: %s", view.getResources().getResourceName(R.id.navHostFragment)));
        }
        ActivityMainBinding activityMainBinding = new ActivityMainBinding(drawerLayout, drawerLayout, (FragmentContainerView) navHostFragment);
        return activityMainBinding;

    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, so viewGroup only supplies layout parameters and adding the
        // view stays under attachToParent. Attaching with a null viewGroup throws.
        View root = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        ActivityMainBinding binding = bind(root);
        return binding;
    }

    @Override
    public DrawerLayout getRoot() {
        return this.rootView;
    }
}
