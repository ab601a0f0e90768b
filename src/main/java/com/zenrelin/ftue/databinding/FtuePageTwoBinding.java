/*
 * Binds the second walkthrough page's layout to typed fields: body and header text views and an
 * image view under a ConstraintLayout root. Both inflate overloads inflate the page unattached,
 * optionally add it to the given parent, and then bind it. Bind resolves body, header and image in
 * that order and throws if any of them is missing.
 */
package com.zenrelin.ftue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class FtuePageTwoBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView body2;
    public final TextView header2;
    public final ImageView image2;

    private FtuePageTwoBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, ImageView imageView) {
        this.rootView = constraintLayout;
        this.body2 = textView;
        this.header2 = textView2;
        this.image2 = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FtuePageTwoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FtuePageTwoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so that bind is handed the page root; attaching happens only
        // through addView below.
        View inflate = layoutInflater.inflate(R.layout.ftue_page_two, viewGroup, false);
        // When z is true, a null viewGroup makes addView fail.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FtuePageTwoBinding bind(View view) {
        // i records the ID in progress so a failure can report which view was absent.
        int i = R.id.body2;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.body2);
        if (textView != null) {
            i = R.id.header2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.header2);
            if (textView2 != null) {
                i = R.id.image2;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image2);
                if (imageView != null) {
                    // Assumes the bound view is the page's ConstraintLayout root; other view types
                    // fail this cast.
                    return new FtuePageTwoBinding((ConstraintLayout) view, textView, textView2, imageView);
                }
            }
        }
        // For example, if only image2 is missing, i is R.id.image2 when this line runs and its
        // resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
