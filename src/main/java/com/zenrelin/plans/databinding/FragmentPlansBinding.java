/*
 * Wraps the fragment_plans layout so callers reach its root LinearLayout, its TabLayout and its
 * ViewPager2 through typed final fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind finds each required child by id and throws if
 * one is absent; otherwise it fills the fields once through the private constructor.
 */
package com.zenrelin.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPlansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlPlans;

  @NonNull
  public final ViewPager2 vpPlans;

  private FragmentPlansBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tlPlans,
      @NonNull ViewPager2 vpPlans) {
    this.rootView = rootView;
    this.tlPlans = tlPlans;
    this.vpPlans = vpPlans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters resolve against it, and attaching
    // is left to the next step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlansBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id looked up, so a break reports the first child not found in lookup
    // order, tlPlans before vpPlans.
    missingId: {
      id = R.id.tlPlans;
      TabLayout tlPlans = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlPlans == null) {
        break missingId;
      }

      id = R.id.vpPlans;
      ViewPager2 vpPlans = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpPlans == null) {
        break missingId;
      }

      return new FragmentPlansBinding((LinearLayout) rootView, tlPlans, vpPlans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
