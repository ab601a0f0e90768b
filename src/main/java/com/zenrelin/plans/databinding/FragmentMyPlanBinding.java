/*
 * View binding for the my-plan screen layout. inflate creates the layout, optionally adds it to a
 * parent, and passes it to bind. bind looks up each required child by id, wraps the loading
 * placeholder in its own nested binding, and builds an immutable holder of typed references. The
 * layout root is itself a ViewFlipper, exposed both by getRoot and as vfMyPlan, and a missing
 * child stops binding with an exception naming the first id not found.
 */
package com.zenrelin.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.plans.view.TreatmentPlanView;
import com.zenrelin.ui.view.ErrorView;
import com.zenrelin.ui.view.PlaceholderView;
import com.zenrelin.ui.view.ZiipProgressLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentMyPlanBinding implements ViewBinding {

    @NonNull
    public final Button btnMyPlanAction;

    @NonNull
    public final View dividerMyPlan;

    @NonNull
    public final ErrorView evMyPlan;

    @NonNull
    public final ZiipProgressLayout loading;

    @NonNull
    public final NestedScrollView nsvMyPlan;

    @NonNull
    public final PlaceholderView pvMyPlanEmpty;

    @NonNull
    public final TreatmentPlanView tpvMyPlan;

    /**
     * Same object as vfMyPlan; returned by getRoot.
     */
    @NonNull
    private final ViewFlipper rootView;

    @NonNull
    public final ViewFlipper vfMyPlan;

    @NonNull
    public final LinearLayout vgMyPlanButtonContainer;

    @NonNull
    public final FrameLayout vgMyPlanContent;

    @NonNull
    public final LayoutMyPlanShimmeringBinding vgMyPlanLoading;

    /**
     * Private, so instances come only from bind, after every reference has been checked non-null.
     */
    private FragmentMyPlanBinding(@NonNull ViewFlipper rootView, @NonNull Button btnMyPlanAction, @NonNull View dividerMyPlan, @NonNull ErrorView evMyPlan, @NonNull ZiipProgressLayout loading, @NonNull NestedScrollView nsvMyPlan, @NonNull PlaceholderView pvMyPlanEmpty, @NonNull TreatmentPlanView tpvMyPlan, @NonNull ViewFlipper vfMyPlan, @NonNull LinearLayout vgMyPlanButtonContainer, @NonNull FrameLayout vgMyPlanContent, @NonNull LayoutMyPlanShimmeringBinding vgMyPlanLoading) {
        this.rootView = rootView;
        this.btnMyPlanAction = btnMyPlanAction;
        this.dividerMyPlan = dividerMyPlan;
        this.evMyPlan = evMyPlan;
        this.loading = loading;
        this.nsvMyPlan = nsvMyPlan;
        this.pvMyPlanEmpty = pvMyPlanEmpty;
        this.tpvMyPlan = tpvMyPlan;
        this.vfMyPlan = vfMyPlan;
        this.vgMyPlanButtonContainer = vgMyPlanButtonContainer;
        this.vgMyPlanContent = vgMyPlanContent;
        this.vgMyPlanLoading = vgMyPlanLoading;
    }

    @NonNull
    public static FragmentMyPlanBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a lookup fails the message names that
        // view. If btnMyPlanAction and dividerMyPlan are found but evMyPlan is not, the chain
        // stops with id set to evMyPlan, and the later views are never searched.
        int id = R.id.btnMyPlanAction;
        // Each cast assumes the layout gives that id the declared class; a view of another class
        // fails with ClassCastException rather than the missing-view message.
        Button btnMyPlanAction = (Button) ViewBindings.findChildViewById(rootView, R.id.btnMyPlanAction);
        if (btnMyPlanAction != null) {
            id = R.id.dividerMyPlan;
            View dividerMyPlan = ViewBindings.findChildViewById(rootView, R.id.dividerMyPlan);
            if (dividerMyPlan != null) {
                id = R.id.evMyPlan;
                ErrorView evMyPlan = (ErrorView) ViewBindings.findChildViewById(rootView, R.id.evMyPlan);
                if (evMyPlan != null) {
                    id = R.id.loading;
                    ZiipProgressLayout loading = (ZiipProgressLayout) ViewBindings.findChildViewById(rootView, R.id.loading);
                    if (loading != null) {
                        id = R.id.nsvMyPlan;
                        NestedScrollView nsvMyPlan = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nsvMyPlan);
                        if (nsvMyPlan != null) {
                            id = R.id.pvMyPlanEmpty;
                            PlaceholderView pvMyPlanEmpty = (PlaceholderView) ViewBindings.findChildViewById(rootView, R.id.pvMyPlanEmpty);
                            if (pvMyPlanEmpty != null) {
                                id = R.id.tpvMyPlan;
                                TreatmentPlanView tpvMyPlan = (TreatmentPlanView) ViewBindings.findChildViewById(rootView, R.id.tpvMyPlan);
                                if (tpvMyPlan != null) {
                                    // The root is not looked up by id but cast directly and reused
                                    // as vfMyPlan, so a root that is not a ViewFlipper fails here
                                    // with ClassCastException.
                                    ViewFlipper viewFlipper = (ViewFlipper) rootView;
                                    id = R.id.vgMyPlanButtonContainer;
                                    LinearLayout vgMyPlanButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vgMyPlanButtonContainer);
                                    if (vgMyPlanButtonContainer != null) {
                                        id = R.id.vgMyPlanContent;
                                        FrameLayout vgMyPlanContent = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.vgMyPlanContent);
                                        if (vgMyPlanContent != null) {
                                            id = R.id.vgMyPlanLoading;
                                            // Found as a plain View because it is handed to
                                            // LayoutMyPlanShimmeringBinding.bind, which makes it
                                            // the only field holding a nested binding instead of a
                                            // view.
                                            View vgMyPlanLoading = ViewBindings.findChildViewById(rootView, R.id.vgMyPlanLoading);
                                            if (vgMyPlanLoading != null) {
                                                return new FragmentMyPlanBinding((ViewFlipper) rootView, btnMyPlanAction, dividerMyPlan, evMyPlan, loading, nsvMyPlan, pvMyPlanEmpty, tpvMyPlan, viewFlipper, vgMyPlanButtonContainer, vgMyPlanContent, LayoutMyPlanShimmeringBinding.bind(vgMyPlanLoading));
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
        // Reached only when some lookup returned null; getResourceName turns the numeric id into a
        // readable package:id/name string for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static FragmentMyPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so inflate returns the layout root itself for
        // bind to cast; attaching during inflate would return the parent instead. When attachment
        // is asked for, addView does it afterwards.
        View rootView = inflater.inflate(R.layout.fragment_my_plan, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public ViewFlipper getRoot() {
        return this.rootView;
    }
}
