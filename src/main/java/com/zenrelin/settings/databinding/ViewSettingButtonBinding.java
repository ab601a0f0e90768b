/*
 * Inflates the view_setting_button layout directly into a given parent and binds four of the views
 * it adds. Unlike the fragment bindings, inflate attaches the layout's children to the parent and
 * then binds on the parent itself, so getRoot returns that parent, not a newly created view. bind
 * builds the object only when all four ids resolve; the first missing one is named in a
 * NullPointerException.
 */
package com.zenrelin.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class ViewSettingButtonBinding implements ViewBinding {
  /**
   * Typed as plain View because bind never casts the root; in the inflate path it is the parent
   * the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerSb;

  @NonNull
  public final ImageView ivSbChevron;

  @NonNull
  public final ImageView ivSbImage;

  @NonNull
  public final AppCompatTextView txtSbTitle;

  private ViewSettingButtonBinding(@NonNull View rootView, @NonNull View dividerSb,
      @NonNull ImageView ivSbChevron, @NonNull ImageView ivSbImage,
      @NonNull AppCompatTextView txtSbTitle) {
    this.rootView = rootView;
    this.dividerSb = dividerSb;
    this.ivSbChevron = ivSbChevron;
    this.ivSbImage = ivSbImage;
    this.txtSbTitle = txtSbTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here before inflate can
    // attach to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so parent now holds the
    // children that bind looks for.
    inflater.inflate(R.layout.view_setting_button, parent);
    // Binds against parent, not the value inflate returns, so the binding's root is parent.
    return bind(parent);
  }

  @NonNull
  public static ViewSettingButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dividerSb;
      // No cast, since the divider may be any View class.
      View dividerSb = ViewBindings.findChildViewById(rootView, id);
      if (dividerSb == null) {
        break missingId;
      }

      id = R.id.ivSbChevron;
      ImageView ivSbChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSbChevron == null) {
        break missingId;
      }

      id = R.id.ivSbImage;
      ImageView ivSbImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSbImage == null) {
        break missingId;
      }

      id = R.id.txtSbTitle;
      AppCompatTextView txtSbTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSbTitle == null) {
        break missingId;
      }

      return new ViewSettingButtonBinding(rootView, dividerSb, ivSbChevron, ivSbImage, txtSbTitle);
    }
    // id holds the first id that came back null, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
