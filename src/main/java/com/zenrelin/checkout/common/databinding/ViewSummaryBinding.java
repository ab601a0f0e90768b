/*
 * Binds the view_summary layout, inflated into a required parent, to its title and value text
 * views. The parent serves as the root, and inflate and bind share the same lookup path.
 */
package com.zenrelin.checkout.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;

public final class ViewSummaryBinding implements ViewBinding {
    private final View rootView;
    public final AppCompatTextView txtSvTitle;
    public final TextView txtSvValue;

    private ViewSummaryBinding(View view, AppCompatTextView appCompatTextView, TextView textView) {
        this.rootView = view;
        this.txtSvTitle = appCompatTextView;
        this.txtSvValue = textView;
    }

    /**
     * Tries the title and then the value, and i tracks the id being looked up. If both are
     * missing, the message names only txtSvTitle, because the lookups stop at the first null.
     */
    public static ViewSummaryBinding bind(View view) {
        int i = R.id.txtSvTitle;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtSvTitle);
        if (appCompatTextView != null) {
            i = R.id.txtSvValue;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txtSvValue);
            if (textView != null) {
                return new ViewSummaryBinding(view, appCompatTextView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflating adds the layout's views into viewGroup, and binding viewGroup lets
     * findChildViewById reach them. A null parent fails early with NullPointerException("parent").
     */
    public static ViewSummaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.view_summary, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
