/*
 * Binds the item_treatment_plan_treatment layout to typed fields: a LinearLayout row holding two
 * images, an intensity view, two text views and an info group. Both inflate overloads end in bind,
 * which looks up six required children in a fixed order. bind leaves the labeled block at the
 * first child not found, so the exception names that child's resource. The private constructor
 * runs only when all six are found, and the fields never change afterwards.
 */
package com.zenrelin.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.TreatmentIntensityView;

import androidx.viewbinding.ViewBindings;

public final class ItemTreatmentPlanTreatmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root cast in bind rather than from a lookup.
   */
  @NonNull
  public final LinearLayout btnItemTreatment;

  @NonNull
  public final ImageView ivTreatmentAction;

  @NonNull
  public final ImageView ivTreatmentImage;

  /**
   * The cast in bind requires the view under this id to be a TreatmentIntensityView or one of its
   * subclasses.
   */
  @NonNull
  public final TreatmentIntensityView tivTreatmentIntensity;

  @NonNull
  public final TextView txtTreatmentDuration;

  @NonNull
  public final TextView txtTreatmentName;

  @NonNull
  public final LinearLayout vgTreatmentItemInfo;

  private ItemTreatmentPlanTreatmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnItemTreatment, @NonNull ImageView ivTreatmentAction,
      @NonNull ImageView ivTreatmentImage, @NonNull TreatmentIntensityView tivTreatmentIntensity,
      @NonNull TextView txtTreatmentDuration, @NonNull TextView txtTreatmentName,
      @NonNull LinearLayout vgTreatmentItemInfo) {
    this.rootView = rootView;
    this.btnItemTreatment = btnItemTreatment;
    this.ivTreatmentAction = ivTreatmentAction;
    this.ivTreatmentImage = ivTreatmentImage;
    this.tivTreatmentIntensity = tivTreatmentIntensity;
    this.txtTreatmentDuration = txtTreatmentDuration;
    this.txtTreatmentName = txtTreatmentName;
    this.vgTreatmentItemInfo = vgTreatmentItemInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTreatmentPlanTreatmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreatmentPlanTreatmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout parameters but not attached; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_treatment_plan_treatment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTreatmentPlanTreatmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed for the row field because it is the root itself.
      LinearLayout btnItemTreatment = (LinearLayout) rootView;

      // Lookups run in this order, and each one sets id first. For example, if both
      // txtTreatmentDuration and txtTreatmentName are absent, the block breaks at the duration
      // check and only txtTreatmentDuration is reported.
      id = R.id.ivTreatmentAction;
      ImageView ivTreatmentAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTreatmentAction == null) {
        break missingId;
      }

      id = R.id.ivTreatmentImage;
      ImageView ivTreatmentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTreatmentImage == null) {
        break missingId;
      }

      id = R.id.tivTreatmentIntensity;
      TreatmentIntensityView tivTreatmentIntensity = (TreatmentIntensityView) ViewBindings.findChildViewById(rootView, id);
      if (tivTreatmentIntensity == null) {
        break missingId;
      }

      id = R.id.txtTreatmentDuration;
      TextView txtTreatmentDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTreatmentDuration == null) {
        break missingId;
      }

      id = R.id.txtTreatmentName;
      TextView txtTreatmentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTreatmentName == null) {
        break missingId;
      }

      id = R.id.vgTreatmentItemInfo;
      LinearLayout vgTreatmentItemInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgTreatmentItemInfo == null) {
        break missingId;
      }

      // The root is cast again to LinearLayout for the private field, giving getRoot and
      // btnItemTreatment the same object.
      return new ItemTreatmentPlanTreatmentBinding((LinearLayout) rootView, btnItemTreatment,
          ivTreatmentAction, ivTreatmentImage, tivTreatmentIntensity, txtTreatmentDuration,
          txtTreatmentName, vgTreatmentItemInfo);
    }
    // getResourceName turns the int stored in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
