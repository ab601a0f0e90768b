/*
 * Binds the featured treatment item: a ConstraintLayout root with eight required children,
 * covering a clickable view, three text views, an image, an intensity view and two rounded
 * containers. inflate hands the new root to bind, which searches the IDs one at a time in a fixed
 * order and stops at the first that is missing. The binding only holds references; it sets no
 * text, images or listeners itself.
 */
package com.zenrelin.treatments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;
import com.zenrelin.ui.view.RoundedFrameLayout;
import com.zenrelin.ui.view.TreatmentIntensityView;

public final class ItemFeaturedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btnItemFeaturedTreatment;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView treatmentDuration;

  @NonNull
  public final ImageView treatmentImage;

  @NonNull
  public final TreatmentIntensityView treatmentIntensity;

  @NonNull
  public final TextView treatmentName;

  @NonNull
  public final RoundedFrameLayout vgLabelContainer;

  @NonNull
  public final RoundedFrameLayout vgTreatmentImageContainer;

  /**
   * Private: bind is its only caller, and it passes each view only after finding it.
   */
  private ItemFeaturedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnItemFeaturedTreatment, @NonNull TextView label,
      @NonNull TextView treatmentDuration, @NonNull ImageView treatmentImage,
      @NonNull TreatmentIntensityView treatmentIntensity, @NonNull TextView treatmentName,
      @NonNull RoundedFrameLayout vgLabelContainer,
      @NonNull RoundedFrameLayout vgTreatmentImageContainer) {
    this.rootView = rootView;
    this.btnItemFeaturedTreatment = btnItemFeaturedTreatment;
    this.label = label;
    this.treatmentDuration = treatmentDuration;
    this.treatmentImage = treatmentImage;
    this.treatmentIntensity = treatmentIntensity;
    this.treatmentName = treatmentName;
    this.vgLabelContainer = vgLabelContainer;
    this.vgTreatmentImageContainer = vgTreatmentImageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching, so root is always the item view, never the
    // parent.
    View root = inflater.inflate(R.layout.item_featured, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup so the failure path below can name the view that was not
    // found.
    missingId: {
      // Lookup order decides the reported ID: if both label and treatmentName are absent, the
      // error names label, since it is checked third and treatmentName sixth.
      id = R.id.btnItemFeaturedTreatment;
      View btnItemFeaturedTreatment = ViewBindings.findChildViewById(rootView, id);
      if (btnItemFeaturedTreatment == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.treatmentDuration;
      TextView treatmentDuration = ViewBindings.findChildViewById(rootView, id);
      if (treatmentDuration == null) {
        break missingId;
      }

      id = R.id.treatmentImage;
      ImageView treatmentImage = ViewBindings.findChildViewById(rootView, id);
      if (treatmentImage == null) {
        break missingId;
      }

      id = R.id.treatmentIntensity;
      // The found view is cast to the declared type on assignment, so a view of another class
      // under this ID fails with a ClassCastException.
      TreatmentIntensityView treatmentIntensity = ViewBindings.findChildViewById(rootView, id);
      if (treatmentIntensity == null) {
        break missingId;
      }

      id = R.id.treatmentName;
      TextView treatmentName = ViewBindings.findChildViewById(rootView, id);
      if (treatmentName == null) {
        break missingId;
      }

      id = R.id.vgLabelContainer;
      RoundedFrameLayout vgLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgLabelContainer == null) {
        break missingId;
      }

      id = R.id.vgTreatmentImageContainer;
      RoundedFrameLayout vgTreatmentImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgTreatmentImageContainer == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new ItemFeaturedBinding((ConstraintLayout) rootView, btnItemFeaturedTreatment, label,
          treatmentDuration, treatmentImage, treatmentIntensity, treatmentName, vgLabelContainer,
          vgTreatmentImageContainer);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
