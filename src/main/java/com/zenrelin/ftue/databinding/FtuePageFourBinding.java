/*
 * Binds the fourth walkthrough page's layout to typed fields: two text views and one image view
 * under a ConstraintLayout root. Both inflate overloads inflate the layout without attaching it
 * and then call bind. Bind looks up body, then header, then image, and builds the binding only
 * when all three exist; otherwise it throws.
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

public final class FtuePageFourBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView body4;
    public final TextView header4;
    public final ImageView image4;

    private FtuePageFourBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, ImageView imageView) {
        this.rootView = constraintLayout;
        this.body4 = textView;
        this.header4 = textView2;
        this.image4 = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FtuePageFourBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FtuePageFourBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false and calling addView afterwards keeps the inflated
        // page, not its parent, as the view that bind receives.
        View inflate = layoutInflater.inflate(R.layout.ftue_page_four, viewGroup, false);
        // If z is true, viewGroup must not be null.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FtuePageFourBinding bind(View view) {
        // i tracks the ID being searched so the error can name the first missing view.
        int i = R.id.body4;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.body4);
        if (textView != null) {
            i = R.id.header4;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.header4);
            if (textView2 != null) {
                i = R.id.image4;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image4);
                if (imageView != null) {
                    // Casting the bound view assumes it is the page's ConstraintLayout root.
                    return new FtuePageFourBinding((ConstraintLayout) view, textView, textView2, imageView);
                }
            }
        }
        // For example, if body4 and header4 are found but image4 is not, i is R.id.image4 and its
        // resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
