/*
 * Binds the child views of the view_sync layout to nineteen typed final fields. bind looks up each
 * id under a root view in a fixed order and casts each result to its field's type. The first id
 * that is not found ends the search with a NullPointerException naming it. inflate adds the layout
 * to a parent and binds that parent, and both paths reach the private constructor only after every
 * lookup has succeeded.
 */
package com.zenrelin.treatment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.RoundedFrameLayout;
import com.zenrelin.ui.view.ZiipProgressBar;

import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once, and the constructor is reached only with non-null views, so
 * no field of any instance is null.
 */
public final class ViewSyncBinding implements ViewBinding {
  /**
   * The view bind was called with; an instance built by inflate holds the caller's parent here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnSyncViewCancelSync;

  /**
   * Typed TextView, so the cast at lookup accepts a TextView or any subclass of it, Button
   * included.
   */
  @NonNull
  public final TextView btnSyncViewErrorOpenAppSettings;

  /**
   * Plain View, so its lookup uses no cast and a view of any class with this id is accepted.
   */
  @NonNull
  public final View dividerSyncView;

  @NonNull
  public final ImageView imgSyncViewCheckmark;

  @NonNull
  public final ScrollView svSyncView;

  @NonNull
  public final TextView txtSynViewErrorDescription;

  @NonNull
  public final TextView txtSyncViewDescription;

  @NonNull
  public final TextView txtSyncViewErrorBluetooth;

  @NonNull
  public final TextView txtSyncViewErrorDistance;

  @NonNull
  public final TextView txtSyncViewErrorHeadline;

  @NonNull
  public final TextView txtSyncViewErrorPower;

  @NonNull
  public final TextView txtSyncViewTitle;

  /**
   * Also plain View, so its lookup accepts any class of view.
   */
  @NonNull
  public final View vSyncViewLining;

  @NonNull
  public final FrameLayout vfSyncViewIndicator;

  @NonNull
  public final LinearLayout vgSyncViewError;

  @NonNull
  public final RoundedFrameLayout vgSyncViewReminder;

  @NonNull
  public final RoundedFrameLayout vgSyncViewSheet;

  @NonNull
  public final LinearLayout vgSyncViewSyncing;

  @NonNull
  public final ZiipProgressBar zpbSyncViewSpinner;

  /**
   * Private, so instances come only from bind; nothing is checked here. Eight parameters are
   * TextView and the two RoundedFrameLayout parameters sit side by side, so swapping arguments of
   * the same type still compiles but binds the wrong views.
   */
  private ViewSyncBinding(@NonNull View rootView, @NonNull Button btnSyncViewCancelSync,
      @NonNull TextView btnSyncViewErrorOpenAppSettings, @NonNull View dividerSyncView,
      @NonNull ImageView imgSyncViewCheckmark, @NonNull ScrollView svSyncView,
      @NonNull TextView txtSynViewErrorDescription, @NonNull TextView txtSyncViewDescription,
      @NonNull TextView txtSyncViewErrorBluetooth, @NonNull TextView txtSyncViewErrorDistance,
      @NonNull TextView txtSyncViewErrorHeadline, @NonNull TextView txtSyncViewErrorPower,
      @NonNull TextView txtSyncViewTitle, @NonNull View vSyncViewLining,
      @NonNull FrameLayout vfSyncViewIndicator, @NonNull LinearLayout vgSyncViewError,
      @NonNull RoundedFrameLayout vgSyncViewReminder, @NonNull RoundedFrameLayout vgSyncViewSheet,
      @NonNull LinearLayout vgSyncViewSyncing, @NonNull ZiipProgressBar zpbSyncViewSpinner) {
    this.rootView = rootView;
    this.btnSyncViewCancelSync = btnSyncViewCancelSync;
    this.btnSyncViewErrorOpenAppSettings = btnSyncViewErrorOpenAppSettings;
    this.dividerSyncView = dividerSyncView;
    this.imgSyncViewCheckmark = imgSyncViewCheckmark;
    this.svSyncView = svSyncView;
    this.txtSynViewErrorDescription = txtSynViewErrorDescription;
    this.txtSyncViewDescription = txtSyncViewDescription;
    this.txtSyncViewErrorBluetooth = txtSyncViewErrorBluetooth;
    this.txtSyncViewErrorDistance = txtSyncViewErrorDistance;
    this.txtSyncViewErrorHeadline = txtSyncViewErrorHeadline;
    this.txtSyncViewErrorPower = txtSyncViewErrorPower;
    this.txtSyncViewTitle = txtSyncViewTitle;
    this.vSyncViewLining = vSyncViewLining;
    this.vfSyncViewIndicator = vfSyncViewIndicator;
    this.vgSyncViewError = vgSyncViewError;
    this.vgSyncViewReminder = vgSyncViewReminder;
    this.vgSyncViewSheet = vgSyncViewSheet;
    this.vgSyncViewSyncing = vgSyncViewSyncing;
    this.zpbSyncViewSpinner = zpbSyncViewSpinner;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same root on every call.
    return rootView;
  }

