/*
 * Binds the item_card layout to typed fields: the root FrameLayout, a checkable frame and three
 * text views. inflate creates the view tree and passes its root to bind. bind finds the four
 * children by id and builds the binding only if all of them exist.
 */
package com.zenrelin.cardlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;
import com.zenrelin.ui.view.cb.CheckableFrameLayout;

public final class ItemCardBinding implements ViewBinding {
    /**
     * The root FrameLayout itself; bind passes it both here and as rootView, so it is the same
     * view that getRoot() returns.
     */
    public final FrameLayout btnItemCard;
    public final CheckableFrameLayout cbItemCardCurrent;
    private final FrameLayout rootView;
    public final TextView txtItemCardExpiryDate;
    public final TextView txtItemCardOwner;
    public final TextView txtItemCardTitle;

    private ItemCardBinding(FrameLayout rootView, FrameLayout frameLayout, CheckableFrameLayout checkableFrameLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = rootView;
        this.btnItemCard = frameLayout;
        this.cbItemCardCurrent = checkableFrameLayout;
        this.txtItemCardExpiryDate = textView;
        this.txtItemCardOwner = textView2;
        this.txtItemCardTitle = textView3;
    }

    /**
     * The root is cast before any lookup, so a root that is not a FrameLayout fails first with
     * ClassCastException. missingId moves ahead of each lookup. Example: if cbItemCardCurrent and
     * txtItemCardExpiryDate exist but txtItemCardOwner does not, the thrown NullPointerException
     * names txtItemCardOwner, and txtItemCardTitle is never searched.
     */
    public static ItemCardBinding bind(View view) {

        FrameLayout rootLayout = (FrameLayout) view;
        int missingId = R.id.cbItemCardCurrent;
        CheckableFrameLayout checkableFrameLayout = (CheckableFrameLayout) ViewBindings.findChildViewById(view, R.id.cbItemCardCurrent);
        if (checkableFrameLayout != null) {
            missingId = R.id.txtItemCardExpiryDate;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txtItemCardExpiryDate);
            if (textView != null) {
                missingId = R.id.txtItemCardOwner;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.txtItemCardOwner);
                if (textView2 != null) {
                    missingId = R.id.txtItemCardTitle;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.txtItemCardTitle);
                    if (textView3 != null) {
                        ItemCardBinding itemCardBinding = new ItemCardBinding(rootLayout, rootLayout, checkableFrameLayout, textView, textView2, textView3);
                        return itemCardBinding;
                    }
                }
            }
        }
        throw new NullPointerException(String.format("Missing required view with ID: %s", view.getResources().getResourceName(missingId)));

    }

    public static ItemCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates unattached and attaches only on request, so viewGroup must be non-null when
     * attachToParent is true. bind then checks all four children.
     */
    public static ItemCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        ItemCardBinding binding = bind(root);
        return binding;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
