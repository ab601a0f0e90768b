/*
 * Binds the support message screen layout, whose root is a FrameLayout, into thirteen required
 * typed fields. These include a ToolbarView, an EditText, a RecyclerView, a ViewFlipper, two
 * ValidationLayout views and a ZiipProgressLayout. Either inflate overload builds the layout and
 * hands its root to bind. bind finds each view by id in a fixed order and constructs the instance
 * only when all thirteen are found. The first absent view ends bind with a NullPointerException
 * carrying that view's resource name, so callers can use every field without null checks.
 */
package com.zenrelin.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrelin.R;
import com.zenrelin.ui.view.ToolbarView;
import com.zenrelin.ui.view.ValidationLayout;
import com.zenrelin.ui.view.ZiipProgressLayout;

public final class FragmentSupportMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a TextView, so the view with this id in the layout must be a TextView or a
   * subclass. Otherwise the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final TextView btnSupportAddAttachment;

  @NonNull
  public final Button btnSupportDone;

  @NonNull
  public final Button btnSupportSendMessage;

  /**
   * Typed as FrameLayout rather than Button, so only View and FrameLayout methods are available
   * without a cast.
   */
  @NonNull
  public final FrameLayout btnSupportUploadAttachment;

  @NonNull
  public final View dividerSupportMessage;

  @NonNull
  public final EditText etxtSupportMessage;

  @NonNull
  public final NestedScrollView nsvSupportMessage;

  @NonNull
  public final RecyclerView rvSupportAttachment;

  @NonNull
  public final ToolbarView toolbarSupport;

  @NonNull
  public final ViewFlipper vfSupport;

  @NonNull
  public final ValidationLayout vlSupportAttachment;

  @NonNull
  public final ValidationLayout vlSupportMessage;

  @NonNull
  public final ZiipProgressLayout zplSupportLoading;

  /**
   * Private; bind is the only caller, and it calls this only after checking every argument for
   * null.
   */
  private FragmentSupportMessageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnSupportAddAttachment, @NonNull Button btnSupportDone,
      @NonNull Button btnSupportSendMessage, @NonNull FrameLayout btnSupportUploadAttachment,
      @NonNull View dividerSupportMessage, @NonNull EditText etxtSupportMessage,
      @NonNull NestedScrollView nsvSupportMessage, @NonNull RecyclerView rvSupportAttachment,
      @NonNull ToolbarView toolbarSupport, @NonNull ViewFlipper vfSupport,
      @NonNull ValidationLayout vlSupportAttachment, @NonNull ValidationLayout vlSupportMessage,
      @NonNull ZiipProgressLayout zplSupportLoading) {
    this.rootView = rootView;
    this.btnSupportAddAttachment = btnSupportAddAttachment;
    this.btnSupportDone = btnSupportDone;
    this.btnSupportSendMessage = btnSupportSendMessage;
    this.btnSupportUploadAttachment = btnSupportUploadAttachment;
    this.dividerSupportMessage = dividerSupportMessage;
    this.etxtSupportMessage = etxtSupportMessage;
    this.nsvSupportMessage = nsvSupportMessage;
    this.rvSupportAttachment = rvSupportAttachment;
    this.toolbarSupport = toolbarSupport;
    this.vfSupport = vfSupport;
    this.vlSupportAttachment = vlSupportAttachment;
    this.vlSupportMessage = vlSupportMessage;
    this.zplSupportLoading = zplSupportLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportMessageBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw below can still read the failing id.
    int id;
    // Lookups run in the order of the constructor's parameters, and the first null breaks out. For
    // example, if btnSupportDone and btnSupportSendMessage are both absent, only btnSupportDone is
    // reported.
    missingId: {
      id = R.id.btnSupportAddAttachment;
      TextView btnSupportAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportAddAttachment == null) {
        break missingId;
      }

      id = R.id.btnSupportDone;
      Button btnSupportDone = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportDone == null) {
        break missingId;
      }

      id = R.id.btnSupportSendMessage;
      Button btnSupportSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportSendMessage == null) {
        break missingId;
      }

      id = R.id.btnSupportUploadAttachment;
      FrameLayout btnSupportUploadAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportUploadAttachment == null) {
        break missingId;
      }

      id = R.id.dividerSupportMessage;
      View dividerSupportMessage = ViewBindings.findChildViewById(rootView, id);
      if (dividerSupportMessage == null) {
        break missingId;
      }

      id = R.id.etxtSupportMessage;
      EditText etxtSupportMessage = ViewBindings.findChildViewById(rootView, id);
      if (etxtSupportMessage == null) {
        break missingId;
      }

      id = R.id.nsvSupportMessage;
      NestedScrollView nsvSupportMessage = ViewBindings.findChildViewById(rootView, id);
      if (nsvSupportMessage == null) {
        break missingId;
      }

      id = R.id.rvSupportAttachment;
      RecyclerView rvSupportAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rvSupportAttachment == null) {
        break missingId;
      }

      id = R.id.toolbarSupport;
      ToolbarView toolbarSupport = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSupport == null) {
        break missingId;
      }

      id = R.id.vfSupport;
      ViewFlipper vfSupport = ViewBindings.findChildViewById(rootView, id);
      if (vfSupport == null) {
        break missingId;
      }

      id = R.id.vlSupportAttachment;
      ValidationLayout vlSupportAttachment = ViewBindings.findChildViewById(rootView, id);
      if (vlSupportAttachment == null) {
        break missingId;
      }

      id = R.id.vlSupportMessage;
      ValidationLayout vlSupportMessage = ViewBindings.findChildViewById(rootView, id);
      if (vlSupportMessage == null) {
        break missingId;
      }

      id = R.id.zplSupportLoading;
      ZiipProgressLayout zplSupportLoading = ViewBindings.findChildViewById(rootView, id);
      if (zplSupportLoading == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all thirteen lookups succeed; a root of another
      // type throws ClassCastException here.
      return new FragmentSupportMessageBinding((FrameLayout) rootView, btnSupportAddAttachment,
          btnSupportDone, btnSupportSendMessage, btnSupportUploadAttachment, dividerSupportMessage,
          etxtSupportMessage, nsvSupportMessage, rvSupportAttachment, toolbarSupport, vfSupport,
          vlSupportAttachment, vlSupportMessage, zplSupportLoading);
    }
    // getResourceName gives the full resource name, so the message names the view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentSupportMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root, which bind expects. parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_support_message, parent, false);
    // Attaching by hand needs a non-null parent; if the flag is true and parent is null, this
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
