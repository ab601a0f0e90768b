/*
 * Binds the fragment_checkout layout to typed references for the whole checkout screen: the
 * place-order button, the discount divider, the scroll container, the product list, four section
 * buttons, five summary rows, the toolbar, a cart-button frame and a loading layout. inflate
 * parses the layout and passes its root to bind. bind resolves every child by id, and any single
 * missing child aborts the whole binding with an error naming that id. The root must be a
 * FrameLayout, because bind casts it to one.
 */
package com.zenrelin.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;
import com.zenrelin.checkout.common.view.SectionButtonView;
import com.zenrelin.checkout.common.view.SummaryView;
import com.zenrelin.ui.view.StickyNestedScrollView;
import com.zenrelin.ui.view.ToolbarView;
import com.zenrelin.ui.view.ZiipProgressLayout;

public final class FragmentCheckoutBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button btnCheckoutPlaceOrder;
    /**
     * Typed as plain View, so bind applies no cast and any widget type with this id is accepted.
     */
    public final View dividerCheckoutDiscount;
    public final StickyNestedScrollView nsvCheckout;
    public final RecyclerView rvCheckoutProducts;
    /**
     * The four SectionButtonView fields share one type, so only their position in the constructor
     * call decides which view lands in which field.
     */
    public final SectionButtonView sbvCheckoutDelivery;
    public final SectionButtonView sbvCheckoutEmail;
    public final SectionButtonView sbvCheckoutPaymentMethod;
    public final SectionButtonView sbvCheckoutShipTo;
    /**
     * The five SummaryView fields are likewise told apart only by argument position.
     */
    public final SummaryView svCheckoutDiscount;
    public final SummaryView svCheckoutShipping;
    public final SummaryView svCheckoutSubtotal;
    public final SummaryView svCheckoutTaxes;
    public final SummaryView svCheckoutTotal;
    public final ToolbarView toolbarCheckout;
    /**
     * A FrameLayout distinct from the root, which is also a FrameLayout; the two should not be
     * confused when looking children up.
     */
    public final FrameLayout vgCheckoutBtnCart;
    public final ZiipProgressLayout zplCheckoutLoading;

    /**
     * Parameters are positional and several share a type. Reordering the arguments in bind, for
     * example swapping two SectionButtonView values, still compiles but wires the wrong views into
     * the fields.
     */
    private FragmentCheckoutBinding(FrameLayout frameLayout, Button button, View view, StickyNestedScrollView stickyNestedScrollView, RecyclerView recyclerView, SectionButtonView sectionButtonView, SectionButtonView sectionButtonView2, SectionButtonView sectionButtonView3, SectionButtonView sectionButtonView4, SummaryView summaryView, SummaryView summaryView2, SummaryView summaryView3, SummaryView summaryView4, SummaryView summaryView5, ToolbarView toolbarView, FrameLayout frameLayout2, ZiipProgressLayout ziipProgressLayout) {
        this.rootView = frameLayout;
        this.btnCheckoutPlaceOrder = button;
        this.dividerCheckoutDiscount = view;
        this.nsvCheckout = stickyNestedScrollView;
        this.rvCheckoutProducts = recyclerView;
        this.sbvCheckoutDelivery = sectionButtonView;
        this.sbvCheckoutEmail = sectionButtonView2;
        this.sbvCheckoutPaymentMethod = sectionButtonView3;
        this.sbvCheckoutShipTo = sectionButtonView4;
        this.svCheckoutDiscount = summaryView;
        this.svCheckoutShipping = summaryView2;
        this.svCheckoutSubtotal = summaryView3;
        this.svCheckoutTaxes = summaryView4;
        this.svCheckoutTotal = summaryView5;
        this.toolbarCheckout = toolbarView;
        this.vgCheckoutBtnCart = frameLayout2;
        this.zplCheckoutLoading = ziipProgressLayout;
    }

    /**
     * Looks up the 15 children in alphabetical order of their id names, from btnCheckoutPlaceOrder
     * to zplCheckoutLoading, and assigns each id to i just before its lookup. The first null stops
     * the chain and is the only id reported. For example, if svCheckoutTaxes and toolbarCheckout
     * are both absent, the message names svCheckoutTaxes, and the toolbar is never searched.
     */
    public static FragmentCheckoutBinding bind(View view) {
        int i = R.id.btnCheckoutPlaceOrder;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnCheckoutPlaceOrder);
        if (button != null) {
            i = R.id.dividerCheckoutDiscount;
            // No cast is needed, since the field is declared as View.
            View dividerView = ViewBindings.findChildViewById(view, R.id.dividerCheckoutDiscount);
            if (dividerView != null) {
                i = R.id.nsvCheckout;
                StickyNestedScrollView stickyNestedScrollView = (StickyNestedScrollView) ViewBindings.findChildViewById(view, R.id.nsvCheckout);
                if (stickyNestedScrollView != null) {
                    i = R.id.rvCheckoutProducts;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvCheckoutProducts);
                    if (recyclerView != null) {
                        i = R.id.sbvCheckoutDelivery;
                        SectionButtonView sectionButtonView = (SectionButtonView) ViewBindings.findChildViewById(view, R.id.sbvCheckoutDelivery);
                        if (sectionButtonView != null) {
                            i = R.id.sbvCheckoutEmail;
                            SectionButtonView sectionButtonView2 = (SectionButtonView) ViewBindings.findChildViewById(view, R.id.sbvCheckoutEmail);
                            if (sectionButtonView2 != null) {
                                i = R.id.sbvCheckoutPaymentMethod;
                                SectionButtonView sectionButtonView3 = (SectionButtonView) ViewBindings.findChildViewById(view, R.id.sbvCheckoutPaymentMethod);
                                if (sectionButtonView3 != null) {
                                    i = R.id.sbvCheckoutShipTo;
                                    SectionButtonView sectionButtonView4 = (SectionButtonView) ViewBindings.findChildViewById(view, R.id.sbvCheckoutShipTo);
                                    if (sectionButtonView4 != null) {
                                        i = R.id.svCheckoutDiscount;
                                        SummaryView summaryView = (SummaryView) ViewBindings.findChildViewById(view, R.id.svCheckoutDiscount);
                                        if (summaryView != null) {
                                            i = R.id.svCheckoutShipping;
                                            SummaryView summaryView2 = (SummaryView) ViewBindings.findChildViewById(view, R.id.svCheckoutShipping);
                                            if (summaryView2 != null) {
                                                i = R.id.svCheckoutSubtotal;
                                                SummaryView summaryView3 = (SummaryView) ViewBindings.findChildViewById(view, R.id.svCheckoutSubtotal);
                                                if (summaryView3 != null) {
                                                    i = R.id.svCheckoutTaxes;
                                                    SummaryView summaryView4 = (SummaryView) ViewBindings.findChildViewById(view, R.id.svCheckoutTaxes);
                                                    if (summaryView4 != null) {
                                                        i = R.id.svCheckoutTotal;
                                                        SummaryView summaryView5 = (SummaryView) ViewBindings.findChildViewById(view, R.id.svCheckoutTotal);
                                                        if (summaryView5 != null) {
                                                            i = R.id.toolbarCheckout;
                                                            ToolbarView toolbarView = (ToolbarView) ViewBindings.findChildViewById(view, R.id.toolbarCheckout);
                                                            if (toolbarView != null) {
                                                                i = R.id.vgCheckoutBtnCart;
                                                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.vgCheckoutBtnCart);
                                                                if (frameLayout != null) {
                                                                    i = R.id.zplCheckoutLoading;
                                                                    ZiipProgressLayout ziipProgressLayout = (ZiipProgressLayout) ViewBindings.findChildViewById(view, R.id.zplCheckoutLoading);
                                                                    if (ziipProgressLayout != null) {
                                                                        // Reached only when all 15 lookups succeed. The
                                                                        // argument order here must match the constructor's
                                                                        // parameter order exactly, and view is cast to
                                                                        // FrameLayout as the root.
                                                                        return new FragmentCheckoutBinding((FrameLayout) view, button, dividerView, stickyNestedScrollView, recyclerView, sectionButtonView, sectionButtonView2, sectionButtonView3, sectionButtonView4, summaryView, summaryView2, summaryView3, summaryView4, summaryView5, toolbarView, frameLayout, ziipProgressLayout);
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
                        }
                    }
                }
            }
        }
        // i still holds the id of the lookup that failed, and getResourceName turns it into the
        // name shown in the error.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentCheckoutBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root's layout parameters are not resolved against any
        // container.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentCheckoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that inflate returns the layout root; attaching is done below
        // only when z is true, and then viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.fragment_checkout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
