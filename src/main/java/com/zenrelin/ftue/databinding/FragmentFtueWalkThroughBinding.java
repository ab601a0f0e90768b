/*
 * Binds the walkthrough screen's layout to typed, final fields so callers reach its views without
 * repeated lookups. Either inflate overload inflates the layout and passes the new view to bind.
 * Bind looks up seven children by ID in a fixed order and, only when all are found, builds the
 * binding through the private constructor. The root is the bound view itself, cast to
 * ConstraintLayout, so a binding always reflects exactly the views present when bind ran. The
 * first child that is missing stops binding with a NullPointerException that names that child's
 * resource.
 */
package com.zenrelin.ftue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import com.rd.PageIndicatorView;
import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentFtueWalkThroughBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView btnFtueGetStarted;
    public final ImageButton btnToolbarBack;
    public final PageIndicatorView indicatorView;
    public final View navBarPlaceholder;
    public final Space spaceFtuePageIndicatorSpacer;
    public final LinearLayout vgBottomContainer;
    public final ViewPager viewPager;

    private FragmentFtueWalkThroughBinding(ConstraintLayout constraintLayout, TextView textView, ImageButton imageButton, PageIndicatorView pageIndicatorView, View view, Space space, LinearLayout linearLayout, ViewPager viewPager2) {
        this.rootView = constraintLayout;
        this.btnFtueGetStarted = textView;
        this.btnToolbarBack = imageButton;
        this.indicatorView = pageIndicatorView;
        this.navBarPlaceholder = view;
        this.spaceFtuePageIndicatorSpacer = space;
        this.vgBottomContainer = linearLayout;
        this.viewPager = viewPager2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and no attach, so the new view is neither attached nor given layout
     * params resolved against any parent.
     */
    public static FragmentFtueWalkThroughBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentFtueWalkThroughBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is always inflated with attachToRoot false and attached by hand below, so bind
        // receives the inflated root rather than the parent that an attaching inflate would
        // return.
        View inflate = layoutInflater.inflate(R.layout.fragment_ftue_walk_through, viewGroup, false);
        // When z is true, viewGroup must be non-null or the addView call fails.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentFtueWalkThroughBinding bind(View view) {
        // i always holds the ID currently being looked up, so the exception at the end names the
        // first view that could not be found.
        int i = R.id.btnFtueGetStarted;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btnFtueGetStarted);
        if (textView != null) {
            i = R.id.btnToolbarBack;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnToolbarBack);
            if (imageButton != null) {
                i = R.id.indicatorView;
                PageIndicatorView pageIndicatorView = (PageIndicatorView) ViewBindings.findChildViewById(view, R.id.indicatorView);
                if (pageIndicatorView != null) {
                    i = R.id.navBarPlaceholder;
                    View placeholder = ViewBindings.findChildViewById(view, R.id.navBarPlaceholder);
                    if (placeholder != null) {
                        i = R.id.spaceFtuePageIndicatorSpacer;
                        Space space = (Space) ViewBindings.findChildViewById(view, R.id.spaceFtuePageIndicatorSpacer);
                        if (space != null) {
                            i = R.id.vgBottomContainer;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vgBottomContainer);
                            if (linearLayout != null) {
                                i = R.id.viewPager;
                                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.viewPager);
                                if (viewPager != null) {
                                    // The cast requires the bound view to be the layout's
                                    // ConstraintLayout root; any other view type throws
                                    // ClassCastException here.
                                    return new FragmentFtueWalkThroughBinding((ConstraintLayout) view, textView, imageButton, pageIndicatorView, placeholder, space, linearLayout, viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if every view but viewPager was
        // found, i still holds R.id.viewPager and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
