/*
 * Binds the views of the address list fragment layout to typed fields, so callers skip repeated
 * lookups. inflate creates the layout and hands its root to bind. bind looks up nine required
 * children by ID in a fixed order and builds the binding only when every one is found. The first
 * missing child stops the search, and its resource name goes into a NullPointerException. The root
 * must be a FrameLayout, because bind casts it without a check.
 */
package com.zenrelin.addresslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.ui.view.ErrorView;
import com.zenrelin.ui.view.ToolbarView;
import com.zenrelin.ui.view.ZiipProgressLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentAddressListBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so the accessor is the only way to reach it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAddressListAddShippingAddress;

  @NonNull
  public final View dividerAddressList;

  @NonNull
  public final ErrorView evAddressListError;

  @NonNull
  public final RecyclerView rvAddressList;

  @NonNull
  public final ToolbarView toolbarAddressList;

  @NonNull
  public final ViewFlipper vfAddressList;

  @NonNull
  public final LinearLayout vgAddressListButton;

  @NonNull
  public final TextView vgAddressListLoading;

  @NonNull
  public final ZiipProgressLayout zplAddressListLoading;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private FragmentAddressListBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnAddressListAddShippingAddress, @NonNull View dividerAddressList,
      @NonNull ErrorView evAddressListError, @NonNull RecyclerView rvAddressList,
      @NonNull ToolbarView toolbarAddressList, @NonNull ViewFlipper vfAddressList,
      @NonNull LinearLayout vgAddressListButton, @NonNull TextView vgAddressListLoading,
      @NonNull ZiipProgressLayout zplAddressListLoading) {
    this.rootView = rootView;
    this.btnAddressListAddShippingAddress = btnAddressListAddShippingAddress;
    this.dividerAddressList = dividerAddressList;
    this.evAddressListError = evAddressListError;
    this.rvAddressList = rvAddressList;
    this.toolbarAddressList = toolbarAddressList;
    this.vfAddressList = vfAddressList;
    this.vgAddressListButton = vgAddressListButton;
    this.vgAddressListLoading = vgAddressListLoading;
    this.zplAddressListLoading = zplAddressListLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must add the returned root to a view
   * hierarchy itself.
   */
  @NonNull
  public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated view comes back rather than the parent; the
    // parent still supplies layout params when it is given.
    View root = inflater.inflate(R.layout.fragment_address_list, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The casts assume the layout declares these view types; a view of another type with a matching
   * ID throws ClassCastException.
   */
  @NonNull
  public static FragmentAddressListBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so after a break it names the view that was missing.
    int id;
    // A break skips the return and falls through to the error below; finishing the block returns
    // the binding.
    missingId: {
      id = R.id.btnAddressListAddShippingAddress;
      Button btnAddressListAddShippingAddress = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAddressListAddShippingAddress == null) {
        break missingId;
      }

      id = R.id.dividerAddressList;
      View dividerAddressList = ViewBindings.findChildViewById(rootView, id);
      if (dividerAddressList == null) {
        break missingId;
      }

      id = R.id.evAddressListError;
      ErrorView evAddressListError = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (evAddressListError == null) {
        break missingId;
      }

      id = R.id.rvAddressList;
      RecyclerView rvAddressList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }

      id = R.id.toolbarAddressList;
      ToolbarView toolbarAddressList = (ToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarAddressList == null) {
        break missingId;
      }

      id = R.id.vfAddressList;
      ViewFlipper vfAddressList = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (vfAddressList == null) {
        break missingId;
      }

      id = R.id.vgAddressListButton;
      LinearLayout vgAddressListButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgAddressListButton == null) {
        break missingId;
      }

      id = R.id.vgAddressListLoading;
      TextView vgAddressListLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vgAddressListLoading == null) {
        break missingId;
      }

      id = R.id.zplAddressListLoading;
      ZiipProgressLayout zplAddressListLoading =
          (ZiipProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (zplAddressListLoading == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root that is not a FrameLayout throws ClassCastException.
      return new FragmentAddressListBinding((FrameLayout) rootView,
          btnAddressListAddShippingAddress, dividerAddressList, evAddressListError, rvAddressList,
          toolbarAddressList, vfAddressList, vgAddressListButton, vgAddressListLoading,
          zplAddressListLoading);
    }
    // For example, if rvAddressList is absent, the break comes right after id was set to
    // R.id.rvAddressList, so the message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
