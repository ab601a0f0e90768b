/*
 * Binds the view_section_button layout, inflated straight into a required parent, to its chevron
 * image, description text and title text. As with the other parent-inflated bindings, the parent
 * becomes the root that getRoot returns, and bind can also wrap any container that already holds
 * these three children.
 */
package com.zenrelin.checkout.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;

public final class ViewSectionButtonBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivSbChevron;
    public final TextView txtSbDescription;
    public final AppCompatTextView txtSbTitle;

    private ViewSectionButtonBinding(View view, ImageView imageView, TextView textView, AppCompatTextView appCompatTextView) {
        this.rootView = view;
        this.ivSbChevron = imageView;
        this.txtSbDescription = textView;
        this.txtSbTitle = appCompatTextView;
    }

    /**
     * Checks the chevron, then the description, then the title, and records each id in i first. If
     * only the title is absent, the message names txtSbTitle.
     */
    public static ViewSectionButtonBinding bind(View view) {
        int i = R.id.ivSbChevron;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivSbChevron);
        if (imageView != null) {
            i = R.id.txtSbDescription;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txtSbDescription);
            if (textView != null) {
                i = R.id.txtSbTitle;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtSbTitle);
                if (appCompatTextView != null) {
                    return new ViewSectionButtonBinding(view, imageView, textView, appCompatTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Throws NullPointerException("parent") when viewGroup is null. Otherwise it adds the layout's
     * views to viewGroup and binds viewGroup itself.
     */
    public static ViewSectionButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.view_section_button, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
