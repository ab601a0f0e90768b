/*
 * Binds the order list screen's layout to typed view references. inflate loads the
 * fragment_order_list layout and passes its root to bind. bind finds each required child by ID and
 * builds the binding only if all are present. Callers reach the error placeholder, the list, the
 * refresh layout, the toolbar, the view flipper and the loading text through public final fields,
 * and reach the LinearLayout root through getRoot.
 */
package com.zenrelin.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenrelin.R;
import com.zenrelin.ui.view.PlaceholderView;
import com.zenrelin.ui.view.ToolbarView;

import androidx.viewbinding.ViewBindings;

public final class FragmentOrderListBinding implements ViewBinding {
    public final PlaceholderView evOrderListError;
    public final RecyclerView rvOrderList;
    public final SmartRefreshLayout srlOrderList;
    public final ToolbarView toolbarOrderList;
    public final ViewFlipper vfOrderList;
    public final TextView vgOrderListLoading;
    /**
     * Cast to LinearLayout in bind only after all six lookups succeed, so a root of another type
     * fails there with ClassCastException.
     */
    private final LinearLayout rootView;

    /**
     * Private, so the only way to get an instance is bind, which has found every child first.
     */
    private FragmentOrderListBinding(LinearLayout rootView, PlaceholderView evOrderListError, RecyclerView rvOrderList, SmartRefreshLayout srlOrderList, ToolbarView toolbarOrderList, ViewFlipper vfOrderList, TextView vgOrderListLoading) {
        this.rootView = rootView;
        this.evOrderListError = evOrderListError;
        this.rvOrderList = rvOrderList;
        this.srlOrderList = srlOrderList;
        this.toolbarOrderList = toolbarOrderList;
        this.vfOrderList = vfOrderList;
        this.vgOrderListLoading = vgOrderListLoading;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as inflating with a null parent and no attaching, so the root's layout parameters are
     * not resolved against any container.
     */
    public static FragmentOrderListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and adds the root afterwards, so bind receives the layout root
     * and not the parent. A true attachToParent with a null parent throws NullPointerException at
     * addView.
     */
    public static FragmentOrderListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_order_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Six lookups run in field order, each guarded by the previous one's success. id tracks the
     * latest ID tried, so the throw names the first missing view. Example: with vfOrderList
     * absent, the four earlier lookups pass, id is R.id.vfOrderList, and that name appears in the
     * message.
     */
    public static FragmentOrderListBinding bind(View rootView) {
        int id = R.id.evOrderListError;
        PlaceholderView placeholderView = (PlaceholderView) ViewBindings.findChildViewById(rootView, id);
        if (placeholderView != null) {
            id = R.id.rvOrderList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.srlOrderList;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                if (smartRefreshLayout != null) {
                    id = R.id.toolbarOrderList;
                    ToolbarView toolbarView = (ToolbarView) ViewBindings.findChildViewById(rootView, id);
                    if (toolbarView != null) {
                        id = R.id.vfOrderList;
                        ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
                        if (viewFlipper != null) {
                            id = R.id.vgOrderListLoading;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView != null) {
                                return new FragmentOrderListBinding((LinearLayout) rootView, placeholderView, recyclerView, smartRefreshLayout, toolbarView, viewFlipper, textView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name makes the message point at
        // the layout ID rather than a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
