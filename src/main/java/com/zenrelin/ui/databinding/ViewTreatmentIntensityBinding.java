/*
 * Gives typed access to an intensity indicator made of a label, three indicator bars and a
 * ConstraintLayout container. inflate attaches the layout's views to a given parent and binds that
 * parent, which becomes the root. bind looks up all five children in a fixed order. It either
 * returns a full binding or throws naming the first absent view.
 */
package com.zenrelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;

/**
 * Binds {@code layout/view_treatment_intensity.xml}.
 */
public final class ViewTreatmentIntensityBinding implements ViewBinding {
  /**
   * The root is the parent passed to inflate or the view passed to bind; vgIntensityContainer is
   * looked up among its children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View highIndicatorBar;

  @NonNull
  public final TextView intensityLabel;

  @NonNull
  public final View lowIndicatorBar;

  @NonNull
  public final View mediumIndicatorBar;

  @NonNull
  public final ConstraintLayout vgIntensityContainer;

  private ViewTreatmentIntensityBinding(@NonNull View rootView,
      @NonNull View highIndicatorBar, @NonNull TextView intensityLabel,
      @NonNull View lowIndicatorBar, @NonNull View mediumIndicatorBar,
      @NonNull ConstraintLayout vgIntensityContainer) {
    this.rootView = rootView;
    this.highIndicatorBar = highIndicatorBar;
    this.intensityLabel = intensityLabel;
    this.lowIndicatorBar = lowIndicatorBar;
    this.mediumIndicatorBar = mediumIndicatorBar;
    this.vgIntensityContainer = vgIntensityContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTreatmentIntensityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required since the inflated views go into this parent and it is returned as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_treatment_intensity, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTreatmentIntensityBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Order matters for the message. With lowIndicatorBar and mediumIndicatorBar both absent, the
    // search stops at lowIndicatorBar and reports it, and the container is never searched.
    missingId: {
      View highIndicatorBar = ViewBindings.findChildViewById(rootView, R.id.highIndicatorBar);
      if (highIndicatorBar == null) {
        id = R.id.highIndicatorBar;
        break missingId;
      }

      TextView intensityLabel = ViewBindings.findChildViewById(rootView, R.id.intensityLabel);
      if (intensityLabel == null) {
        id = R.id.intensityLabel;
        break missingId;
      }

      View lowIndicatorBar = ViewBindings.findChildViewById(rootView, R.id.lowIndicatorBar);
      if (lowIndicatorBar == null) {
        id = R.id.lowIndicatorBar;
        break missingId;
      }

      View mediumIndicatorBar = ViewBindings.findChildViewById(rootView, R.id.mediumIndicatorBar);
      if (mediumIndicatorBar == null) {
        id = R.id.mediumIndicatorBar;
        break missingId;
      }

      ConstraintLayout vgIntensityContainer = ViewBindings.findChildViewById(rootView, R.id.vgIntensityContainer);
      if (vgIntensityContainer == null) {
        id = R.id.vgIntensityContainer;
        break missingId;
      }

      // Only reached after all five lookups succeed, so no field is ever null.
      return new ViewTreatmentIntensityBinding(rootView, highIndicatorBar, intensityLabel,
          lowIndicatorBar, mediumIndicatorBar, vgIntensityContainer);
    }
    // Converts the stored ID to a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
