/*
 * Inflates the fragment_settings layout, or takes a root that is already inflated, and exposes its
 * root plus twenty descendant views as typed final fields. The inflate overloads both delegate to
 * bind, which finds each view by id in a fixed order and calls the private constructor only when
 * every lookup returns a view. The first missing id ends the lookups and is reported by resource
 * name in a NullPointerException. After construction the object holds no other state, and getRoot
 * returns the root to attach to the screen.
 */
package com.zenrelin.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.settings.view.SettingButtonView;
import com.zenrelin.ui.view.ZiipProgressLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout since bind casts the root to it; getRoot returns this same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnToolbarBack;

  @NonNull
  public final ZiipProgressLayout loading;

  @NonNull
  public final SettingButtonView sbvAccountSettings;

  @NonNull
  public final SettingButtonView sbvAddresses;

  @NonNull
  public final SettingButtonView sbvAppSettings;

  @NonNull
  public final SettingButtonView sbvContactUs;

  @NonNull
  public final SettingButtonView sbvFaq;

  @NonNull
  public final SettingButtonView sbvFirmware;

  @NonNull
  public final SettingButtonView sbvLogOut;

  @NonNull
  public final SettingButtonView sbvManageSubscription;

  @NonNull
  public final SettingButtonView sbvNotifications;

  @NonNull
  public final SettingButtonView sbvOrders;

  @NonNull
  public final SettingButtonView sbvPaymentMethods;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView txtIcpNumber;

  @NonNull
  public final TextView txtSettingsPatents;

  @NonNull
  public final TextView txtSettingsTermsOfServiceAndPrivacyPolicy;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userName;

  /**
   * Eleven SettingButtonView and five TextView parameters share their types, so bind must pass
   * them in this exact order; swapping two of the same type still compiles but binds each field to
   * the wrong view.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnToolbarBack, @NonNull ZiipProgressLayout loading,
      @NonNull SettingButtonView sbvAccountSettings, @NonNull SettingButtonView sbvAddresses,
      @NonNull SettingButtonView sbvAppSettings, @NonNull SettingButtonView sbvContactUs,
      @NonNull SettingButtonView sbvFaq, @NonNull SettingButtonView sbvFirmware,
      @NonNull SettingButtonView sbvLogOut, @NonNull SettingButtonView sbvManageSubscription,
      @NonNull SettingButtonView sbvNotifications, @NonNull SettingButtonView sbvOrders,
      @NonNull SettingButtonView sbvPaymentMethods, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout topBar, @NonNull TextView txtIcpNumber,
      @NonNull TextView txtSettingsPatents,
      @NonNull TextView txtSettingsTermsOfServiceAndPrivacyPolicy, @NonNull TextView userEmail,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.btnToolbarBack = btnToolbarBack;
    this.loading = loading;
    this.sbvAccountSettings = sbvAccountSettings;
    this.sbvAddresses = sbvAddresses;
    this.sbvAppSettings = sbvAppSettings;
    this.sbvContactUs = sbvContactUs;
    this.sbvFaq = sbvFaq;
    this.sbvFirmware = sbvFirmware;
    this.sbvLogOut = sbvLogOut;
    this.sbvManageSubscription = sbvManageSubscription;
    this.sbvNotifications = sbvNotifications;
    this.sbvOrders = sbvOrders;
    this.sbvPaymentMethods = sbvPaymentMethods;
    this.scrollView = scrollView;
    this.topBar = topBar;
    this.txtIcpNumber = txtIcpNumber;
    this.txtSettingsPatents = txtSettingsPatents;
    this.txtSettingsTermsOfServiceAndPrivacyPolicy = txtSettingsTermsOfServiceAndPrivacyPolicy;
    this.userEmail = userEmail;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent, so the root has no parent layout
    // params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's own root rather than parent;
    // attaching, when asked for, happens in the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each successful lookup falls through to the next; any null jumps past the return to the
    // error path with id still naming the view that was not found.
    missingId: {
      // ViewBindings.findChildViewById searches rootView's descendants, so each id only needs to
      // be unique within this layout, not across the app.
      id = R.id.btnToolbarBack;
      ImageButton btnToolbarBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarBack == null) {
        break missingId;
      }

      id = R.id.loading;
      // The cast to ZiipProgressLayout throws ClassCastException if the layout puts a different
      // view class under this id; only a null result takes the missing-view path.
      ZiipProgressLayout loading = (ZiipProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.sbvAccountSettings;
      // Every SettingButtonView below is looked up and cast the same way; their order here decides
      // which id gets reported when several are missing.
      SettingButtonView sbvAccountSettings = (SettingButtonView) ViewBindings.findChildViewById(rootView, id);
      if (sbvAccountSettings == null) {
        break missingId;
      }

      id = R.id.sbvAddresses;
      SettingButtonView sbvAddresses = (SettingButtonView) ViewBindings.findChildViewById(rootView, id);
      if (sbvAddresses == null) {
        break missingId;
      }

      id = R.id.sbvAppSettings;
      SettingButtonView sbvAppSettings = (SettingButtonView) ViewBindings.findChildViewById(rootView, id);
      if (sbvAppSettings == null) {
        break missingId;
      }

      id = R.id.sbvContactUs;
      SettingButtonView sbvContactUs = (SettingButtonView) ViewBindings.findChildViewById(rootView, id);
      if (sbvContactUs == null) {
        break missingId;
      }

      id = R.id.sbvFaq;
      // Example of order: if both sbvFaq and userName are absent, the break happens here, and the
      // exception names only sbvFaq.
      SettingButtonView sbvFaq = (SettingButtonView) ViewBindings.findChildViewById(rootView, id);
      if (sbvFaq == null) {
        break missingId;
      }

      id = R.id.sbvFirmware;
      SettingButtonView sbvFirmware = (SettingButtonView) ViewBindings.findChildViewById(rootView, id);
      if (sbvFirmware == null) {
        break missingId;
      }

      id = R.id.sbvLogOut;
      SettingButtonView sbvLogOut = (SettingButtonView) ViewBindings.findChildViewById(rootView, id);
      if (sbvLogOut == null) {
        break missingId;
      }

      id = R.id.sbvManageSubscription;
      SettingButtonView sbvManageSubscription = (SettingButtonView) ViewBindings.findChildViewById(rootView, id);
      if (sbvManageSubscription == null) {
        break missingId;
      }

      id = R.id.sbvNotifications;
      SettingButtonView sbvNotifications = (SettingButtonView) ViewBindings.findChildViewById(rootView, id);
      if (sbvNotifications == null) {
        break missingId;
      }

      id = R.id.sbvOrders;
      SettingButtonView sbvOrders = (SettingButtonView) ViewBindings.findChildViewById(rootView, id);
      if (sbvOrders == null) {
        break missingId;
      }

      id = R.id.sbvPaymentMethods;
      SettingButtonView sbvPaymentMethods = (SettingButtonView) ViewBindings.findChildViewById(rootView, id);
      if (sbvPaymentMethods == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtIcpNumber;
      TextView txtIcpNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtIcpNumber == null) {
        break missingId;
      }

      id = R.id.txtSettingsPatents;
      TextView txtSettingsPatents = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSettingsPatents == null) {
        break missingId;
      }

      id = R.id.txtSettingsTermsOfServiceAndPrivacyPolicy;
      TextView txtSettingsTermsOfServiceAndPrivacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSettingsTermsOfServiceAndPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.userEmail;
      TextView userEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root cast is the last
      // check and can still throw ClassCastException after all twenty lookups succeed.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, btnToolbarBack, loading,
          sbvAccountSettings, sbvAddresses, sbvAppSettings, sbvContactUs, sbvFaq, sbvFirmware,
          sbvLogOut, sbvManageSubscription, sbvNotifications, sbvOrders, sbvPaymentMethods,
          scrollView, topBar, txtIcpNumber, txtSettingsPatents,
          txtSettingsTermsOfServiceAndPrivacyPolicy, userEmail, userName);
    }
    // Reached only through a break, so id holds a real R.id value, and getResourceName turns it
    // into a "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
