/*
 * Wraps a layout whose root is the only referenced view. bind has no children to look up and only
 * checks that the root exists.
 */
package com.zenrelin.treatment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

public final class RowDividerBinding implements ViewBinding {
  private final View rootView;

  private RowDividerBinding(final View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static RowDividerBinding bind(final View rootView) {
    // A null root fails fast with the message rootView instead of producing a holder whose getRoot
    // returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RowDividerBinding(rootView);
  }

  public static RowDividerBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowDividerBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    final View view = inflater.inflate(R.layout.row_divider, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
