/*
 * Binds the carousel item layout, whose LinearLayout root must hold a ViewPager and a page
 * indicator, and exposes both as fields. inflate feeds bind, which looks the two IDs up in order
 * and throws a NullPointerException naming the first one missing.
 */
package com.zenrelin.treatments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.zenrelin.R;

public final class ItemCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager carouselViewPager;

  @NonNull
  public final PageIndicatorView indicatorView;

  private ItemCarouselBinding(@NonNull LinearLayout rootView, @NonNull ViewPager carouselViewPager,
      @NonNull PageIndicatorView indicatorView) {
    this.rootView = rootView;
    this.carouselViewPager = carouselViewPager;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching separately keeps root as the inflated
    // view handed to bind.
    View root = inflater.inflate(R.layout.item_carousel, parent, false);
    // A true attachToParent with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If carouselViewPager is missing, the block exits before indicatorView is checked, so only
    // the first absent ID is reported.
    missingId: {
      id = R.id.carouselViewPager;
      ViewPager carouselViewPager = ViewBindings.findChildViewById(rootView, id);
      if (carouselViewPager == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      PageIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a LinearLayout.
      return new ItemCarouselBinding((LinearLayout) rootView, carouselViewPager, indicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
