/*
 * Binds the fragment_card_list layout, rooted at a FrameLayout, to typed fields for its nine
 * required child views. inflate creates the tree from the layout resource and passes the root to
 * bind. bind looks up each child by id in a fixed order and constructs the binding only when all
 * nine are found. getRoot returns the FrameLayout stored at construction.
 */
package com.zenrelin.cardlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;
import com.zenrelin.ui.view.ErrorView;
import com.zenrelin.ui.view.ToolbarView;
import com.zenrelin.ui.view.ZiipProgressLayout;

public final class FragmentCardListBinding implements ViewBinding {
    public final Button btnCardListAddPaymentMethod;
    public final View dividerCardList;
    public final ErrorView evCardListError;
    private final FrameLayout rootView;
    public final RecyclerView rvCardList;
    public final ToolbarView toolbarCardList;
    public final ViewFlipper vfCardList;
    public final LinearLayout vgCardListButton;
    public final TextView vgCardListLoading;
    public final ZiipProgressLayout zplCardListLoading;

    /**
     * Private, so instances come only from bind, which supplies every view non-null. The parameter
     * order differs from the field declaration order, so a new view must be added to this list and
     * to the call in bind at the matching position.
     */
    private FragmentCardListBinding(FrameLayout rootView, Button button, View view, ErrorView errorView, RecyclerView recyclerView, ToolbarView extendedToolbarView, ViewFlipper viewFlipper, LinearLayout linearLayout, TextView textView, ZiipProgressLayout ziipProgressLayout) {
        this.rootView = rootView;
        this.btnCardListAddPaymentMethod = button;
        this.dividerCardList = view;
        this.evCardListError = errorView;
        this.rvCardList = recyclerView;
        this.toolbarCardList = extendedToolbarView;
        this.vfCardList = viewFlipper;
        this.vgCardListButton = linearLayout;
        this.vgCardListLoading = textView;
        this.zplCardListLoading = ziipProgressLayout;
    }

    /**
     * Each successful lookup advances missingId to the next id before searching for it, so on
     * failure missingId names the first absent view. Example: if the button, divider and error
     * view are found but rvCardList is not, the exception message carries the resource name of
     * rvCardList, and the later views are never searched.
     */
    public static FragmentCardListBinding bind(View view) {

        // Start with the first id to look up; it is the one reported if the button itself is
        // missing.
        int missingId = R.id.btnCardListAddPaymentMethod;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnCardListAddPaymentMethod);
        if (button != null) {
            missingId = R.id.dividerCardList;
            View divider = ViewBindings.findChildViewById(view, R.id.dividerCardList);
            if (divider != null) {
                missingId = R.id.evCardListError;
                ErrorView errorView = (ErrorView) ViewBindings.findChildViewById(view, R.id.evCardListError);
                if (errorView != null) {
                    missingId = R.id.rvCardList;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvCardList);
                    if (recyclerView != null) {
                        missingId = R.id.toolbarCardList;
                        ToolbarView extendedToolbarView = (ToolbarView) ViewBindings.findChildViewById(view, R.id.toolbarCardList);
                        if (extendedToolbarView != null) {
                            missingId = R.id.vfCardList;
                            ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(view, R.id.vfCardList);
                            if (viewFlipper != null) {
                                missingId = R.id.vgCardListButton;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vgCardListButton);
                                if (linearLayout != null) {
                                    missingId = R.id.vgCardListLoading;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.vgCardListLoading);
                                    if (textView != null) {
                                        missingId = R.id.zplCardListLoading;
                                        ZiipProgressLayout ziipProgressLayout = (ZiipProgressLayout) ViewBindings.findChildViewById(view, R.id.zplCardListLoading);
                                        if (ziipProgressLayout != null) {
                                            // Reached only when all nine lookups succeeded. The
                                            // root is cast to FrameLayout here, so a different
                                            // root type throws ClassCastException only after every
                                            // child has been found.
                                            FragmentCardListBinding fragmentCardListBinding = new FragmentCardListBinding((FrameLayout) view, button, divider, errorView, recyclerView, extendedToolbarView, viewFlipper, linearLayout, textView, ziipProgressLayout);
                                            return fragmentCardListBinding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through the nested ifs to this single throw, which turns missingId
        // into a resource name through the view's Resources.
        throw new NullPointerException(String.format("Missing required view with ID: %s", view.getResources().getResourceName(missingId)));

    }

    /**
     * Inflates with no parent and without attaching; the caller must place the returned root
     * itself.
     */
    public static FragmentCardListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passes false to the inflater and adds the root by hand only when attachToParent is set.
     * viewGroup supplies layout parameters even when not attaching, and it must be non-null when
     * attachToParent is true.
     */
    public static FragmentCardListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_card_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        FragmentCardListBinding binding = bind(root);
        return binding;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
