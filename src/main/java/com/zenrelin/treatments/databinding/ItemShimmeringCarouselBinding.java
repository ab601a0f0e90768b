/*
 * Binds the shimmering carousel layout: a ConstraintLayout root that also serves as shimmerHolder,
 * plus a shimmer tile and two guidelines found by ID. inflate hands the new root to bind, which
 * looks the three children up in order and throws a NullPointerException naming the first missing
 * one.
 */
package com.zenrelin.treatments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenrelin.R;

public final class ItemShimmeringCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout carouselCenterTile;

  @NonNull
  public final Guideline carouselGuidelineLeft;

  @NonNull
  public final Guideline carouselGuidelineRight;

  @NonNull
  public final ConstraintLayout shimmerHolder;

  private ItemShimmeringCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout carouselCenterTile, @NonNull Guideline carouselGuidelineLeft,
      @NonNull Guideline carouselGuidelineRight, @NonNull ConstraintLayout shimmerHolder) {
    this.rootView = rootView;
    this.carouselCenterTile = carouselCenterTile;
    this.carouselGuidelineLeft = carouselGuidelineLeft;
    this.carouselGuidelineRight = carouselGuidelineRight;
    this.shimmerHolder = shimmerHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmeringCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmeringCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false with the parent keeps root as the inflated view and lets addView below attach
    // it.
    View root = inflater.inflate(R.layout.item_shimmering_carousel, parent, false);
    // A true attachToParent with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmeringCarouselBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break leaves it on the ID that was not found; for
    // example a missing right guideline leaves R.id.carouselGuidelineRight.
    missingId: {
      id = R.id.carouselCenterTile;
      ShimmerFrameLayout carouselCenterTile = ViewBindings.findChildViewById(rootView, id);
      if (carouselCenterTile == null) {
        break missingId;
      }

      id = R.id.carouselGuidelineLeft;
      // Guideline lookups fail with a ClassCastException if another view type carries that ID.
      Guideline carouselGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (carouselGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.carouselGuidelineRight;
      Guideline carouselGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (carouselGuidelineRight == null) {
        break missingId;
      }

      // shimmerHolder is not looked up: it is the root itself, so getRoot and shimmerHolder return
      // the same object.
      ConstraintLayout shimmerHolder = (ConstraintLayout) rootView;

      return new ItemShimmeringCarouselBinding((ConstraintLayout) rootView, carouselCenterTile,
          carouselGuidelineLeft, carouselGuidelineRight, shimmerHolder);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
