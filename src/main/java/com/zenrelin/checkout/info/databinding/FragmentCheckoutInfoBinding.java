/*
 * Wraps the inflated checkout-info layout in one object that holds a typed, non-null reference to
 * each of its identified child views. Control runs from either inflate overload, which inflate
 * R.layout.fragment_checkout_info and then hand the root to bind, or straight into bind when a
 * view already exists. bind looks up every id in a fixed order inside a labeled block and stops at
 * the first one it cannot find. That failure skips construction and throws a NullPointerException
 * naming the missing resource. On success the private constructor stores every reference once, and
 * the object holds no other state.
 */
package com.zenrelin.checkout.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.CvcEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.zenrelin.R;
import com.zenrelin.ui.databinding.LayoutValidationLabelComponentBinding;
import com.zenrelin.ui.view.ErrorView;
import com.zenrelin.ui.view.ToolbarView;
import com.zenrelin.ui.view.ValidationLayout;
import com.zenrelin.ui.view.ZiipProgressLayout;
import com.zenrelin.ui.view.cb.CheckableFrameLayout;

/**
 * Instances exist only through bind, so a caller either gets an object whose every field points at
 * a live view of the bound hierarchy or gets an exception, never a half-filled binding.
 */
public final class FragmentCheckoutInfoBinding implements ViewBinding {
  /**
   * Holds the same view passed to bind, cast to FrameLayout there, so binding a hierarchy whose
   * root is some other view class fails with ClassCastException at construction time.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and assigned exactly once in the constructor, and bind only reaches
   * the constructor after every lookup returned non-null, so callers can use these without null
   * checks.
   */
  @NonNull
  public final Button btnCheckoutInfoCancel;

  /**
   * Declared as a TextView rather than a Button, so any TextView subclass placed under this id in
   * the layout satisfies the lookup.
   */
  @NonNull
  public final TextView btnCheckoutInfoCardExpirationEdit;

  @NonNull
  public final Button btnCheckoutInfoConfirm;

  @NonNull
  public final Button btnCheckoutInfoRemoveEntity;

  @NonNull
  public final CheckableFrameLayout cbCheckoutInfoBillingSameAsShipping;

  /**
   * This is a nested binding, not a View: the included component's own child views are reached
   * through this object, and its root is whatever that binding class exposes.
   */
  @NonNull
  public final LayoutValidationLabelComponentBinding checkoutInfoAddressErrorLabelComponent;

  @NonNull
  public final EditText etxtCheckoutInfoAddress;

  @NonNull
  public final EditText etxtCheckoutInfoAddressLine2;

  /**
   * Typed as the Stripe library's card input classes. bind assigns the lookup result to a variable
   * of this type, so a view of another class under the same id fails with ClassCastException
   * rather than returning null.
   */
  @NonNull
  public final ExpiryDateEditText etxtCheckoutInfoCardExpiration;

  @NonNull
  public final CardNumberEditText etxtCheckoutInfoCardNumber;

  @NonNull
  public final CvcEditText etxtCheckoutInfoCardSecurityCode;

  @NonNull
  public final EditText etxtCheckoutInfoCity;

  @NonNull
  public final EditText etxtCheckoutInfoFirstName;

  @NonNull
  public final EditText etxtCheckoutInfoLastName;

  @NonNull
  public final EditText etxtCheckoutInfoPhone;

  @NonNull
  public final EditText etxtCheckoutInfoState;

  @NonNull
  public final EditText etxtCheckoutInfoZip;

  @NonNull
  public final ErrorView evCheckoutInfo;

  @NonNull
  public final ImageView imgCheckoutInfoCartType;

  @NonNull
  public final NestedScrollView nsvCheckoutInfo;

  @NonNull
  public final ToolbarView toolbarCheckoutInfo;

  @NonNull
  public final TextView txtCheckoutInfoBillingAddress;

  @NonNull
  public final TextView txtCheckoutInfoCard;

  /**
   * Typed AppCompatTextView rather than TextView, so the layout must place an AppCompatTextView or
   * subclass under this id or the typed assignment in bind fails.
   */
  @NonNull
  public final AppCompatTextView txtCheckoutInfoCardNumber;

  @NonNull
  public final AppCompatTextView txtCheckoutInfoCardSecurityCode;

  @NonNull
  public final TextView txtCheckoutInfoTitle;

  @NonNull
  public final ViewFlipper vfCheckoutInfo;

