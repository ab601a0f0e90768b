/*
 * Gives typed access to an error view with a Button and a title TextView. inflate places the
 * layout's views into the given parent and binds that parent as the root. bind finds both children
 * and builds the binding only when each is present.
 */
package com.zenrelin.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;

/**
 * Binds {@code layout/view_error.xml}.
 */
public final class ViewErrorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnError;

  @NonNull
  public final TextView txtErrorTitle;

  private ViewErrorBinding(@NonNull View rootView, @NonNull Button btnError,
      @NonNull TextView txtErrorTitle) {
    this.rootView = rootView;
    this.btnError = btnError;
    this.txtErrorTitle = txtErrorTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because inflating attaches the views to this parent and it is then returned as the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_error, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewErrorBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Any lookup that returns null stores its ID and breaks out, skipping the constructor. So a
    // layout lacking btnError reports btnError even if txtErrorTitle is also missing.
    missingId: {
      Button btnError = ViewBindings.findChildViewById(rootView, R.id.btnError);
      if (btnError == null) {
        id = R.id.btnError;
        break missingId;
      }

      TextView txtErrorTitle = ViewBindings.findChildViewById(rootView, R.id.txtErrorTitle);
      if (txtErrorTitle == null) {
        id = R.id.txtErrorTitle;
        break missingId;
      }

      return new ViewErrorBinding(rootView, btnError, txtErrorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