  /**
   * Returns a binding only when all nineteen ids are found in the order listed. For example, if
   * vgSyncViewReminder is absent, id is left at R.id.vgSyncViewReminder, the three lookups after
   * it never run, and the exception names that id. A view that is present but of another class
   * fails its cast with ClassCastException.
   */
  @NonNull
  public static ViewSyncBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves the block and skips the return, landing on the error path; the label's name
    // does not clash with the String declared later because labels have their own namespace.
    missingId: {
      id = R.id.btnSyncViewCancelSync;
      // findChildViewById searches the descendants of rootView for the id and yields null when
      // there is no match, which each check below turns into a break.
      Button btnSyncViewCancelSync = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSyncViewCancelSync == null) {
        break missingId;
      }

      id = R.id.btnSyncViewErrorOpenAppSettings;
      TextView btnSyncViewErrorOpenAppSettings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSyncViewErrorOpenAppSettings == null) {
        break missingId;
      }

      id = R.id.dividerSyncView;
      View dividerSyncView = ViewBindings.findChildViewById(rootView, id);
      if (dividerSyncView == null) {
        break missingId;
      }

      id = R.id.imgSyncViewCheckmark;
      ImageView imgSyncViewCheckmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSyncViewCheckmark == null) {
        break missingId;
      }

      id = R.id.svSyncView;
      ScrollView svSyncView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svSyncView == null) {
        break missingId;
      }

      id = R.id.txtSynViewErrorDescription;
      TextView txtSynViewErrorDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSynViewErrorDescription == null) {
        break missingId;
      }

      id = R.id.txtSyncViewDescription;
      TextView txtSyncViewDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSyncViewDescription == null) {
        break missingId;
      }

      id = R.id.txtSyncViewErrorBluetooth;
      TextView txtSyncViewErrorBluetooth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSyncViewErrorBluetooth == null) {
        break missingId;
      }

      id = R.id.txtSyncViewErrorDistance;
      TextView txtSyncViewErrorDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSyncViewErrorDistance == null) {
        break missingId;
      }

      id = R.id.txtSyncViewErrorHeadline;
      TextView txtSyncViewErrorHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSyncViewErrorHeadline == null) {
        break missingId;
      }

      id = R.id.txtSyncViewErrorPower;
      TextView txtSyncViewErrorPower = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSyncViewErrorPower == null) {
        break missingId;
      }

      id = R.id.txtSyncViewTitle;
      TextView txtSyncViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSyncViewTitle == null) {
        break missingId;
      }

      id = R.id.vSyncViewLining;
      View vSyncViewLining = ViewBindings.findChildViewById(rootView, id);
      if (vSyncViewLining == null) {
        break missingId;
      }

      id = R.id.vfSyncViewIndicator;
      FrameLayout vfSyncViewIndicator = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vfSyncViewIndicator == null) {
        break missingId;
      }

      id = R.id.vgSyncViewError;
      LinearLayout vgSyncViewError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgSyncViewError == null) {
        break missingId;
      }

      id = R.id.vgSyncViewReminder;
      RoundedFrameLayout vgSyncViewReminder = (RoundedFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgSyncViewReminder == null) {
        break missingId;
      }

      id = R.id.vgSyncViewSheet;
      RoundedFrameLayout vgSyncViewSheet = (RoundedFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgSyncViewSheet == null) {
        break missingId;
      }

      id = R.id.vgSyncViewSyncing;
      LinearLayout vgSyncViewSyncing = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgSyncViewSyncing == null) {
        break missingId;
      }

      id = R.id.zpbSyncViewSpinner;
      ZiipProgressBar zpbSyncViewSpinner = (ZiipProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (zpbSyncViewSpinner == null) {
        break missingId;
      }

      // Runs only after all nineteen lookups succeeded; the arguments follow the constructor's
      // parameter order.
      return new ViewSyncBinding(rootView, btnSyncViewCancelSync, btnSyncViewErrorOpenAppSettings,
          dividerSyncView, imgSyncViewCheckmark, svSyncView, txtSynViewErrorDescription,
          txtSyncViewDescription, txtSyncViewErrorBluetooth, txtSyncViewErrorDistance,
          txtSyncViewErrorHeadline, txtSyncViewErrorPower, txtSyncViewTitle, vSyncViewLining,
          vfSyncViewIndicator, vgSyncViewError, vgSyncViewReminder, vgSyncViewSheet,
          vgSyncViewSyncing, zpbSyncViewSpinner);
    }
    // getResourceName turns the last id that was tried into its package:type/entry name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so a caller never holds a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSyncBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not stop a null at run time, so this check fails at once with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to it; the return
    // value is not needed because parent is bound next.
    inflater.inflate(R.layout.view_sync, parent);
    // Binding parent means getRoot returns the caller's parent and the lookups search all of its
    // children.
    return bind(parent);
  }
}
