/*
 * Binds the layout_my_plan_shimmering layout: a ConstraintLayout root with a FrameLayout, two
 * ZiipShimmerView views and six repeated treatment sub-layouts. The inflate overloads build the
 * tree and pass it to bind. bind looks up each required child in field order and wraps each of the
 * six sub-layouts it finds with LayoutMyPlanTreatmentShimmeringComponentBinding.bind. The first
 * child not found ends the labeled block, and the exception names its resource; otherwise all
 * eleven references go to the private constructor and stay fixed.
 */
package com.zenrelin.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.ZiipShimmerView;

import androidx.viewbinding.ViewBindings;

public final class LayoutMyPlanShimmeringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root cast to ConstraintLayout, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout vgPlansShimmeringContent;

  /**
   * The view under this id must be a FrameLayout for the cast in bind to succeed.
   */
  @NonNull
  public final FrameLayout zsvMyPlanButton;

  @NonNull
  public final ZiipShimmerView zsvMyPlanImage;

  @NonNull
  public final ZiipShimmerView zsvMyPlanName;

  /**
   * Each of the six treatment fields holds a nested binding, not a view, built from the child
   * found under the matching id.
   */
  @NonNull
  public final LayoutMyPlanTreatmentShimmeringComponentBinding zsvMyPlanTreatment1;

  @NonNull
  public final LayoutMyPlanTreatmentShimmeringComponentBinding zsvMyPlanTreatment2;

  @NonNull
  public final LayoutMyPlanTreatmentShimmeringComponentBinding zsvMyPlanTreatment3;

  @NonNull
  public final LayoutMyPlanTreatmentShimmeringComponentBinding zsvMyPlanTreatment4;

  @NonNull
  public final LayoutMyPlanTreatmentShimmeringComponentBinding zsvMyPlanTreatment5;

  @NonNull
  public final LayoutMyPlanTreatmentShimmeringComponentBinding zsvMyPlanTreatment6;

  private LayoutMyPlanShimmeringBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout vgPlansShimmeringContent, @NonNull FrameLayout zsvMyPlanButton,
      @NonNull ZiipShimmerView zsvMyPlanImage, @NonNull ZiipShimmerView zsvMyPlanName,
      @NonNull LayoutMyPlanTreatmentShimmeringComponentBinding zsvMyPlanTreatment1,
      @NonNull LayoutMyPlanTreatmentShimmeringComponentBinding zsvMyPlanTreatment2,
      @NonNull LayoutMyPlanTreatmentShimmeringComponentBinding zsvMyPlanTreatment3,
      @NonNull LayoutMyPlanTreatmentShimmeringComponentBinding zsvMyPlanTreatment4,
      @NonNull LayoutMyPlanTreatmentShimmeringComponentBinding zsvMyPlanTreatment5,
      @NonNull LayoutMyPlanTreatmentShimmeringComponentBinding zsvMyPlanTreatment6) {
    this.rootView = rootView;
    this.vgPlansShimmeringContent = vgPlansShimmeringContent;
    this.zsvMyPlanButton = zsvMyPlanButton;
    this.zsvMyPlanImage = zsvMyPlanImage;
    this.zsvMyPlanName = zsvMyPlanName;
    this.zsvMyPlanTreatment1 = zsvMyPlanTreatment1;
    this.zsvMyPlanTreatment2 = zsvMyPlanTreatment2;
    this.zsvMyPlanTreatment3 = zsvMyPlanTreatment3;
    this.zsvMyPlanTreatment4 = zsvMyPlanTreatment4;
    this.zsvMyPlanTreatment5 = zsvMyPlanTreatment5;
    this.zsvMyPlanTreatment6 = zsvMyPlanTreatment6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyPlanShimmeringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyPlanShimmeringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent only for layout parameters; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.layout_my_plan_shimmering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyPlanShimmeringBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content group is the root itself, so no lookup or missing-id check applies to it.
      ConstraintLayout vgPlansShimmeringContent = (ConstraintLayout) rootView;

      // The three plain children are found first, then the six sub-layouts; since id is set before
      // each lookup, a break always leaves the id of the child that failed.
      id = R.id.zsvMyPlanButton;
      FrameLayout zsvMyPlanButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (zsvMyPlanButton == null) {
        break missingId;
      }

      id = R.id.zsvMyPlanImage;
      ZiipShimmerView zsvMyPlanImage = (ZiipShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (zsvMyPlanImage == null) {
        break missingId;
      }

      id = R.id.zsvMyPlanName;
      ZiipShimmerView zsvMyPlanName = (ZiipShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (zsvMyPlanName == null) {
        break missingId;
      }

      id = R.id.zsvMyPlanTreatment1;
      // Looked up as a plain View because only the nested binding needs it, and the nested bind is
      // called after this null check, so it never receives null here.
      View zsvMyPlanTreatment1 = ViewBindings.findChildViewById(rootView, id);
      if (zsvMyPlanTreatment1 == null) {
        break missingId;
      }
      // Treatment 1 is wrapped before treatment 2 is looked up, so the six wrappings happen one by
      // one in numeric order.
      LayoutMyPlanTreatmentShimmeringComponentBinding binding_zsvMyPlanTreatment1 = LayoutMyPlanTreatmentShimmeringComponentBinding.bind(zsvMyPlanTreatment1);

      id = R.id.zsvMyPlanTreatment2;
      View zsvMyPlanTreatment2 = ViewBindings.findChildViewById(rootView, id);
      if (zsvMyPlanTreatment2 == null) {
        break missingId;
      }
      LayoutMyPlanTreatmentShimmeringComponentBinding binding_zsvMyPlanTreatment2 = LayoutMyPlanTreatmentShimmeringComponentBinding.bind(zsvMyPlanTreatment2);

      id = R.id.zsvMyPlanTreatment3;
      View zsvMyPlanTreatment3 = ViewBindings.findChildViewById(rootView, id);
      if (zsvMyPlanTreatment3 == null) {
        break missingId;
      }
      LayoutMyPlanTreatmentShimmeringComponentBinding binding_zsvMyPlanTreatment3 = LayoutMyPlanTreatmentShimmeringComponentBinding.bind(zsvMyPlanTreatment3);

      id = R.id.zsvMyPlanTreatment4;
      View zsvMyPlanTreatment4 = ViewBindings.findChildViewById(rootView, id);
      if (zsvMyPlanTreatment4 == null) {
        break missingId;
      }
      LayoutMyPlanTreatmentShimmeringComponentBinding binding_zsvMyPlanTreatment4 = LayoutMyPlanTreatmentShimmeringComponentBinding.bind(zsvMyPlanTreatment4);

      id = R.id.zsvMyPlanTreatment5;
      View zsvMyPlanTreatment5 = ViewBindings.findChildViewById(rootView, id);
      if (zsvMyPlanTreatment5 == null) {
        break missingId;
      }
      LayoutMyPlanTreatmentShimmeringComponentBinding binding_zsvMyPlanTreatment5 = LayoutMyPlanTreatmentShimmeringComponentBinding.bind(zsvMyPlanTreatment5);

      // Example: if only zsvMyPlanTreatment6 is absent, the first five sub-layouts are already
      // wrapped, but the break discards them and the message names zsvMyPlanTreatment6.
      id = R.id.zsvMyPlanTreatment6;
      View zsvMyPlanTreatment6 = ViewBindings.findChildViewById(rootView, id);
      if (zsvMyPlanTreatment6 == null) {
        break missingId;
      }
      LayoutMyPlanTreatmentShimmeringComponentBinding binding_zsvMyPlanTreatment6 = LayoutMyPlanTreatmentShimmeringComponentBinding.bind(zsvMyPlanTreatment6);

      // All eleven references reach the constructor together, so a partly filled binding is never
      // returned.
      return new LayoutMyPlanShimmeringBinding((ConstraintLayout) rootView,
          vgPlansShimmeringContent, zsvMyPlanButton, zsvMyPlanImage, zsvMyPlanName,
          binding_zsvMyPlanTreatment1, binding_zsvMyPlanTreatment2, binding_zsvMyPlanTreatment3,
          binding_zsvMyPlanTreatment4, binding_zsvMyPlanTreatment5, binding_zsvMyPlanTreatment6);
    }
    // getResourceName maps the int stored in id to its full resource name, which is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
