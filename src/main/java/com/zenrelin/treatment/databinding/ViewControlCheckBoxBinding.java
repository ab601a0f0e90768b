/*
 * Binds four views: a CheckableFrameLayout, two FrameLayout containers and a title TextView.
 * Unlike a holder that owns its own root, its inflate writes the layout's views straight into a
 * caller-supplied parent. bind then treats that parent as the root, so getRoot returns the
 * caller's own container.
 */
package com.zenrelin.treatment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.cb.CheckableFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ViewControlCheckBoxBinding implements ViewBinding {
  private final View rootView;

  public final CheckableFrameLayout ccbCheckableContainer;

  public final FrameLayout ccbCheckboxContainer;

  public final TextView ccbTxtTitle;

  public final FrameLayout ccbVgTxtContainer;

  private ViewControlCheckBoxBinding(final View rootView,
      final CheckableFrameLayout ccbCheckableContainer, final FrameLayout ccbCheckboxContainer,
      final TextView ccbTxtTitle, final FrameLayout ccbVgTxtContainer) {
    this.rootView = rootView;
    this.ccbCheckableContainer = ccbCheckableContainer;
    this.ccbCheckboxContainer = ccbCheckboxContainer;
    this.ccbTxtTitle = ccbTxtTitle;
    this.ccbVgTxtContainer = ccbVgTxtContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewControlCheckBoxBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.ccbCheckableContainer;
      CheckableFrameLayout ccbCheckableContainer = (CheckableFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ccbCheckableContainer == null) {
        break missingId;
      }

      id = R.id.ccbCheckboxContainer;
      FrameLayout ccbCheckboxContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ccbCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.ccbTxtTitle;
      TextView ccbTxtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ccbTxtTitle == null) {
        break missingId;
      }

      id = R.id.ccbVgTxtContainer;
      FrameLayout ccbVgTxtContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ccbVgTxtContainer == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View type works as the root as long as the four
      // ids exist beneath it.
      return new ViewControlCheckBoxBinding(rootView, ccbCheckableContainer, ccbCheckboxContainer, ccbTxtTitle, ccbVgTxtContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewControlCheckBoxBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent) {
    // A parent is mandatory because the layout is inflated into it and parent is then bound as the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate with a non-null root attaches the inflated content to parent. bind
    // then searches parent, so views already in parent with the same ids may be found first.
    inflater.inflate(R.layout.view_control_check_box, parent);
    return bind(parent);
  }
}
