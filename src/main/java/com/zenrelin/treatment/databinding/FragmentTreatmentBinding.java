/*
 * Holds typed references to a CoordinatorLayout root and the twenty-one views beneath it that make
 * up a treatment detail screen: an app bar with a toolbar and a share icon, a header image,
 * rounded top corners, and a scrolling area. That area holds text views, an intensity view, a
 * label RecyclerView, a recommended-usage table, dividers, a start Button and a loading layout.
 * The inflate overloads inflate R.layout.fragment_treatment and delegate to bind. bind resolves
 * every view by id and throws on the first one it cannot find, so a built instance never holds a
 * null view.
 */
package com.zenrelin.treatment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zenrelin.R;
import com.zenrelin.ui.view.CenterMatrixImageView;
import com.zenrelin.ui.view.RoundedFrameLayout;
import com.zenrelin.ui.view.ToolbarView;
import com.zenrelin.ui.view.TreatmentIntensityView;
import com.zenrelin.ui.view.ZiipProgressLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentTreatmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows the ViewBinding
   * contract from View to CoordinatorLayout.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout ablTreatmentDetail;

  public final ImageView btnToolbarTreatmentDetailsShare;

  public final TextView btnTreatmentDetailReadMore;

  public final Button btnTreatmentDetailStartTreatment;

  /**
   * Declared as plain View because bind applies no cast to it, so callers get only the base View
   * API, such as visibility and layout params.
   */
  public final View dividerTreatmentDetail;

  public final View dividerTreatmentDetailRecommendedUsage;

  public final CenterMatrixImageView ivTreatmentDetail;

  public final ZiipProgressLayout loading;

  public final NestedScrollView nsvTreatmentDetail;

  public final RoundedFrameLayout rflTreatmentDetailTopCorners;

  public final RecyclerView rvTreatmentDetailLabels;

  public final TreatmentIntensityView tivTreatmentDetailIntensity;

  public final TableLayout tlTreatmentDetailRecommendedUsage;

  public final ToolbarView toolbarTreatmentDetail;

  public final TextView txtTreatmentDetailDescription;

  public final TextView txtTreatmentDetailDuration;

  public final TextView txtTreatmentDetailName;

  public final TextView txtTreatmentDetailRecommendedUsage;

  public final LinearLayout vgTreatmentDetail;

  public final FrameLayout vgTreatmentDetailHeader;

  public final FrameLayout vgTreatmentDetailTopCorners;

  /**
   * Takes twenty-two positional arguments, eight of them TextView or View. The call in bind must
   * list them in exactly this order, because swapping two arguments of the same type still
   * compiles and silently binds the wrong views.
   */
  private FragmentTreatmentBinding(final CoordinatorLayout rootView,
      final AppBarLayout ablTreatmentDetail, final ImageView btnToolbarTreatmentDetailsShare,
      final TextView btnTreatmentDetailReadMore, final Button btnTreatmentDetailStartTreatment,
      final View dividerTreatmentDetail, final View dividerTreatmentDetailRecommendedUsage,
      final CenterMatrixImageView ivTreatmentDetail, final ZiipProgressLayout loading,
      final NestedScrollView nsvTreatmentDetail,
      final RoundedFrameLayout rflTreatmentDetailTopCorners,
      final RecyclerView rvTreatmentDetailLabels,
      final TreatmentIntensityView tivTreatmentDetailIntensity,
      final TableLayout tlTreatmentDetailRecommendedUsage, final ToolbarView toolbarTreatmentDetail,
      final TextView txtTreatmentDetailDescription, final TextView txtTreatmentDetailDuration,
      final TextView txtTreatmentDetailName, final TextView txtTreatmentDetailRecommendedUsage,
      final LinearLayout vgTreatmentDetail, final FrameLayout vgTreatmentDetailHeader,
      final FrameLayout vgTreatmentDetailTopCorners) {
    this.rootView = rootView;
    this.ablTreatmentDetail = ablTreatmentDetail;
    this.btnToolbarTreatmentDetailsShare = btnToolbarTreatmentDetailsShare;
    this.btnTreatmentDetailReadMore = btnTreatmentDetailReadMore;
    this.btnTreatmentDetailStartTreatment = btnTreatmentDetailStartTreatment;
    this.dividerTreatmentDetail = dividerTreatmentDetail;
    this.dividerTreatmentDetailRecommendedUsage = dividerTreatmentDetailRecommendedUsage;
    this.ivTreatmentDetail = ivTreatmentDetail;
    this.loading = loading;
    this.nsvTreatmentDetail = nsvTreatmentDetail;
    this.rflTreatmentDetailTopCorners = rflTreatmentDetailTopCorners;
    this.rvTreatmentDetailLabels = rvTreatmentDetailLabels;
    this.tivTreatmentDetailIntensity = tivTreatmentDetailIntensity;
    this.tlTreatmentDetailRecommendedUsage = tlTreatmentDetailRecommendedUsage;
    this.toolbarTreatmentDetail = toolbarTreatmentDetail;
    this.txtTreatmentDetailDescription = txtTreatmentDetailDescription;
    this.txtTreatmentDetailDuration = txtTreatmentDetailDuration;
    this.txtTreatmentDetailName = txtTreatmentDetailName;
    this.txtTreatmentDetailRecommendedUsage = txtTreatmentDetailRecommendedUsage;
    this.vgTreatmentDetail = vgTreatmentDetail;
    this.vgTreatmentDetailHeader = vgTreatmentDetailHeader;
    this.vgTreatmentDetailTopCorners = vgTreatmentDetailTopCorners;
  }

  /**
   * Returns the CoordinatorLayout that bind was given. Fragments use this as the view they
   * display.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentTreatmentBinding bind(final View rootView) {
    int id;
    // The twenty-one lookups run in field order inside this labeled block. The first null result
    // breaks out with id still holding that view's id. For example, a layout without
    // rvTreatmentDetailLabels stops after ten successful lookups and reports
    // rvTreatmentDetailLabels, and the later eleven are never searched.
    missingId: {
      id = R.id.ablTreatmentDetail;
      // findChildViewById searches the descendants of rootView but not rootView itself. Views
      // nested inside the app bar or the scroll view are therefore found, while an id placed on
      // the root would read as missing.
      AppBarLayout ablTreatmentDetail = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (ablTreatmentDetail == null) {
        break missingId;
      }

      id = R.id.btnToolbarTreatmentDetailsShare;
      ImageView btnToolbarTreatmentDetailsShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarTreatmentDetailsShare == null) {
        break missingId;
      }

      id = R.id.btnTreatmentDetailReadMore;
      TextView btnTreatmentDetailReadMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTreatmentDetailReadMore == null) {
        break missingId;
      }

      id = R.id.btnTreatmentDetailStartTreatment;
      Button btnTreatmentDetailStartTreatment = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTreatmentDetailStartTreatment == null) {
        break missingId;
      }

      id = R.id.dividerTreatmentDetail;
      // No cast is applied here, so any view type carrying this id is accepted.
      View dividerTreatmentDetail = ViewBindings.findChildViewById(rootView, id);
      if (dividerTreatmentDetail == null) {
        break missingId;
      }

      id = R.id.dividerTreatmentDetailRecommendedUsage;
      View dividerTreatmentDetailRecommendedUsage = ViewBindings.findChildViewById(rootView, id);
      if (dividerTreatmentDetailRecommendedUsage == null) {
        break missingId;
      }

      id = R.id.ivTreatmentDetail;
      // This cast and the others assume the view carrying each id has the declared class. A view
      // of a different class throws ClassCastException instead of the missing-view error.
      CenterMatrixImageView ivTreatmentDetail = (CenterMatrixImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTreatmentDetail == null) {
        break missingId;
      }

      id = R.id.loading;
      ZiipProgressLayout loading = (ZiipProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nsvTreatmentDetail;
      NestedScrollView nsvTreatmentDetail = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsvTreatmentDetail == null) {
        break missingId;
      }

      id = R.id.rflTreatmentDetailTopCorners;
      RoundedFrameLayout rflTreatmentDetailTopCorners = (RoundedFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rflTreatmentDetailTopCorners == null) {
        break missingId;
      }

      id = R.id.rvTreatmentDetailLabels;
      RecyclerView rvTreatmentDetailLabels = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTreatmentDetailLabels == null) {
        break missingId;
      }

      id = R.id.tivTreatmentDetailIntensity;
      TreatmentIntensityView tivTreatmentDetailIntensity = (TreatmentIntensityView) ViewBindings.findChildViewById(rootView, id);
      if (tivTreatmentDetailIntensity == null) {
        break missingId;
      }

      id = R.id.tlTreatmentDetailRecommendedUsage;
      TableLayout tlTreatmentDetailRecommendedUsage = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlTreatmentDetailRecommendedUsage == null) {
        break missingId;
      }

      id = R.id.toolbarTreatmentDetail;
      ToolbarView toolbarTreatmentDetail = (ToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTreatmentDetail == null) {
        break missingId;
      }

      id = R.id.txtTreatmentDetailDescription;
      TextView txtTreatmentDetailDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTreatmentDetailDescription == null) {
        break missingId;
      }

      id = R.id.txtTreatmentDetailDuration;
      TextView txtTreatmentDetailDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTreatmentDetailDuration == null) {
        break missingId;
      }

      id = R.id.txtTreatmentDetailName;
      TextView txtTreatmentDetailName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTreatmentDetailName == null) {
        break missingId;
      }

      id = R.id.txtTreatmentDetailRecommendedUsage;
      TextView txtTreatmentDetailRecommendedUsage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTreatmentDetailRecommendedUsage == null) {
        break missingId;
      }

      id = R.id.vgTreatmentDetail;
      LinearLayout vgTreatmentDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgTreatmentDetail == null) {
        break missingId;
      }

      id = R.id.vgTreatmentDetailHeader;
      FrameLayout vgTreatmentDetailHeader = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgTreatmentDetailHeader == null) {
        break missingId;
      }

      id = R.id.vgTreatmentDetailTopCorners;
      FrameLayout vgTreatmentDetailTopCorners = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgTreatmentDetailTopCorners == null) {
        break missingId;
      }

      // Only reached when all twenty-one lookups succeed. The root is cast to CoordinatorLayout,
      // so inflating a layout with any other root type fails here.
      return new FragmentTreatmentBinding((CoordinatorLayout) rootView, ablTreatmentDetail, btnToolbarTreatmentDetailsShare, btnTreatmentDetailReadMore, btnTreatmentDetailStartTreatment, dividerTreatmentDetail, dividerTreatmentDetailRecommendedUsage, ivTreatmentDetail, loading, nsvTreatmentDetail, rflTreatmentDetailTopCorners, rvTreatmentDetailLabels, tivTreatmentDetailIntensity, tlTreatmentDetailRecommendedUsage, toolbarTreatmentDetail, txtTreatmentDetailDescription, txtTreatmentDetailDuration, txtTreatmentDetailName, txtTreatmentDetailRecommendedUsage, vgTreatmentDetail, vgTreatmentDetailHeader, vgTreatmentDetailTopCorners);
    }
    // getResourceName turns the integer id into its full resource name for the message. The
    // failure is reported as a NullPointerException even though its cause is a layout that lacks
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentTreatmentBinding inflate(final LayoutInflater inflater) {
    // Passes a null parent and no attachment. The root therefore gets no layout params from a
    // container, and the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  public static FragmentTreatmentBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attach is always false at this point so that the inflater never adds the view itself.
    // Passing parent still lets the root's layout attributes resolve against it.
    final View view = inflater.inflate(R.layout.fragment_treatment, parent, false);
    // The view is added after inflation, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
