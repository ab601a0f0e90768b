/*
 * View binding for the plan-detail screen layout. inflate builds the layout and passes it to bind.
 * bind looks up each of its twenty-two required children by id, in alphabetical order of the field
 * names, and stops at the first one that is missing with an exception naming it. Otherwise it
 * builds one immutable holder of typed references. The root ViewFlipper doubles as vfPlanDetail,
 * and the floating label view is wrapped in its own nested binding instead of being stored as a
 * view.
 */
package com.zenrelin.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zenrelin.R;
import com.zenrelin.ui.databinding.LayoutFloatingLabelComponentBinding;
import com.zenrelin.ui.view.CenterMatrixImageView;
import com.zenrelin.ui.view.ErrorView;
import com.zenrelin.ui.view.RoundedFrameLayout;
import com.zenrelin.ui.view.StickyNestedScrollView;
import com.zenrelin.ui.view.ToolbarView;
import com.zenrelin.ui.view.ZiipProgressLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentPlanDetailBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout ablPlanDetail;

    @NonNull
    public final TextView btnPlanDetailDescriptionReadMore;

    @NonNull
    public final Button btnPlanDetailStartPlan;

    @NonNull
    public final TextView btnPlanDetailTreatmentsShowMore;

    @NonNull
    public final View dividerPlanDetail;

    @NonNull
    public final ErrorView evPlanDetail;

    @NonNull
    public final CenterMatrixImageView ivPlanDetail;

    @NonNull
    public final ImageView ivPlanIcon;

    @NonNull
    public final ZiipProgressLayout loading;

    @NonNull
    public final StickyNestedScrollView nsvPlanDetail;

    @NonNull
    public final RoundedFrameLayout rflPlanDetailTopCorners;

    /**
     * Returned by getRoot; bind stores the same ViewFlipper instance in vfPlanDetail, so the two
     * fields always refer to one object.
     */
    @NonNull
    private final ViewFlipper rootView;

    @NonNull
    public final ToolbarView toolbarPlanDetail;

    @NonNull
    public final TextView txtPlanDetailDays;

    @NonNull
    public final TextView txtPlanDetailDescription;

    @NonNull
    public final TextView txtPlanDetailName;

    /**
     * Not found by id: bind casts the root and passes it for this field as well.
     */
    @NonNull
    public final ViewFlipper vfPlanDetail;

    @NonNull
    public final LinearLayout vgPlanDetail;

    @NonNull
    public final FrameLayout vgPlanDetailButton;

    @NonNull
    public final FrameLayout vgPlanDetailHeader;

    /**
     * Nested binding built from the view with id vgPlanDetailLabel; that layout's children are
     * reached through this object rather than as fields of this class.
     */
    @NonNull
    public final LayoutFloatingLabelComponentBinding vgPlanDetailLabel;

    @NonNull
    public final FrameLayout vgPlanDetailTopCorners;

    @NonNull
    public final LinearLayout vgPlanDetailTotalDays;

    @NonNull
    public final LinearLayout vgPlanDetailTreatments;

    /**
     * Private; bind is the only caller. It passes the root twice, as rootView and as vfPlanDetail,
     * and a checked non-null reference for every other parameter.
     */
    private FragmentPlanDetailBinding(@NonNull ViewFlipper rootView, @NonNull AppBarLayout ablPlanDetail, @NonNull TextView btnPlanDetailDescriptionReadMore, @NonNull Button btnPlanDetailStartPlan, @NonNull TextView btnPlanDetailTreatmentsShowMore, @NonNull View dividerPlanDetail, @NonNull ErrorView evPlanDetail, @NonNull CenterMatrixImageView ivPlanDetail, @NonNull ImageView ivPlanIcon, @NonNull ZiipProgressLayout loading, @NonNull StickyNestedScrollView nsvPlanDetail, @NonNull RoundedFrameLayout rflPlanDetailTopCorners, @NonNull ToolbarView toolbarPlanDetail, @NonNull TextView txtPlanDetailDays, @NonNull TextView txtPlanDetailDescription, @NonNull TextView txtPlanDetailName, @NonNull ViewFlipper vfPlanDetail, @NonNull LinearLayout vgPlanDetail, @NonNull FrameLayout vgPlanDetailButton, @NonNull FrameLayout vgPlanDetailHeader, @NonNull LayoutFloatingLabelComponentBinding vgPlanDetailLabel, @NonNull FrameLayout vgPlanDetailTopCorners, @NonNull LinearLayout vgPlanDetailTotalDays, @NonNull LinearLayout vgPlanDetailTreatments) {
        this.rootView = rootView;
        this.ablPlanDetail = ablPlanDetail;
        this.btnPlanDetailDescriptionReadMore = btnPlanDetailDescriptionReadMore;
        this.btnPlanDetailStartPlan = btnPlanDetailStartPlan;
        this.btnPlanDetailTreatmentsShowMore = btnPlanDetailTreatmentsShowMore;
        this.dividerPlanDetail = dividerPlanDetail;
        this.evPlanDetail = evPlanDetail;
        this.ivPlanDetail = ivPlanDetail;
        this.ivPlanIcon = ivPlanIcon;
        this.loading = loading;
        this.nsvPlanDetail = nsvPlanDetail;
        this.rflPlanDetailTopCorners = rflPlanDetailTopCorners;
        this.toolbarPlanDetail = toolbarPlanDetail;
        this.txtPlanDetailDays = txtPlanDetailDays;
        this.txtPlanDetailDescription = txtPlanDetailDescription;
        this.txtPlanDetailName = txtPlanDetailName;
        this.vfPlanDetail = vfPlanDetail;
        this.vgPlanDetail = vgPlanDetail;
        this.vgPlanDetailButton = vgPlanDetailButton;
        this.vgPlanDetailHeader = vgPlanDetailHeader;
        this.vgPlanDetailLabel = vgPlanDetailLabel;
        this.vgPlanDetailTopCorners = vgPlanDetailTopCorners;
        this.vgPlanDetailTotalDays = vgPlanDetailTotalDays;
        this.vgPlanDetailTreatments = vgPlanDetailTreatments;
    }

    /**
     * Validates a whole inflated layout in one pass. Each lookup is nested inside the previous
     * non-null check, so the chain ends at the first missing view and no holder is ever built from
     * a partial set.
     */
    @NonNull
    public static FragmentPlanDetailBinding bind(@NonNull View rootView) {
        // id is updated just before each lookup so the failure path knows which view was missing.
        // Trace: if every view through ivPlanDetail is found but ivPlanIcon is not, id is
        // R.id.ivPlanIcon at exit and the message names it, even if toolbarPlanDetail is also
        // absent, because that later lookup never runs.
        int id = R.id.ablPlanDetail;
        // Casts trust the layout to give each id the declared class; a view of another class
        // throws ClassCastException instead of the missing-view exception.
        AppBarLayout ablPlanDetail = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.ablPlanDetail);
        if (ablPlanDetail != null) {
            id = R.id.btnPlanDetailDescriptionReadMore;
            TextView btnPlanDetailDescriptionReadMore = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnPlanDetailDescriptionReadMore);
            if (btnPlanDetailDescriptionReadMore != null) {
                // This is the only Button-typed field. The read-more and show-more controls are
                // cast to TextView, so any TextView subclass binds for them, while this id must
                // map to a Button.
                id = R.id.btnPlanDetailStartPlan;
                Button btnPlanDetailStartPlan = (Button) ViewBindings.findChildViewById(rootView, R.id.btnPlanDetailStartPlan);
                if (btnPlanDetailStartPlan != null) {
                    id = R.id.btnPlanDetailTreatmentsShowMore;
                    TextView btnPlanDetailTreatmentsShowMore = (TextView) ViewBindings.findChildViewById(rootView, R.id.btnPlanDetailTreatmentsShowMore);
                    if (btnPlanDetailTreatmentsShowMore != null) {
                        id = R.id.dividerPlanDetail;
                        View dividerPlanDetail = ViewBindings.findChildViewById(rootView, R.id.dividerPlanDetail);
                        if (dividerPlanDetail != null) {
                            id = R.id.evPlanDetail;
                            ErrorView evPlanDetail = (ErrorView) ViewBindings.findChildViewById(rootView, R.id.evPlanDetail);
                            if (evPlanDetail != null) {
                                id = R.id.ivPlanDetail;
                                CenterMatrixImageView ivPlanDetail = (CenterMatrixImageView) ViewBindings.findChildViewById(rootView, R.id.ivPlanDetail);
                                if (ivPlanDetail != null) {
                                    id = R.id.ivPlanIcon;
                                    ImageView ivPlanIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivPlanIcon);
                                    if (ivPlanIcon != null) {
                                        id = R.id.loading;
                                        ZiipProgressLayout loading = (ZiipProgressLayout) ViewBindings.findChildViewById(rootView, R.id.loading);
                                        if (loading != null) {
                                            id = R.id.nsvPlanDetail;
                                            StickyNestedScrollView nsvPlanDetail = (StickyNestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nsvPlanDetail);
                                            if (nsvPlanDetail != null) {
                                                id = R.id.rflPlanDetailTopCorners;
                                                RoundedFrameLayout rflPlanDetailTopCorners = (RoundedFrameLayout) ViewBindings.findChildViewById(rootView, R.id.rflPlanDetailTopCorners);
                                                if (rflPlanDetailTopCorners != null) {
                                                    id = R.id.toolbarPlanDetail;
                                                    ToolbarView toolbarPlanDetail = (ToolbarView) ViewBindings.findChildViewById(rootView, R.id.toolbarPlanDetail);
                                                    if (toolbarPlanDetail != null) {
                                                        id = R.id.txtPlanDetailDays;
                                                        TextView txtPlanDetailDays = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtPlanDetailDays);
                                                        if (txtPlanDetailDays != null) {
                                                            id = R.id.txtPlanDetailDescription;
                                                            TextView txtPlanDetailDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtPlanDetailDescription);
                                                            if (txtPlanDetailDescription != null) {
                                                                id = R.id.txtPlanDetailName;
                                                                TextView txtPlanDetailName = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtPlanDetailName);
                                                                if (txtPlanDetailName != null) {
                                                                    // The root is cast rather than looked up, because
                                                                    // findChildViewById searches the root's children,
                                                                    // not the root itself. A root that is not a
                                                                    // ViewFlipper throws ClassCastException here, after
                                                                    // fifteen lookups have already succeeded.
                                                                    ViewFlipper viewFlipper = (ViewFlipper) rootView;
                                                                    id = R.id.vgPlanDetail;
                                                                    LinearLayout vgPlanDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vgPlanDetail);
                                                                    if (vgPlanDetail != null) {
                                                                        id = R.id.vgPlanDetailButton;
                                                                        FrameLayout vgPlanDetailButton = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.vgPlanDetailButton);
                                                                        if (vgPlanDetailButton != null) {
                                                                            id = R.id.vgPlanDetailHeader;
                                                                            FrameLayout vgPlanDetailHeader = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.vgPlanDetailHeader);
                                                                            if (vgPlanDetailHeader != null) {
                                                                                id = R.id.vgPlanDetailLabel;
                                                                                // Found as a plain View because it is handed to
                                                                                // LayoutFloatingLabelComponentBinding.bind on the
                                                                                // next line.
                                                                                View vgPlanDetailLabel = ViewBindings.findChildViewById(rootView, R.id.vgPlanDetailLabel);
                                                                                if (vgPlanDetailLabel != null) {
                                                                                    // The nested binding is built as soon as its view is
                                                                                    // found, before the last three lookups, so a failure
                                                                                    // inside it surfaces ahead of any later missing
                                                                                    // view.
                                                                                    LayoutFloatingLabelComponentBinding bind = LayoutFloatingLabelComponentBinding.bind(vgPlanDetailLabel);
                                                                                    id = R.id.vgPlanDetailTopCorners;
                                                                                    FrameLayout vgPlanDetailTopCorners = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.vgPlanDetailTopCorners);
                                                                                    if (vgPlanDetailTopCorners != null) {
                                                                                        id = R.id.vgPlanDetailTotalDays;
                                                                                        LinearLayout vgPlanDetailTotalDays = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vgPlanDetailTotalDays);
                                                                                        if (vgPlanDetailTotalDays != null) {
                                                                                            id = R.id.vgPlanDetailTreatments;
                                                                                            LinearLayout vgPlanDetailTreatments = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vgPlanDetailTreatments);
                                                                                            if (vgPlanDetailTreatments != null) {
                                                                                                // Every reference is non-null here; viewFlipper
                                                                                                // fills both the rootView and vfPlanDetail slots.
                                                                                                return new FragmentPlanDetailBinding(viewFlipper, ablPlanDetail, btnPlanDetailDescriptionReadMore, btnPlanDetailStartPlan, btnPlanDetailTreatmentsShowMore, dividerPlanDetail, evPlanDetail, ivPlanDetail, ivPlanIcon, loading, nsvPlanDetail, rflPlanDetailTopCorners, toolbarPlanDetail, txtPlanDetailDays, txtPlanDetailDescription, txtPlanDetailName, viewFlipper, vgPlanDetail, vgPlanDetailButton, vgPlanDetailHeader, bind, vgPlanDetailTopCorners, vgPlanDetailTotalDays, vgPlanDetailTreatments);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName expands the numeric id into a
        // package:id/name string, so the message names the view rather than printing a raw number.
        String name = rootView.getResources().getResourceName(id);
        // A missing view is reported when bind runs, so a layout mismatch shows up immediately
        // rather than when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static FragmentPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller adds the returned root wherever it
        // is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlanDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so inflate returns the layout root itself, which bind must
        // receive. Passing parent still lets the root's layout params be built for that parent.
        View rootView = inflater.inflate(R.layout.fragment_plan_detail, parent, false);
        if (attachToParent) {
            // Attaching is a separate step after inflation; parent must be non-null when
            // attachToParent is true, otherwise this call throws NullPointerException.
            parent.addView(rootView);
        }
        // bind runs after attaching, so if a view is missing the exception is thrown with the root
        // already added to parent.
        return bind(rootView);
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public ViewFlipper getRoot() {
        return this.rootView;
    }
}