  @NonNull
  public final LinearLayoutCompat vgCheckoutInfoAddress;

  @NonNull
  public final FrameLayout vgCheckoutInfoBtnCart;

  @NonNull
  public final LinearLayout vgCheckoutInfoCard;

  @NonNull
  public final LinearLayout vgCheckoutInfoRemoveEntity;

  /**
   * Each ValidationLayout is looked up by its own id, independent of the EditText fields above, so
   * the binding itself creates no link between a field and its layout beyond sharing a name stem.
   */
  @NonNull
  public final ValidationLayout vlCheckoutInfoAddress;

  @NonNull
  public final ValidationLayout vlCheckoutInfoAddressLine2;

  @NonNull
  public final ValidationLayout vlCheckoutInfoCardExpiration;

  @NonNull
  public final ValidationLayout vlCheckoutInfoCardNumber;

  @NonNull
  public final ValidationLayout vlCheckoutInfoCardSecurityCode;

  @NonNull
  public final ValidationLayout vlCheckoutInfoCity;

  @NonNull
  public final ValidationLayout vlCheckoutInfoFirstName;

  @NonNull
  public final ValidationLayout vlCheckoutInfoLastName;

  @NonNull
  public final ValidationLayout vlCheckoutInfoPhone;

  @NonNull
  public final ValidationLayout vlCheckoutInfoState;

  @NonNull
  public final ValidationLayout vlCheckoutInfoZip;

  /**
   * Last id checked in bind, so it is only ever reported as missing when every earlier lookup
   * succeeded.
   */
  @NonNull
  public final ZiipProgressLayout zplCheckoutInfoLoading;

