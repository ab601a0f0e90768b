/*
 * Binds the order detail screen's layout to typed view references. inflate loads the
 * fragment_order_detail layout and passes its root to bind. bind looks up each required child by
 * ID and builds the binding only when every lookup succeeds. Callers then reach the scroll
 * container, the product list, four section buttons, four summary rows and the toolbar through
 * public final fields, and reach the root LinearLayout through getRoot. The object holds view
 * references and no other state.
 */
package com.zenrelin.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.checkout.common.view.SectionButtonView;
import com.zenrelin.checkout.common.view.SummaryView;
import com.zenrelin.ui.view.StickyNestedScrollView;
import com.zenrelin.ui.view.ToolbarView;

import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot without knowing which
 * layout this is.
 */
public final class FragmentOrderDetailBinding implements ViewBinding {
    public final StickyNestedScrollView nsvOrderDetail;
    public final RecyclerView rvOrderDetailProducts;
    public final SectionButtonView sbvOrderDetailDate;
    public final SectionButtonView sbvOrderDetailPaymentMethod;
    public final SectionButtonView sbvOrderDetailShipTo;
    public final SectionButtonView sbvOrderDetailStatus;
    public final SummaryView svOrderDetailShipping;
    public final SummaryView svOrderDetailSubtotal;
    public final SummaryView svOrderDetailTaxes;
    public final SummaryView svOrderDetailTotal;
    public final ToolbarView toolbarOrderDetail;
    /**
     * Set from the view given to bind, cast to LinearLayout only after all child lookups succeed,
     * so a layout whose root has another type fails with ClassCastException at that point rather
     * than earlier.
     */
    private final LinearLayout rootView;

    /**
     * Private, so instances come only from bind, after every child view has been found.
     */
    private FragmentOrderDetailBinding(LinearLayout rootView, StickyNestedScrollView nsvOrderDetail, RecyclerView rvOrderDetailProducts, SectionButtonView sbvOrderDetailDate, SectionButtonView sbvOrderDetailPaymentMethod, SectionButtonView sbvOrderDetailShipTo, SectionButtonView sbvOrderDetailStatus, SummaryView svOrderDetailShipping, SummaryView svOrderDetailSubtotal, SummaryView svOrderDetailTaxes, SummaryView svOrderDetailTotal, ToolbarView toolbarOrderDetail) {
        this.rootView = rootView;
        this.nsvOrderDetail = nsvOrderDetail;
        this.rvOrderDetailProducts = rvOrderDetailProducts;
        this.sbvOrderDetailDate = sbvOrderDetailDate;
        this.sbvOrderDetailPaymentMethod = sbvOrderDetailPaymentMethod;
        this.sbvOrderDetailShipTo = sbvOrderDetailShipTo;
        this.sbvOrderDetailStatus = sbvOrderDetailStatus;
        this.svOrderDetailShipping = svOrderDetailShipping;
        this.svOrderDetailSubtotal = svOrderDetailSubtotal;
        this.svOrderDetailTaxes = svOrderDetailTaxes;
        this.svOrderDetailTotal = svOrderDetailTotal;
        this.toolbarOrderDetail = toolbarOrderDetail;
    }

    /**
     * The return type is narrowed to LinearLayout, so callers get the concrete root type without
     * casting.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passing a null parent means the inflater has no container from which to resolve the root's
     * layout parameters.
     */
    public static FragmentOrderDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false for attaching and adds the root by hand afterwards. This keeps
     * the value handed to bind as the inflated root: attaching during inflation would return the
     * parent instead.
     */
    public static FragmentOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so in that case parent must be non-null or
            // this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the eleven children in field order, each lookup nested inside the previous one's
     * success. id always holds the ID of the latest lookup, so the first missing view drops
     * control straight to the throw with that ID. Example: if sbvOrderDetailStatus is absent, the
     * five earlier lookups succeed, id is R.id.sbvOrderDetailStatus, and the exception names that
     * resource.
     */
    public static FragmentOrderDetailBinding bind(View rootView) {
        int id = R.id.nsvOrderDetail;
        // If a view with this ID exists but has a different class, this cast throws
        // ClassCastException instead of reaching the missing-view message.
        StickyNestedScrollView stickyNestedScrollView = (StickyNestedScrollView) ViewBindings.findChildViewById(rootView, id);
        if (stickyNestedScrollView != null) {
            id = R.id.rvOrderDetailProducts;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.sbvOrderDetailDate;
                SectionButtonView sectionButtonView = (SectionButtonView) ViewBindings.findChildViewById(rootView, id);
                if (sectionButtonView != null) {
                    id = R.id.sbvOrderDetailPaymentMethod;
                    SectionButtonView sectionButtonView2 = (SectionButtonView) ViewBindings.findChildViewById(rootView, id);
                    if (sectionButtonView2 != null) {
                        id = R.id.sbvOrderDetailShipTo;
                        SectionButtonView sectionButtonView3 = (SectionButtonView) ViewBindings.findChildViewById(rootView, id);
                        if (sectionButtonView3 != null) {
                            id = R.id.sbvOrderDetailStatus;
                            SectionButtonView sectionButtonView4 = (SectionButtonView) ViewBindings.findChildViewById(rootView, id);
                            if (sectionButtonView4 != null) {
                                id = R.id.svOrderDetailShipping;
                                SummaryView summaryView = (SummaryView) ViewBindings.findChildViewById(rootView, id);
                                if (summaryView != null) {
                                    id = R.id.svOrderDetailSubtotal;
                                    SummaryView summaryView2 = (SummaryView) ViewBindings.findChildViewById(rootView, id);
                                    if (summaryView2 != null) {
                                        id = R.id.svOrderDetailTaxes;
                                        SummaryView summaryView3 = (SummaryView) ViewBindings.findChildViewById(rootView, id);
                                        if (summaryView3 != null) {
                                            id = R.id.svOrderDetailTotal;
                                            SummaryView summaryView4 = (SummaryView) ViewBindings.findChildViewById(rootView, id);
                                            if (summaryView4 != null) {
                                                id = R.id.toolbarOrderDetail;
                                                ToolbarView toolbarView = (ToolbarView) ViewBindings.findChildViewById(rootView, id);
                                                if (toolbarView != null) {
                                                    // Every argument here has already been checked
                                                    // against null, so the fields are never null after
                                                    // construction.
                                                    return new FragmentOrderDetailBinding((LinearLayout) rootView, stickyNestedScrollView, recyclerView, sectionButtonView, sectionButtonView2, sectionButtonView3, sectionButtonView4, summaryView, summaryView2, summaryView3, summaryView4, toolbarView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the numeric ID into
        // its resource name, so the message reads as a layout name rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
