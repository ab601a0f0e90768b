/*
 * Binds one support attachment item layout, whose root ConstraintLayout also serves as the
 * btnItemSupportAttachment field. bind takes the root as that field without any lookup. It then
 * finds two ImageViews and two TextViews by id and throws a NullPointerException with the resource
 * name of the first one that is absent. Either inflate overload creates the item layout and passes
 * its root to bind.
 */
package com.zenrelin.support.databinding;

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

public final class ItemSupportAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout btnItemSupportAttachment;

  @NonNull
  public final ImageView btnItemSupportAttachmentCancelOrDelete;

  @NonNull
  public final ImageView ivItemSupportAttachmentUploadProgress;

  @NonNull
  public final TextView txtItemSupportAttachment;

  @NonNull
  public final TextView txtItemSupportAttachmentError;

  private ItemSupportAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnItemSupportAttachment,
      @NonNull ImageView btnItemSupportAttachmentCancelOrDelete,
      @NonNull ImageView ivItemSupportAttachmentUploadProgress,
      @NonNull TextView txtItemSupportAttachment,
      @NonNull TextView txtItemSupportAttachmentError) {
    this.rootView = rootView;
    this.btnItemSupportAttachment = btnItemSupportAttachment;
    this.btnItemSupportAttachmentCancelOrDelete = btnItemSupportAttachmentCancelOrDelete;
    this.ivItemSupportAttachmentUploadProgress = ivItemSupportAttachmentUploadProgress;
    this.txtItemSupportAttachment = txtItemSupportAttachment;
    this.txtItemSupportAttachmentError = txtItemSupportAttachmentError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportAttachmentBinding bind(@NonNull View rootView) {
    // Unset until the first lookup. The root needs no id, so only the four later lookups can break
    // out.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child is detected.
      ConstraintLayout btnItemSupportAttachment = (ConstraintLayout) rootView;

      id = R.id.btnItemSupportAttachmentCancelOrDelete;
      ImageView btnItemSupportAttachmentCancelOrDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnItemSupportAttachmentCancelOrDelete == null) {
        break missingId;
      }

      id = R.id.ivItemSupportAttachmentUploadProgress;
      ImageView ivItemSupportAttachmentUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSupportAttachmentUploadProgress == null) {
        break missingId;
      }

      id = R.id.txtItemSupportAttachment;
      TextView txtItemSupportAttachment = ViewBindings.findChildViewById(rootView, id);
      if (txtItemSupportAttachment == null) {
        break missingId;
      }

      id = R.id.txtItemSupportAttachmentError;
      TextView txtItemSupportAttachmentError = ViewBindings.findChildViewById(rootView, id);
      if (txtItemSupportAttachmentError == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; both casts yield the same instance.
      return new ItemSupportAttachmentBinding((ConstraintLayout) rootView, btnItemSupportAttachment,
          btnItemSupportAttachmentCancelOrDelete, ivItemSupportAttachmentUploadProgress,
          txtItemSupportAttachment, txtItemSupportAttachmentError);
    }
    // id always holds one of the four child ids here and never the root's, since the root is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSupportAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupportAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so inflate returns the item root. When attachToParent is true
    // the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_support_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