  /**
   * Private so that bind is the only caller. Many parameters share a type (EditText, TextView,
   * ValidationLayout), so swapping two arguments here or in bind's call would still compile and
   * would silently wire a field to the wrong view. The order must match that call exactly.
   */
  private FragmentCheckoutInfoBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCheckoutInfoCancel, @NonNull TextView btnCheckoutInfoCardExpirationEdit,
      @NonNull Button btnCheckoutInfoConfirm, @NonNull Button btnCheckoutInfoRemoveEntity,
      @NonNull CheckableFrameLayout cbCheckoutInfoBillingSameAsShipping,
      @NonNull LayoutValidationLabelComponentBinding checkoutInfoAddressErrorLabelComponent,
      @NonNull EditText etxtCheckoutInfoAddress, @NonNull EditText etxtCheckoutInfoAddressLine2,
      @NonNull ExpiryDateEditText etxtCheckoutInfoCardExpiration,
      @NonNull CardNumberEditText etxtCheckoutInfoCardNumber,
      @NonNull CvcEditText etxtCheckoutInfoCardSecurityCode, @NonNull EditText etxtCheckoutInfoCity,
      @NonNull EditText etxtCheckoutInfoFirstName, @NonNull EditText etxtCheckoutInfoLastName,
      @NonNull EditText etxtCheckoutInfoPhone, @NonNull EditText etxtCheckoutInfoState,
      @NonNull EditText etxtCheckoutInfoZip, @NonNull ErrorView evCheckoutInfo,
      @NonNull ImageView imgCheckoutInfoCartType, @NonNull NestedScrollView nsvCheckoutInfo,
      @NonNull ToolbarView toolbarCheckoutInfo,
      @NonNull TextView txtCheckoutInfoBillingAddress, @NonNull TextView txtCheckoutInfoCard,
      @NonNull AppCompatTextView txtCheckoutInfoCardNumber,
      @NonNull AppCompatTextView txtCheckoutInfoCardSecurityCode,
      @NonNull TextView txtCheckoutInfoTitle, @NonNull ViewFlipper vfCheckoutInfo,
      @NonNull LinearLayoutCompat vgCheckoutInfoAddress, @NonNull FrameLayout vgCheckoutInfoBtnCart,
      @NonNull LinearLayout vgCheckoutInfoCard, @NonNull LinearLayout vgCheckoutInfoRemoveEntity,
      @NonNull ValidationLayout vlCheckoutInfoAddress,
      @NonNull ValidationLayout vlCheckoutInfoAddressLine2,
      @NonNull ValidationLayout vlCheckoutInfoCardExpiration,
      @NonNull ValidationLayout vlCheckoutInfoCardNumber,
      @NonNull ValidationLayout vlCheckoutInfoCardSecurityCode,
      @NonNull ValidationLayout vlCheckoutInfoCity,
      @NonNull ValidationLayout vlCheckoutInfoFirstName,
      @NonNull ValidationLayout vlCheckoutInfoLastName,
      @NonNull ValidationLayout vlCheckoutInfoPhone,
      @NonNull ValidationLayout vlCheckoutInfoState, @NonNull ValidationLayout vlCheckoutInfoZip,
      @NonNull ZiipProgressLayout zplCheckoutInfoLoading) {
    // Plain assignments only; no view is read, configured or listened to during construction.
    this.rootView = rootView;
    this.btnCheckoutInfoCancel = btnCheckoutInfoCancel;
    this.btnCheckoutInfoCardExpirationEdit = btnCheckoutInfoCardExpirationEdit;
    this.btnCheckoutInfoConfirm = btnCheckoutInfoConfirm;
    this.btnCheckoutInfoRemoveEntity = btnCheckoutInfoRemoveEntity;
    this.cbCheckoutInfoBillingSameAsShipping = cbCheckoutInfoBillingSameAsShipping;
    this.checkoutInfoAddressErrorLabelComponent = checkoutInfoAddressErrorLabelComponent;
    this.etxtCheckoutInfoAddress = etxtCheckoutInfoAddress;
    this.etxtCheckoutInfoAddressLine2 = etxtCheckoutInfoAddressLine2;
    this.etxtCheckoutInfoCardExpiration = etxtCheckoutInfoCardExpiration;
    this.etxtCheckoutInfoCardNumber = etxtCheckoutInfoCardNumber;
    this.etxtCheckoutInfoCardSecurityCode = etxtCheckoutInfoCardSecurityCode;
    this.etxtCheckoutInfoCity = etxtCheckoutInfoCity;
    this.etxtCheckoutInfoFirstName = etxtCheckoutInfoFirstName;
    this.etxtCheckoutInfoLastName = etxtCheckoutInfoLastName;
    this.etxtCheckoutInfoPhone = etxtCheckoutInfoPhone;
    this.etxtCheckoutInfoState = etxtCheckoutInfoState;
    this.etxtCheckoutInfoZip = etxtCheckoutInfoZip;
    this.evCheckoutInfo = evCheckoutInfo;
    this.imgCheckoutInfoCartType = imgCheckoutInfoCartType;
    this.nsvCheckoutInfo = nsvCheckoutInfo;
    this.toolbarCheckoutInfo = toolbarCheckoutInfo;
    this.txtCheckoutInfoBillingAddress = txtCheckoutInfoBillingAddress;
    this.txtCheckoutInfoCard = txtCheckoutInfoCard;
    this.txtCheckoutInfoCardNumber = txtCheckoutInfoCardNumber;
    this.txtCheckoutInfoCardSecurityCode = txtCheckoutInfoCardSecurityCode;
    this.txtCheckoutInfoTitle = txtCheckoutInfoTitle;
    this.vfCheckoutInfo = vfCheckoutInfo;
    this.vgCheckoutInfoAddress = vgCheckoutInfoAddress;
    this.vgCheckoutInfoBtnCart = vgCheckoutInfoBtnCart;
    this.vgCheckoutInfoCard = vgCheckoutInfoCard;
    this.vgCheckoutInfoRemoveEntity = vgCheckoutInfoRemoveEntity;
    this.vlCheckoutInfoAddress = vlCheckoutInfoAddress;
    this.vlCheckoutInfoAddressLine2 = vlCheckoutInfoAddressLine2;
    this.vlCheckoutInfoCardExpiration = vlCheckoutInfoCardExpiration;
    this.vlCheckoutInfoCardNumber = vlCheckoutInfoCardNumber;
    this.vlCheckoutInfoCardSecurityCode = vlCheckoutInfoCardSecurityCode;
    this.vlCheckoutInfoCity = vlCheckoutInfoCity;
    this.vlCheckoutInfoFirstName = vlCheckoutInfoFirstName;
    this.vlCheckoutInfoLastName = vlCheckoutInfoLastName;
    this.vlCheckoutInfoPhone = vlCheckoutInfoPhone;
    this.vlCheckoutInfoState = vlCheckoutInfoState;
    this.vlCheckoutInfoZip = vlCheckoutInfoZip;
    this.zplCheckoutInfoLoading = zplCheckoutInfoLoading;
  }

  /**
   * Satisfies ViewBinding with a covariant FrameLayout return, so callers get the root without
   * casting. It is the same object bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. With a null parent LayoutInflater does not apply
   * the root's layout_ attributes from a parent, so the caller must attach the returned root
   * itself with suitable layout params.
   */
  @NonNull
  public static FragmentCheckoutInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because the parent is dereferenced
   * directly when adding the view.
   */
  @NonNull
  public static FragmentCheckoutInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With true, LayoutInflater returns the parent
    // instead of the inflated root, and bind would then be handed the parent and search and cast
    // the wrong view. Inflating first and adding manually keeps root pointing at the layout's own
    // top view while still honouring the parent's layout params.
    View root = inflater.inflate(R.layout.fragment_checkout_info, parent, false);
    // Adding happens before bind, so a missing required view throws after the root is already
    // inside parent, and the caller must remove it if it wants to recover.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the same checks apply whether the view was inflated here or
    // elsewhere.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout that contains every id listed below somewhere in its subtree.
   * This method can be called on a view inflated elsewhere, for instance one handed to a fragment,
   * without inflating again.
   */
  @NonNull
  public static FragmentCheckoutInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and updated before each lookup, so after a break it still
    // holds the id that just failed, which the error message needs.
    int id;
    // Every null check below breaks out of this block. The only normal exit from the block is the
    // return, so falling past its closing brace always means some view was not found.
    missingId: {
      id = R.id.btnCheckoutInfoCancel;
      // findChildViewById searches rootView's descendants for the id and infers the result type
      // from the variable, so both existence and class are enforced here. Only the first missing
      // id in this order is reported; later ones are not checked.
      Button btnCheckoutInfoCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckoutInfoCancel == null) {
        break missingId;
      }

      id = R.id.btnCheckoutInfoCardExpirationEdit;
      TextView btnCheckoutInfoCardExpirationEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckoutInfoCardExpirationEdit == null) {
        break missingId;
      }

      id = R.id.btnCheckoutInfoConfirm;
      Button btnCheckoutInfoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckoutInfoConfirm == null) {
        break missingId;
      }

      id = R.id.btnCheckoutInfoRemoveEntity;
      Button btnCheckoutInfoRemoveEntity = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckoutInfoRemoveEntity == null) {
        break missingId;
      }

      id = R.id.cbCheckoutInfoBillingSameAsShipping;
      CheckableFrameLayout cbCheckoutInfoBillingSameAsShipping = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckoutInfoBillingSameAsShipping == null) {
        break missingId;
      }

      id = R.id.checkoutInfoAddressErrorLabelComponent;
      // The included layout is first found as a plain View, since its root class is not fixed
      // here, and is only null-checked before being wrapped.
      View checkoutInfoAddressErrorLabelComponent = ViewBindings.findChildViewById(rootView, id);
      if (checkoutInfoAddressErrorLabelComponent == null) {
        break missingId;
      }
      // The nested bind call performs its own lookups inside the included view and may throw for
      // views missing there, before any of the later ids in this method are checked.
      LayoutValidationLabelComponentBinding binding_checkoutInfoAddressErrorLabelComponent = LayoutValidationLabelComponentBinding.bind(checkoutInfoAddressErrorLabelComponent);

      id = R.id.etxtCheckoutInfoAddress;
      EditText etxtCheckoutInfoAddress = ViewBindings.findChildViewById(rootView, id);
      if (etxtCheckoutInfoAddress == null) {
        break missingId;
      }

      id = R.id.etxtCheckoutInfoAddressLine2;
      EditText etxtCheckoutInfoAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (etxtCheckoutInfoAddressLine2 == null) {
        break missingId;
      }

      id = R.id.etxtCheckoutInfoCardExpiration;
      ExpiryDateEditText etxtCheckoutInfoCardExpiration = ViewBindings.findChildViewById(rootView, id);
      if (etxtCheckoutInfoCardExpiration == null) {
        break missingId;
      }

      id = R.id.etxtCheckoutInfoCardNumber;
      CardNumberEditText etxtCheckoutInfoCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etxtCheckoutInfoCardNumber == null) {
        break missingId;
      }

      id = R.id.etxtCheckoutInfoCardSecurityCode;
      CvcEditText etxtCheckoutInfoCardSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (etxtCheckoutInfoCardSecurityCode == null) {
        break missingId;
      }

      id = R.id.etxtCheckoutInfoCity;
      EditText etxtCheckoutInfoCity = ViewBindings.findChildViewById(rootView, id);
      if (etxtCheckoutInfoCity == null) {
        break missingId;
      }

      id = R.id.etxtCheckoutInfoFirstName;
      EditText etxtCheckoutInfoFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etxtCheckoutInfoFirstName == null) {
        break missingId;
      }

      id = R.id.etxtCheckoutInfoLastName;
      EditText etxtCheckoutInfoLastName = ViewBindings.findChildViewById(rootView, id);
      if (etxtCheckoutInfoLastName == null) {
        break missingId;
      }

      id = R.id.etxtCheckoutInfoPhone;
      EditText etxtCheckoutInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (etxtCheckoutInfoPhone == null) {
        break missingId;
      }

      id = R.id.etxtCheckoutInfoState;
      EditText etxtCheckoutInfoState = ViewBindings.findChildViewById(rootView, id);
      if (etxtCheckoutInfoState == null) {
        break missingId;
      }

      id = R.id.etxtCheckoutInfoZip;
      EditText etxtCheckoutInfoZip = ViewBindings.findChildViewById(rootView, id);
      if (etxtCheckoutInfoZip == null) {
        break missingId;
      }

      id = R.id.evCheckoutInfo;
      ErrorView evCheckoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (evCheckoutInfo == null) {
        break missingId;
      }

      id = R.id.imgCheckoutInfoCartType;
      ImageView imgCheckoutInfoCartType = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckoutInfoCartType == null) {
        break missingId;
      }

      id = R.id.nsvCheckoutInfo;
      NestedScrollView nsvCheckoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (nsvCheckoutInfo == null) {
        break missingId;
      }

      id = R.id.toolbarCheckoutInfo;
      ToolbarView toolbarCheckoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCheckoutInfo == null) {
        break missingId;
      }

      id = R.id.txtCheckoutInfoBillingAddress;
      TextView txtCheckoutInfoBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckoutInfoBillingAddress == null) {
        break missingId;
      }

      id = R.id.txtCheckoutInfoCard;
      TextView txtCheckoutInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckoutInfoCard == null) {
        break missingId;
      }

      id = R.id.txtCheckoutInfoCardNumber;
      AppCompatTextView txtCheckoutInfoCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckoutInfoCardNumber == null) {
        break missingId;
      }

      id = R.id.txtCheckoutInfoCardSecurityCode;
      AppCompatTextView txtCheckoutInfoCardSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckoutInfoCardSecurityCode == null) {
        break missingId;
      }

      id = R.id.txtCheckoutInfoTitle;
      TextView txtCheckoutInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckoutInfoTitle == null) {
        break missingId;
      }

      id = R.id.vfCheckoutInfo;
      ViewFlipper vfCheckoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (vfCheckoutInfo == null) {
        break missingId;
      }

      id = R.id.vgCheckoutInfoAddress;
      LinearLayoutCompat vgCheckoutInfoAddress = ViewBindings.findChildViewById(rootView, id);
      if (vgCheckoutInfoAddress == null) {
        break missingId;
      }

      id = R.id.vgCheckoutInfoBtnCart;
      FrameLayout vgCheckoutInfoBtnCart = ViewBindings.findChildViewById(rootView, id);
      if (vgCheckoutInfoBtnCart == null) {
        break missingId;
      }

      id = R.id.vgCheckoutInfoCard;
      LinearLayout vgCheckoutInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (vgCheckoutInfoCard == null) {
        break missingId;
      }

      id = R.id.vgCheckoutInfoRemoveEntity;
      LinearLayout vgCheckoutInfoRemoveEntity = ViewBindings.findChildViewById(rootView, id);
      if (vgCheckoutInfoRemoveEntity == null) {
        break missingId;
      }

      // If the layout lacked both this id and vlCheckoutInfoZip, id would hold
      // R.id.vlCheckoutInfoAddress when the break fires, so only that name would be reported and
      // the Zip layout would never be looked up.
      id = R.id.vlCheckoutInfoAddress;
      ValidationLayout vlCheckoutInfoAddress = ViewBindings.findChildViewById(rootView, id);
      if (vlCheckoutInfoAddress == null) {
        break missingId;
      }

      id = R.id.vlCheckoutInfoAddressLine2;
      ValidationLayout vlCheckoutInfoAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vlCheckoutInfoAddressLine2 == null) {
        break missingId;
      }

      id = R.id.vlCheckoutInfoCardExpiration;
      ValidationLayout vlCheckoutInfoCardExpiration = ViewBindings.findChildViewById(rootView, id);
      if (vlCheckoutInfoCardExpiration == null) {
        break missingId;
      }

      id = R.id.vlCheckoutInfoCardNumber;
      ValidationLayout vlCheckoutInfoCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (vlCheckoutInfoCardNumber == null) {
        break missingId;
      }

      id = R.id.vlCheckoutInfoCardSecurityCode;
      ValidationLayout vlCheckoutInfoCardSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (vlCheckoutInfoCardSecurityCode == null) {
        break missingId;
      }

      id = R.id.vlCheckoutInfoCity;
      ValidationLayout vlCheckoutInfoCity = ViewBindings.findChildViewById(rootView, id);
      if (vlCheckoutInfoCity == null) {
        break missingId;
      }

      id = R.id.vlCheckoutInfoFirstName;
      ValidationLayout vlCheckoutInfoFirstName = ViewBindings.findChildViewById(rootView, id);
      if (vlCheckoutInfoFirstName == null) {
        break missingId;
      }

      id = R.id.vlCheckoutInfoLastName;
      ValidationLayout vlCheckoutInfoLastName = ViewBindings.findChildViewById(rootView, id);
      if (vlCheckoutInfoLastName == null) {
        break missingId;
      }

      id = R.id.vlCheckoutInfoPhone;
      ValidationLayout vlCheckoutInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (vlCheckoutInfoPhone == null) {
        break missingId;
      }

      id = R.id.vlCheckoutInfoState;
      ValidationLayout vlCheckoutInfoState = ViewBindings.findChildViewById(rootView, id);
      if (vlCheckoutInfoState == null) {
        break missingId;
      }

      id = R.id.vlCheckoutInfoZip;
      ValidationLayout vlCheckoutInfoZip = ViewBindings.findChildViewById(rootView, id);
      if (vlCheckoutInfoZip == null) {
        break missingId;
      }

      id = R.id.zplCheckoutInfoLoading;
      ZiipProgressLayout zplCheckoutInfoLoading = ViewBindings.findChildViewById(rootView, id);
      if (zplCheckoutInfoLoading == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The FrameLayout cast happens
      // only here, after all lookups have succeeded, so a wrong root class surfaces as
      // ClassCastException rather than as a missing-id error.
      return new FragmentCheckoutInfoBinding((FrameLayout) rootView, btnCheckoutInfoCancel,
          btnCheckoutInfoCardExpirationEdit, btnCheckoutInfoConfirm, btnCheckoutInfoRemoveEntity,
          cbCheckoutInfoBillingSameAsShipping, binding_checkoutInfoAddressErrorLabelComponent,
          etxtCheckoutInfoAddress, etxtCheckoutInfoAddressLine2, etxtCheckoutInfoCardExpiration,
          etxtCheckoutInfoCardNumber, etxtCheckoutInfoCardSecurityCode, etxtCheckoutInfoCity,
          etxtCheckoutInfoFirstName, etxtCheckoutInfoLastName, etxtCheckoutInfoPhone,
          etxtCheckoutInfoState, etxtCheckoutInfoZip, evCheckoutInfo, imgCheckoutInfoCartType,
          nsvCheckoutInfo, toolbarCheckoutInfo, txtCheckoutInfoBillingAddress, txtCheckoutInfoCard,
          txtCheckoutInfoCardNumber, txtCheckoutInfoCardSecurityCode, txtCheckoutInfoTitle,
          vfCheckoutInfo, vgCheckoutInfoAddress, vgCheckoutInfoBtnCart, vgCheckoutInfoCard,
          vgCheckoutInfoRemoveEntity, vlCheckoutInfoAddress, vlCheckoutInfoAddressLine2,
          vlCheckoutInfoCardExpiration, vlCheckoutInfoCardNumber, vlCheckoutInfoCardSecurityCode,
          vlCheckoutInfoCity, vlCheckoutInfoFirstName, vlCheckoutInfoLastName, vlCheckoutInfoPhone,
          vlCheckoutInfoState, vlCheckoutInfoZip, zplCheckoutInfoLoading);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form, so a missing txtCheckoutInfoCard is reported with an entry of
    // txtCheckoutInfoCard under type id rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException instead of returning null, which keeps the @NonNull promise
    // on bind and both inflate overloads. Callers see the failure at bind time rather than later,
    // when a field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
