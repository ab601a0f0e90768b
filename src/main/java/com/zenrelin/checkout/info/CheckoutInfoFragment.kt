/*
 * Runs a checkout form that creates or edits either a shipping address or a payment card with its
 * billing address, chosen by the view model's fillType. onViewReady loads the navigation args into
 * the view model and fills empty fields from the stored user, address or card. It then sets which
 * views each mode shows, wires text watchers, focus-loss handlers and a card widget that is never
 * added to the screen, registers the observers and sends a first fragment result. Edits flow into
 * the view model, and its LiveData flows back into the fields, error layouts, buttons and
 * overlays. Confirm, the keyboard's Done action and the error view's button all end in
 * isInputValid, which calls the save or update for the current mode; autocomplete picks fetch
 * place details through the view model's Places client.
 */
package com.zenrelin.checkout.info

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import listener.AutocompleteListener
import checkable.OnCheckedChangeListener
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.stripe.android.CardUtils
import com.stripe.android.model.CardBrand
import com.stripe.android.view.CardInputWidget
import com.zenrelin.R
import com.zenrelin.cart.common.CartViewModel
import com.zenrelin.checkout.info.CheckoutInfoViewModel.AutocompleteQueryType
import com.zenrelin.checkout.info.databinding.FragmentCheckoutInfoBinding
import com.zenrelin.checkout.info.fragmentresult.CheckoutInfoFragmentResultHandlerImpl as CheckoutInfoFragmentResultContract
import com.zenrelin.checkout.info.popup.AutocompletePredictionsListPopupWindow
import com.zenrelin.common.validator.ziip.UsaStateCodeValidator.Companion.stateCodeFilterRegex as stateInvalidCharsRegex
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.ui.ext.ScrollTargetSide
import com.zenrelin.ui.ext.hide
import com.zenrelin.ui.ext.hideKeyboard
import com.zenrelin.ui.ext.navigateBack
import com.zenrelin.ui.ext.navigateUp
import com.zenrelin.ui.ext.scrollToChild
import com.zenrelin.ui.ext.setMaxLength
import com.zenrelin.ui.ext.setOnClickListeners
import com.zenrelin.ui.ext.setOnFocusLostListener
import com.zenrelin.ui.ext.setTextSaveSelection
import com.zenrelin.ui.ext.show
import com.zenrelin.ui.ext.showKeyboardFor
import com.zenrelin.ui.ext.textOrGone
import com.zenrelin.ui.ext.viewBindingInflate
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import com.zenrelin.ui.view.ValidationLayout
import com.zenrelin.ui.viewModels.forceValue
import com.zenrelin.ui.viewModels.liveValue
import dialogs.DialogStateHolder
import buttons.DialogButton
import buttons.DialogButtonType
import dialogs.RequestErrorDialogType
import event.Event
import event.EventObserver
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import textutils.capitalizeWords
import java.util.Locale

/**
 * The fragment is itself the click, checked-change and autocomplete listener, so it is handed
 * directly to the buttons, the billing checkbox and the popup. Its lateinit views are assigned at
 * the start of onViewReady, and configureObserver reads them, so it must not run before that
 * point.
 */
class CheckoutInfoFragment :
    BaseViewBindingFragment<FragmentCheckoutInfoBinding>(),
    View.OnClickListener,
    OnCheckedChangeListener,
    AutocompleteListener {

    /**
     * Built in onViewReady, which also fills its anchorViews map; the observers in
     * configureObserver and onAutocompleteItemSelected show or dismiss it.
     */
    private lateinit var autocompletePopupWindow: AutocompletePredictionsListPopupWindow

    /**
     * Receives card number, expiry and CVC from the text watchers in onViewReady, and isInputValid
     * reads its cardParams when a new card is saved.
     */
    private lateinit var cardInputWidget: CardInputWidget

    /**
     * Found by id inside the toolbar's end container, because neither view is reached through the
     * binding.
     */
    private lateinit var btnCart: View
    private lateinit var txtCartIndicator: TextView

    /**
     * Lazy because getString needs an attached context. invalidateCreditCardType formats it with
     * the CVC length text, such as "3" or "3-4".
     */
    private val formatSecurityCode by lazy { getString(R.string.format_checkout_info_card_security_code_hint) }

    override val viewBinding: FragmentCheckoutInfoBinding by viewBindingInflate()

    /**
     * stateViewModel gives this fragment its own view model with saved state, while
     * sharedStateViewModel gives one shared through the activity, which supplies the cart
     * indicator text.
     */
    private val viewModel: CheckoutInfoViewModel by stateViewModel()

    private val sharedCartViewModel: CartViewModel by sharedStateViewModel()

    /**
     * Retries the failed request after a positive answer on a request-error dialog. The when picks
     * the first error LiveData that is non-null, in this order: card create, shipping save, card
     * update, card delete. If several are set, only the first is retried. A new card is retried
     * with the view model's pendingCardParams, not with the widget's current cardParams. Nothing
     * happens while errorEventLiveData holds null.
     */
    override fun onDialogButtonClicked(
        dialog: DialogFragment,
        dialogType: DialogStateHolder,
        button: DialogButton,
        metaData: Any?,
    ) {
        super.onDialogButtonClicked(dialog, dialogType, button, metaData)

        // Any other dialog type or button gets only the base class handling from the super call.
        if (dialogType is RequestErrorDialogType && button == DialogButtonType.POSITIVE) {
            viewModel.errorEventLiveData.value?.let {
                with(viewModel) {
                    when {
                        cardCreateErrorLiveData.value != null -> saveNewCard(pendingCardParams)
                        shippingSaveErrorLiveData.value != null -> saveShippingAddress()
                        cardUpdateErrorLiveData.value != null -> updateCard()
                        cardDeleteErrorLiveData.value != null -> deleteCard()
                    }
                }
            }
        }
    }

    /**
     * Binds the view model's LiveData to the views, always with viewLifecycleOwner, so every
     * observer stops when the view is destroyed. It reads fillType, isShippingType,
     * autocompletePopupWindow and txtCartIndicator, so onViewReady calls it only after args are
     * set and those views exist. LiveData hands its current value to a new observer, so values
     * already seeded show up as soon as this runs.
     */
    fun configureObserver() {
        with(viewModel) {
            observeLaunchDestination(R.id.graph_login)

            with(viewBinding) {
                // Card observers exist only in the two payment modes, so the shipping modes never
                // react to the card LiveData.
                when (fillType) {
                    // A new card: number, expiry and security code are all editable, and each has
                    // its own error icon and message.
                    CheckoutFillInfoType.PAYMENT_METHOD_INITIAL -> {
                        isCardNumberErrorIconVisibleLiveData.observe(
                            viewLifecycleOwner,
                            vlCheckoutInfoCardNumber::errorIconVisible::set
                        )
                        cardNumberErrorMessageLiveData.observe(viewLifecycleOwner, vlCheckoutInfoCardNumber::error::set)

                        isCardExpiryDateErrorIconVisibleLiveData.observe(
                            viewLifecycleOwner,
                            vlCheckoutInfoCardExpiration::errorIconVisible::set
                        )
                        cardExpiryDateErrorMessageLiveData.observe(
                            viewLifecycleOwner,
                            vlCheckoutInfoCardExpiration::error::set
                        )

                        isCardSecurityCodeErrorIconVisibleLiveData.observe(
                            viewLifecycleOwner,
                            vlCheckoutInfoCardSecurityCode::errorIconVisible::set
                        )
                        cardSecurityCodeErrorMessageLiveData.observe(
                            viewLifecycleOwner,
                            vlCheckoutInfoCardSecurityCode::error::set
                        )
                    }
                    // Editing a saved card: the number and security code appear as read-only
                    // formatted text, and only the expiry stays editable and validated. The brand
                    // LiveData refreshes the CVC title, icon, hint and length.
                    CheckoutFillInfoType.PAYMENT_METHOD -> {
                        editCardNumberFormattedLiveData.observe(viewLifecycleOwner, txtCheckoutInfoCardNumber::setText)
                        // The expiry is written only when both parts are non-null, and the year is
                        // cut to two digits: month 3 and year 2027 give "03/27", and year 2005
                        // gives "03/05". Locale.ROOT keeps the digits ASCII whatever the device
                        // locale.
                        cardExpiryDateLiveData.observe(viewLifecycleOwner) { (month, year) ->
                            if (month != null && year != null) {
                                etxtCheckoutInfoCardExpiration.setText(
                                    String.format(Locale.ROOT, "%02d/%02d", month, year % 100)
                                )
                            }
                        }
                        editCardBrandLiveData.observe(
                            viewLifecycleOwner,
                            this@CheckoutInfoFragment::invalidateCreditCardType
                        )
                        editCardSecurityCodeFormattedLiveData.observe(viewLifecycleOwner, txtCheckoutInfoCardSecurityCode::setText)

                        isCardExpiryDateErrorIconVisibleLiveData.observe(
                            viewLifecycleOwner,
                            vlCheckoutInfoCardExpiration::errorIconVisible::set
                        )
                        cardExpiryDateErrorMessageLiveData.observe(
                            viewLifecycleOwner,
                            vlCheckoutInfoCardExpiration::error::set
                        )
                    }
                    else -> {
                    }
                }

                isGlobalErrorLabelVisibleLiveData.observe(
                    viewLifecycleOwner,
                    checkoutInfoAddressErrorLabelComponent.root::isVisible::set
                )

                // Each value field follows the same pattern: the view model's value goes back into
                // the EditText, and the matching ValidationLayout gets the error icon and message.
                // The cast assumes the LiveData holds a CharSequence or null; any other type
                // throws ClassCastException. These writes also fire the text watchers set in
                // onViewReady, which pass the same text back to the view model.
                firstNameLiveData.observe(viewLifecycleOwner) { etxtCheckoutInfoFirstName.setTextSaveSelection(it as CharSequence?) }
                isFirstNameErrorIconVisibleLiveData.observe(
                    viewLifecycleOwner,
                    vlCheckoutInfoFirstName::errorIconVisible::set
                )
                firstNameErrorMessageLiveData.observe(viewLifecycleOwner, vlCheckoutInfoFirstName::error::set)

                lastNameLiveData.observe(viewLifecycleOwner) { etxtCheckoutInfoLastName.setTextSaveSelection(it as CharSequence?) }
                isLastNameErrorIconVisibleLiveData.observe(
                    viewLifecycleOwner,
                    vlCheckoutInfoLastName::errorIconVisible::set
                )
                lastNameErrorMessageLiveData.observe(viewLifecycleOwner, vlCheckoutInfoLastName::error::set)

                addressLiveData.observe(viewLifecycleOwner) { etxtCheckoutInfoAddress.setTextSaveSelection(it as CharSequence?) }
                isAddressErrorIconVisibleLiveData.observe(
                    viewLifecycleOwner,
                    vlCheckoutInfoAddress::errorIconVisible::set
                )
                addressErrorMessageLiveData.observe(viewLifecycleOwner, vlCheckoutInfoAddress::error::set)

                addressLine2LiveData.observe(viewLifecycleOwner) { etxtCheckoutInfoAddressLine2.setTextSaveSelection(it as CharSequence?) }

                cityLiveData.observe(viewLifecycleOwner) { etxtCheckoutInfoCity.setTextSaveSelection(it as CharSequence?) }
                isCityErrorIconVisibleLiveData.observe(viewLifecycleOwner, vlCheckoutInfoCity::errorIconVisible::set)
                cityErrorMessageLiveData.observe(viewLifecycleOwner, vlCheckoutInfoCity::error::set)

                stateLiveData.observe(viewLifecycleOwner) { etxtCheckoutInfoState.setTextSaveSelection(it as CharSequence?) }
                isStateErrorIconVisibleLiveData.observe(viewLifecycleOwner, vlCheckoutInfoState::errorIconVisible::set)
                stateErrorMessageLiveData.observe(viewLifecycleOwner) {
                    vlCheckoutInfoState.error = it
                }

                postalCodeLiveData.observe(viewLifecycleOwner) { etxtCheckoutInfoZip.setTextSaveSelection(it as CharSequence?) }
                isPostalCodeErrorIconVisibleLiveData.observe(
                    viewLifecycleOwner,
                    vlCheckoutInfoZip::errorIconVisible::set
                )
                postalCodeErrorMessageLiveData.observe(viewLifecycleOwner, vlCheckoutInfoZip::error::set)

                phoneLiveData.observe(viewLifecycleOwner) {
                    etxtCheckoutInfoPhone.setTextSaveSelection(it as CharSequence?)
                }
                isPhoneErrorIconVisibleLiveData.observe(viewLifecycleOwner, vlCheckoutInfoPhone::errorIconVisible::set)
                phoneErrorMessageLiveData.observe(viewLifecycleOwner, vlCheckoutInfoPhone::error::set)

                // A disabled confirm button gets no clicks, so the confirm branch of onClick runs
                // only while the view model allows it.
                isActionButtonEnabledLiveData.observe(viewLifecycleOwner, btnCheckoutInfoConfirm::setEnabled)

                shouldShowLoadingOverlayLiveData.observe(viewLifecycleOwner) {
                    zplCheckoutInfoLoading.setLoading(it)
                }

                contentStateLiveData.observe(viewLifecycleOwner) { state ->
                    // Child 0 holds the form, child 1 the error view.
                    vfCheckoutInfo.displayedChild = if (state) 0 else 1
                }

                // Any emitted error event closes the autocomplete popup, whatever the event holds.
                errorEventLiveData.observe(viewLifecycleOwner) {
                    autocompletePopupWindow.dismiss()
                }
            }

            // The value is a pair whose second part is the prediction list. Null or an empty list
            // dismisses the popup; otherwise the whole pair goes to the popup.
            autocompletePredictionsLiveData.observe(viewLifecycleOwner) { list ->
                if (list == null || list.second.isEmpty()) {
                    autocompletePopupWindow.dismiss()
                } else {
                    autocompletePopupWindow.showAutocompletePredictions(list)
                }
            }

            // Every completed event, whatever its value, hands navigation to DeepLinkBackObserver
            // for this fragment. A value set before this observer is registered, as in the
            // SHIPPING_ADDRESS branch of onViewReady, is still delivered when it starts observing.
            completedEventLiveData.observe(viewLifecycleOwner) {
                DeepLinkBackObserver(this@CheckoutInfoFragment).invoke(Unit)
            }

            // The billing color toggle applies only outside shipping modes.
            if (!isShippingType) {
                // The first-name field's colors are captured before any recoloring, so checked and
                // unchecked states can switch between the same two palettes. All seven address
                // fields use them, but the phone field does not.
                val textColors = viewBinding.etxtCheckoutInfoFirstName.textColors
                val hintTextColors = viewBinding.etxtCheckoutInfoFirstName.hintTextColors

                // Fields filled from the shipping address are shown in the hint color
                isBillingSameAsShippingLiveData.observe(viewLifecycleOwner) { isChecked ->
                    val colors = if (isChecked) hintTextColors else textColors
                    with(viewBinding) {
                        etxtCheckoutInfoFirstName.setTextColor(colors)
                        etxtCheckoutInfoLastName.setTextColor(colors)
                        etxtCheckoutInfoAddress.setTextColor(colors)
                        etxtCheckoutInfoAddressLine2.setTextColor(colors)
                        etxtCheckoutInfoCity.setTextColor(colors)
                        etxtCheckoutInfoState.setTextColor(colors)
                        etxtCheckoutInfoZip.setTextColor(colors)
                    }
                }
            }

            with(sharedCartViewModel) {
                // textOrGone receives the shared cart text for the badge next to the cart button.
                cartIndicatorText.observe(viewLifecycleOwner) { txtCartIndicator.textOrGone = it }
            }
        }
    }

    /**
     * Builds the pair of fillType and shouldNavigateBack and lets the contract resolved through
     * Koin pack it under its own request key. onViewReady calls it with false once the screen is
     * set up, so a listener learns the mode before any save.
     */
    internal fun sendFragmentResult(shouldNavigateBack: Boolean) {
        val fragmentResultContract = get<CheckoutInfoFragmentResultContract>()
        val result = Pair(viewModel.fillType, shouldNavigateBack)
        setFragmentResult(
            requestKey = fragmentResultContract.requestKey,
            result = fragmentResultContract.prepareResult(result)
        )
    }

    /**
     * Order matters here. The popup, cart views and Places client come first; args are set before
     * fillType is read; the fields are seeded and listeners attached before configureObserver
     * registers its observers; and the fragment result is sent last.
     */
    override fun onViewReady() {
        with(viewBinding) {
            // The popup keeps a reference to this fragment, which implements AutocompleteListener.
            autocompletePopupWindow = AutocompletePredictionsListPopupWindow(requireContext()).apply {
                fragment = this@CheckoutInfoFragment
            }

            val cartContainer = toolbarCheckoutInfo.endContainer.findViewById<View>(R.id.vgCheckoutInfoBtnCart)
            btnCart = cartContainer.findViewById(R.id.btnCart)
            txtCartIndicator = cartContainer.findViewById<View>(R.id.txtCartIndicator) as TextView

            // A new Places client is created each time the view is set up and stored in the view
            // model, which uses it for place fetches.
            viewModel.placesClient = Places.createClient(requireContext())

            with(viewModel) {
                // requireArguments throws IllegalStateException when the fragment has no
                // arguments. fillType is read only after args are assigned.
                args = CheckoutInfoFragmentArgs.fromBundle(requireArguments())
                // fillTypeLiveData is set before the seeding and set again at the end of each
                // branch that finishes, so its observers run both before and after the fields are
                // filled.
                fillTypeLiveData.value = fillType

                when (fillType) {
                    // New shipping address: only the names are seeded from the user profile,
                    // trimmed and then passed through capitalizeWords. They are set only when the
                    // view model's value is null or empty, so a value it already holds is kept.
                    CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL -> {
                        val user = (userRepository as UserRepositoryImpl).getUser()
                        if (user != null) {
                            if ((firstNameLiveData.value as String?).isNullOrEmpty()) {
                                onFirstNameChanged(user.firstName.trim().capitalizeWords())
                            }
                            if ((lastNameLiveData.value as String?).isNullOrEmpty()) {
                                onLastNameChanged(user.lastName.trim().capitalizeWords())
                            }
                        }
                        fillTypeLiveData.value = fillType
                    }
                    CheckoutFillInfoType.SHIPPING_ADDRESS -> {
                        // Edit mode requires an address id; a missing one throws
                        // IllegalArgumentException and the screen crashes.
                        val editAddressId = args.editAddressId
                            ?: throw IllegalArgumentException(
                                "args.editAddressId is required and must only be accessed when fillType is CheckoutFillInfoType.SHIPPING_ADDRESS"
                            )
                        val user = (userRepository as UserRepositoryImpl).getUser()
                        // Falls back to the default address, then to the first one
                        selectedAddress = user?.let {
                            it.addresses.firstOrNull { address -> address.id == editAddressId }
                                ?: it.addresses.firstOrNull { address -> address.isDefault }
                                ?: it.addresses.firstOrNull()
                        }
                        // postValue delivers on a later main-thread pass, unlike the direct value
                        // assignments used everywhere else in this method.
                        editAddressLiveData.postValue(selectedAddress)

                        val address = selectedAddress
                        // With no user or no addresses, the completed event fires and
                        // configureObserver's observer later sends the screen back; the fields
                        // stay unseeded.
                        if (address == null) {
                            completedEventLiveData.value = true
                        } else {
                            // The current shipping values keep the stored address in normalized
                            // form: names, address lines and city trimmed and capitalized, state
                            // and postal code uppercased, and the phone run through
                            // formatPhoneNumber. Missing parts stay null.
                            currentShippingFirstNameLiveData.value = address.firstName.trim().capitalizeWords()
                            currentShippingLastNameLiveData.value = address.lastName.trim().capitalizeWords()
                            currentShippingAddressLiveData.value = address.address1?.trim()?.capitalizeWords()
                            currentShippingAddressLine2LiveData.value = address.address2?.trim()?.capitalizeWords()
                            currentShippingCityLiveData.value = address.city?.trim()?.capitalizeWords()
                            currentShippingStateLiveData.value = address.state?.trim()?.uppercase()
                            currentShippingPostalCodeLiveData.value = address.postalCode?.trim()?.uppercase()
                            currentShippingPhoneLiveData.value = address.phone?.let { formatPhoneNumber(it) }

                            // Each form field is filled only when empty, through the same handlers
                            // the text watchers call, so seeded text is processed like typed text.
                            if ((firstNameLiveData.value as String?).isNullOrEmpty()) {
                                onFirstNameChanged(currentShippingFirstNameLiveData.value)
                            }
                            if ((lastNameLiveData.value as String?).isNullOrEmpty()) {
                                onLastNameChanged(currentShippingLastNameLiveData.value)
                            }
                            if (getAddressLine1().isNullOrEmpty()) {
                                onAddressQueryChanged(currentShippingAddressLiveData.value)
                            }
                            if ((addressLine2LiveData.value as String?).isNullOrEmpty()) {
                                addressLine2LiveData.liveValue = currentShippingAddressLine2LiveData.value?.let {
                                    spacesRegex.replace(it, " ").capitalizeWords()
                                }
                            }
                            if (getCity().isNullOrEmpty()) {
                                onCityQueryChanged(currentShippingCityLiveData.value)
                            }
                            if (getState().isNullOrEmpty()) {
                                onStateChanged(currentShippingStateLiveData.value)
                            }
                            if (getPostalCode().isNullOrEmpty()) {
                                onPostalCodeChanged(currentShippingPostalCodeLiveData.value)
                            }
                            if ((phoneLiveData.value as String?).isNullOrEmpty()) {
                                onPhoneChanged(currentShippingPhoneLiveData.value)
                            }
                            fillTypeLiveData.value = fillType
                        }
                    }
                    // New card: the checkbox starts checked exactly when a saved shipping address
                    // exists.
                    CheckoutFillInfoType.PAYMENT_METHOD_INITIAL -> {
                        populateFromSavedAddress()
                        isBillingSameAsShippingLiveData.liveValue = hasSavedShippingAddress()
                        fillTypeLiveData.value = fillType
                    }
                    CheckoutFillInfoType.PAYMENT_METHOD -> {
                        // Card edit mode requires a card in the args; without one it throws
                        // IllegalArgumentException.
                        val card = args.editCard
                            ?: throw IllegalArgumentException(
                                "args.editCard is required and must only be accessed when fillType is CheckoutFillInfoType.PAYMENT_METHOD"
                            )
                        currentCard = card
                        editCardLiveData.forceValue(card)

                        val model = currentCard
                        // The current billing values normalize the card's address the same way as
                        // the shipping values: trimmed and capitalized text, with state and zip
                        // uppercased.
                        currentBillingFirstNameLiveData.value = model.firstName?.trim()?.capitalizeWords()
                        currentBillingLastNameLiveData.value = model.lastName?.trim()?.capitalizeWords()
                        currentBillingAddressLiveData.value = model.addressLine1?.trim()?.capitalizeWords()
                        currentBillingAddressLine2LiveData.value = model.addressLine2?.trim()?.capitalizeWords()
                        currentBillingCityLiveData.value = model.addressCity?.trim()?.capitalizeWords()
                        currentBillingStateLiveData.value = model.addressState?.trim()?.uppercase()
                        currentBillingPostalCodeLiveData.value = model.addressZip?.trim()?.uppercase()
                        // The expiry pair is turned into MM/YY text by its observer in
                        // configureObserver.
                        cardExpiryDateLiveData.liveValue = Pair(model.expiryMonth, model.expiryYear)

                        // Runs before the comparison below, which reads the current shipping
                        // values.
                        populateFromSavedAddress()
                        // The billing address counts as the shipping one when every field matches
                        val isSameAsShipping = hasSavedShippingAddress() && (userRepository as UserRepositoryImpl).getUser() != null &&
                            currentShippingFirstNameLiveData.value.toString()
                                .equals(currentBillingFirstNameLiveData.value.toString(), ignoreCase = true) &&
                            currentShippingLastNameLiveData.value.toString()
                                .equals(currentBillingLastNameLiveData.value.toString(), ignoreCase = true) &&
                            currentShippingAddressLiveData.value.toString()
                                .equals(currentBillingAddressLiveData.value.toString(), ignoreCase = true) &&
                            currentShippingAddressLine2LiveData.value.toString()
                                .equals(currentBillingAddressLine2LiveData.value.toString(), ignoreCase = true) &&
                            currentShippingCityLiveData.value.toString()
                                .equals(currentBillingCityLiveData.value.toString(), ignoreCase = true) &&
                            currentShippingStateLiveData.value.toString()
                                .equals(currentBillingStateLiveData.value.toString(), ignoreCase = true) &&
                            currentShippingPostalCodeLiveData.value.toString()
                                .equals(currentBillingPostalCodeLiveData.value.toString(), ignoreCase = true)
                        isBillingSameAsShippingLiveData.liveValue = isSameAsShipping

                        // Each custom billing value takes the card's normalized billing part only
                        // while it is null or empty.
                        if ((customFirstNameLiveData.value as String?).isNullOrEmpty()) {
                            customFirstNameLiveData.liveValue = currentBillingFirstNameLiveData.value
                        }
                        if ((customLastNameLiveData.value as String?).isNullOrEmpty()) {
                            customLastNameLiveData.liveValue = currentBillingLastNameLiveData.value
                        }
                        if ((customAddressLiveData.value as String?).isNullOrEmpty()) {
                            customAddressLiveData.liveValue = currentBillingAddressLiveData.value
                        }
                        if ((customAddressLine2LiveData.value as String?).isNullOrEmpty()) {
                            customAddressLine2LiveData.liveValue = currentBillingAddressLine2LiveData.value
                        }
                        if ((customCityLiveData.value as String?).isNullOrEmpty()) {
                            customCityLiveData.liveValue = currentBillingCityLiveData.value
                        }
                        if ((customStateLiveData.value as String?).isNullOrEmpty()) {
                            customStateLiveData.liveValue = currentBillingStateLiveData.value
                        }
                        if ((customPostalCodeLiveData.value as String?).isNullOrEmpty()) {
                            customPostalCodeLiveData.liveValue = currentBillingPostalCodeLiveData.value
                        }
                        fillTypeLiveData.value = fillType
                    }
                    else -> {}
                }
            }

            toolbarCheckoutInfo.apply {
                txtTitle.text = viewModel.title
            }

            // All of these buttons go to onClick, which picks its action by view id. The !! throws
            // NullPointerException if the toolbar has no back button.
            setOnClickListeners(
                this@CheckoutInfoFragment,
                toolbarCheckoutInfo.btnBack!!,
                btnCart,
                checkoutInfoAddressErrorLabelComponent.btnValidationErrorNextError,
                btnCheckoutInfoCardExpirationEdit,
                btnCheckoutInfoRemoveEntity,
                btnCheckoutInfoConfirm,
                btnCheckoutInfoCancel
            )
        }

        viewBinding.toolbarCheckoutInfo.endContainer.isVisible = viewModel.isCartIconVisible

        with(viewBinding) {
            // Sets which views each mode shows. The two new-entry modes take the top label and
            // cancel button visibility from the view model. The two edit modes hide the label,
            // show cancel and show a remove button worded for what is being edited. Payment modes
            // hide the phone field, and shipping modes hide the card group and the billing
            // checkbox.
            when (viewModel.fillType) {
                CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL -> {
                    txtCheckoutInfoTitle.isVisible = viewModel.isTopLabelVisible
                    txtCheckoutInfoTitle.setText(R.string.checkout_info_shipping_address)

                    vgCheckoutInfoCard.hide()
                    vgCheckoutInfoAddress.show()
                    txtCheckoutInfoBillingAddress.hide()
                    cbCheckoutInfoBillingSameAsShipping.hide()
                    vlCheckoutInfoPhone.show()
                    vgCheckoutInfoRemoveEntity.hide()
                    btnCheckoutInfoConfirm.setText(R.string.checkout_info_save_shipping_address)
                    btnCheckoutInfoCancel.isVisible = viewModel.isCancelButtonVisible
                }
                CheckoutFillInfoType.SHIPPING_ADDRESS -> {
                    txtCheckoutInfoTitle.hide()
                    vgCheckoutInfoCard.hide()
                    vgCheckoutInfoAddress.show()
                    txtCheckoutInfoBillingAddress.hide()
                    cbCheckoutInfoBillingSameAsShipping.hide()
                    vlCheckoutInfoPhone.show()
                    vgCheckoutInfoRemoveEntity.show()
                    btnCheckoutInfoRemoveEntity.setText(R.string.checkout_info_remove_address)
                    btnCheckoutInfoConfirm.setText(R.string.checkout_info_save_changes)
                    btnCheckoutInfoCancel.show()
                }
                CheckoutFillInfoType.PAYMENT_METHOD_INITIAL -> {
                    txtCheckoutInfoTitle.isVisible = viewModel.isTopLabelVisible
                    txtCheckoutInfoTitle.setText(R.string.checkout_info_payment_method)

                    vgCheckoutInfoCard.show()
                    txtCheckoutInfoCard.show()
                    etxtCheckoutInfoCardNumber.show()
                    etxtCheckoutInfoCardSecurityCode.show()
                    txtCheckoutInfoCardNumber.hide()
                    txtCheckoutInfoCardSecurityCode.hide()
                    btnCheckoutInfoCardExpirationEdit.hide()
                    vgCheckoutInfoAddress.show()
                    txtCheckoutInfoBillingAddress.show()
                    cbCheckoutInfoBillingSameAsShipping.isVisible = viewModel.hasSavedShippingAddress()
                    vlCheckoutInfoPhone.hide()
                    vgCheckoutInfoRemoveEntity.hide()
                    btnCheckoutInfoConfirm.setText(R.string.app_save)
                    btnCheckoutInfoCancel.isVisible = viewModel.isCancelButtonVisible
                }
                CheckoutFillInfoType.PAYMENT_METHOD -> {
                    txtCheckoutInfoTitle.hide()
                    vgCheckoutInfoCard.show()
                    txtCheckoutInfoCard.show()
                    etxtCheckoutInfoCardNumber.hide()
                    etxtCheckoutInfoCardSecurityCode.hide()
                    txtCheckoutInfoCardNumber.show()
                    txtCheckoutInfoCardSecurityCode.show()
                    btnCheckoutInfoCardExpirationEdit.show()
                    vgCheckoutInfoAddress.show()
                    txtCheckoutInfoBillingAddress.show()
                    cbCheckoutInfoBillingSameAsShipping.isVisible = viewModel.hasSavedShippingAddress()
                    vlCheckoutInfoPhone.hide()
                    vgCheckoutInfoRemoveEntity.show()
                    btnCheckoutInfoRemoveEntity.setText(R.string.checkout_info_remove_card)
                    btnCheckoutInfoConfirm.setText(R.string.checkout_info_save_changes)
                    btnCheckoutInfoCancel.show()
                }
                else -> {}
            }

            // A custom title from the view model replaces the confirm text chosen for the mode.
            viewModel.actionButtonCustomTitle?.let { text ->
                btnCheckoutInfoConfirm.text = text
            }
        }

        with(viewBinding) {
            val popupWindow = autocompletePopupWindow
            // Clearing first means a popup reused across view recreation keeps no stale EditTexts.
            // Four fields map to their query types, and each field's focus change is reported to
            // the popup.
            popupWindow.anchorViews.clear()
            popupWindow.anchorViews.putAll(
                arrayOf(
                    Pair(AutocompleteQueryType.ADDRESS, etxtCheckoutInfoAddress),
                    Pair(AutocompleteQueryType.CITY, etxtCheckoutInfoCity),
                    Pair(AutocompleteQueryType.STATE, etxtCheckoutInfoState),
                    Pair(AutocompleteQueryType.ZIP_CODE, etxtCheckoutInfoZip)
                )
            )
            popupWindow.anchorViews.values.forEach { record ->
                record.setOnFocusChangeListener { view, hasFocus ->
                    popupWindow.updateRecords(view, hasFocus)
                }
            }

            etxtCheckoutInfoFirstName.doAfterTextChanged { viewModel.onFirstNameChanged(it?.toString()) }
            etxtCheckoutInfoLastName.doAfterTextChanged { viewModel.onLastNameChanged(it?.toString()) }
            etxtCheckoutInfoAddress.doAfterTextChanged { viewModel.onAddressQueryChanged(it?.toString()) }
            etxtCheckoutInfoAddressLine2.doAfterTextChanged {
                viewModel.addressLine2LiveData.liveValue = it?.toString()
            }
            etxtCheckoutInfoCity.doAfterTextChanged { viewModel.onCityQueryChanged(it?.toString()) }
            etxtCheckoutInfoState.doAfterTextChanged { viewModel.onStateChanged(it?.toString()) }
            etxtCheckoutInfoZip.doAfterTextChanged { viewModel.onPostalCodeChanged(it?.toString()) }
            etxtCheckoutInfoPhone.doAfterTextChanged { viewModel.onPhoneChanged(it?.toString()) }

            // On Done, the keyboard action runs the same save or validate path as confirm and is
            // consumed. Any other action returns false, so default handling goes on.
            val actionDoneListener = { _: TextView, actionId: Int, _: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    isInputValid()
                    true
                } else {
                    false
                }
            }

            // Done is placed on the last visible field: the phone in shipping modes, and the zip
            // in payment modes, where the phone is hidden.
            when (viewModel.fillType) {
                CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL,
                CheckoutFillInfoType.SHIPPING_ADDRESS,
                -> {
                    etxtCheckoutInfoPhone.imeOptions = EditorInfo.IME_ACTION_DONE
                    etxtCheckoutInfoPhone.setOnEditorActionListener(actionDoneListener)
                }
                CheckoutFillInfoType.PAYMENT_METHOD_INITIAL,
                CheckoutFillInfoType.PAYMENT_METHOD,
                -> {
                    // The listener is attached before the first isChecked assignment, and that
                    // value comes from the view model's isBillingSameAsShipping.
                    cbCheckoutInfoBillingSameAsShipping.onCheckedChangeListener = this@CheckoutInfoFragment
                    cbCheckoutInfoBillingSameAsShipping.isChecked = viewModel.isBillingSameAsShipping()

                    etxtCheckoutInfoZip.imeOptions = EditorInfo.IME_ACTION_DONE
                    etxtCheckoutInfoZip.setOnEditorActionListener(actionDoneListener)
                }
                else -> {}
            }
        }

        with(viewBinding) {
            // This widget, fed by the visible card fields below, supplies cardParams when a new card
            // is saved. Its postal code is neither required nor enabled, and its validity is passed
            // to the view model.
            val widget = CardInputWidget(requireContext())
            widget.postalCodeRequired = false
            widget.postalCodeEnabled = false
            widget.setCardValidCallback { isValid, _ ->
                viewModel.setCardValid(isValid)
            }
            cardInputWidget = widget

            // The brand is worked out once from the current number text. An empty field gives
            // CardBrand.Unknown, which shows the generic title and hint.
            invalidateCreditCardType(
                CardUtils.getPossibleCardBrand(
                    etxtCheckoutInfoCardNumber.text.toString()
                )
            )
            // Each card field feeds both the view model's validation and the widget. The expiry
            // reaches the widget only when validatedDate yields a date, so partial input leaves
            // the widget's expiry as it was.
            etxtCheckoutInfoCardNumber.doAfterTextChanged {
                viewModel.setCardNumber(it?.toString())
                widget.setCardNumber(it?.toString())
            }
            etxtCheckoutInfoCardExpiration.doAfterTextChanged {
                viewModel.setCardExpiryDate(it?.toString())
                etxtCheckoutInfoCardExpiration.validatedDate?.let { date -> widget.setExpiryDate(date.month, date.year) }
            }
            etxtCheckoutInfoCardSecurityCode.doAfterTextChanged {
                viewModel.setCardSecurityCode(it?.toString())
                widget.setCvcCode(it?.toString())
            }
        }

        viewBinding.evCheckoutInfo.setOnButtonClickListener {
            // The error carries no retry of its own, so the button saves again, going back when
            // the input is not valid.
            if (!isInputValid()) navigateBack(this)
        }

        with(viewBinding) {
            // Each field gets its own focus-loss handler built with the view model; the card
            // handlers are attached in every mode, even when the card group is hidden.
            etxtCheckoutInfoCardNumber.setOnFocusLostListener(CardNumberErrorReset(viewModel))
            etxtCheckoutInfoCardExpiration.setOnFocusLostListener(CardExpiryErrorReset(viewModel))
            etxtCheckoutInfoCardSecurityCode.setOnFocusLostListener(CardSecurityCodeErrorReset(viewModel))

            etxtCheckoutInfoFirstName.setOnFocusLostListener(FirstNameErrorReset(viewModel))
            etxtCheckoutInfoLastName.setOnFocusLostListener(LastNameErrorReset(viewModel))
            etxtCheckoutInfoAddress.setOnFocusLostListener(AddressErrorReset(viewModel))
            etxtCheckoutInfoCity.setOnFocusLostListener(CityErrorReset(viewModel))
            etxtCheckoutInfoState.setOnFocusLostListener(StateErrorReset(viewModel))
            etxtCheckoutInfoZip.setOnFocusLostListener(PostalCodeErrorReset(viewModel))

            etxtCheckoutInfoPhone.setOnFocusLostListener(PhoneErrorReset(viewModel))
        }

        // Registered after seeding and after the listeners, so the seeded values are pushed into
        // the fields at once and pass through the text watchers.
        configureObserver()

        // The first result always says not to navigate back.
        sendFragmentResult(false)
    }

    /**
     * For a new card, the widget's cardParams is passed as it is, which can be null when the
     * widget holds incomplete data. Any other fill type returns false without saving.
     */
    internal fun isInputValid(): Boolean {
        // Each mode's save or validate call returns the result of this method.
        return when (viewModel.fillType) {
            CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL,
            CheckoutFillInfoType.SHIPPING_ADDRESS,
            -> {
                viewModel.saveShippingAddress()
            }
            CheckoutFillInfoType.PAYMENT_METHOD_INITIAL -> {
                viewModel.saveNewCard(cardInputWidget.cardParams)
            }
            CheckoutFillInfoType.PAYMENT_METHOD -> {
                viewModel.updateCard()
            }
            else -> false
        }
    }

    /**
     * Sets the security-code title by brand, falling back to the generic string for Unknown and
     * any brand not listed. A known brand also sets the brand icon and a hint with its CVC length.
     * Unknown gets resource 0, which clears the image, and the generic hint. Example: a brand
     * whose cvcLength holds 3 and 4 formats "3-4", while a single allowed length falls back to
     * maxCvcLength, such as "3". The first and last lengths follow the set's iteration order.
     */
    private fun invalidateCreditCardType(brand: CardBrand) {
        val binding = viewBinding
        binding.vlCheckoutInfoCardSecurityCode.title = (
            when (brand) {
                CardBrand.Visa,
                CardBrand.MasterCard,
                -> "CID"
                CardBrand.AmericanExpress -> "CAV"
                CardBrand.DinersClub -> "CVC"
                CardBrand.Discover -> "CVV"
                CardBrand.JCB -> "CVC"
                CardBrand.UnionPay -> "CVN"
                CardBrand.Unknown -> getString(R.string.checkout_info_security_code)
                else -> getString(R.string.checkout_info_security_code)
            }
        )
        val validBrand = brand.takeIf { it != CardBrand.Unknown }
        binding.imgCheckoutInfoCartType.setImageResource(validBrand?.icon ?: 0)
        binding.etxtCheckoutInfoCardSecurityCode.hint = if (validBrand != null) {
            // A range such as "3-4" when the brand allows several lengths
            val cvcLengthText = validBrand.cvcLength.takeIf { it.size > 1 }?.let { cvcLength ->
                runCatching { "${cvcLength.first()}-${cvcLength.last()}" }.getOrNull()
            } ?: validBrand.maxCvcLength.toString()
            String.format(Locale.getDefault(), formatSecurityCode, cvcLengthText)
        } else {
            getString(R.string.checkout_info_security_code_hint)
        }

        // The length cap applies for every brand, Unknown included, so it uses Unknown's
        // maxCvcLength until a brand is found.
        binding.etxtCheckoutInfoCardSecurityCode.setMaxLength(brand.maxCvcLength)
    }

    /**
     * A null pair is ignored. Otherwise the keyboard opens for the field and the scroll view
     * brings the field's ValidationLayout to its start.
     */
    private fun scrollToError(focusedField: Pair<EditText, ValidationLayout>?) {
        if (focusedField == null) {
            return
        }

        val (view, layout) = focusedField

        showKeyboardFor(view)

        // The offset keeps the target clear of the error label at the bottom
        viewBinding.nsvCheckoutInfo.scrollToChild(
            layout,
            -viewBinding.checkoutInfoAddressErrorLabelComponent.root.paddingBottom,
            ScrollTargetSide.START,
            true,
            100
        )
    }

    /**
     * Only the billing checkbox is acted on. Its new state goes to the view model, and the
     * observer in configureObserver then recolors the address fields.
     */
    override fun onCheckedChanged(view: View, isChecked: Boolean) {
        if (view.id == R.id.cbCheckoutInfoBillingSameAsShipping) {
            viewModel.isBillingSameAsShippingLiveData.liveValue = isChecked
        }
    }

    /**
     * Setting predictions to null dismisses the popup through its observer. The previous place
     * fetch is cancelled and a new token is stored, so a later pick can cancel this one. A state
     * pick is trimmed, uppercased ("tx" becomes "TX") and stripped with stateInvalidCharsRegex,
     * then applied only if it differs from the current state. Any other item that is a prediction
     * triggers a fetch of name, address components, types and address under the autocomplete
     * session token. Items of other types are ignored, but the token is still replaced.
     */
    override fun onAutocompleteItemSelected(type: AutocompleteQueryType, item: Any) {
        with(viewModel) {
            autocompletePredictionsLiveData.liveValue = null
            cancellationPlaceTokenSource?.cancel()
            val tokenSource = CancellationTokenSource()
            cancellationPlaceTokenSource = tokenSource

            if (type == AutocompleteQueryType.STATE) {
                val state = (item as? String)?.trim()?.uppercase()?.let { stateInvalidCharsRegex.replace(it, "") }
                if (getState() != state) {
                    onStateChanged(state)
                }
            } else if (item is AutocompletePrediction) {
                val request = FetchPlaceRequest.builder(
                    item.placeId,
                    listOf(Place.Field.NAME, Place.Field.ADDRESS_COMPONENTS, Place.Field.TYPES, Place.Field.ADDRESS)
                )
                    .setCancellationToken(tokenSource.token)
                    .setSessionToken(autocompleteSessionToken)
                    .build()
                // A cancelled or failed fetch leaves the fields as they are.
                placesClient.fetchPlace(request).addOnCompleteListener(AutofillPlaceListener(this))
            }
        }
    }

    /**
     * Picks the action by view id. Back and cancel both navigate up, and the cart button hides the
     * keyboard before navigating with an empty bundle.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnToolbarBack -> {
                navigateUp()
            }
            R.id.btnCart -> {
                val bundle = Bundle()

                hideKeyboard()
                findNavController().navigate(R.id.action_checkoutInfoFragment_to_cartFragment, bundle, null)
            }
            // Gathers fields whose error icon is visible, in screen order, filtered by mode. Card
            // number and CVC count only for a new card, because edit mode shows them as read-only
            // text. Expiry counts in both payment modes, and the phone only in shipping modes.
            // With no errors, the click does nothing.
            R.id.btnValidationErrorNextError -> {
                with(viewBinding) {
                    val errorFields = mutableListOf<Pair<EditText, ValidationLayout>>()
                    if (viewModel.fillType == CheckoutFillInfoType.PAYMENT_METHOD_INITIAL &&
                        viewModel.isCardNumberErrorIconVisibleLiveData.value == true
                    ) {
                        errorFields.add(Pair(etxtCheckoutInfoCardNumber, vlCheckoutInfoCardNumber))
                    }
                    if ((
                        viewModel.fillType == CheckoutFillInfoType.PAYMENT_METHOD_INITIAL ||
                            viewModel.fillType == CheckoutFillInfoType.PAYMENT_METHOD
                        ) && viewModel.isCardExpiryDateErrorIconVisibleLiveData.value == true
                    ) {
                        errorFields.add(Pair(etxtCheckoutInfoCardExpiration, vlCheckoutInfoCardExpiration))
                    }
                    if (viewModel.fillType == CheckoutFillInfoType.PAYMENT_METHOD_INITIAL &&
                        viewModel.isCardSecurityCodeErrorIconVisibleLiveData.value == true
                    ) {
                        errorFields.add(Pair(etxtCheckoutInfoCardSecurityCode, vlCheckoutInfoCardSecurityCode))
                    }
                    if (viewModel.isFirstNameErrorIconVisibleLiveData.value == true) {
                        errorFields.add(Pair(etxtCheckoutInfoFirstName, vlCheckoutInfoFirstName))
                    }
                    if (viewModel.isLastNameErrorIconVisibleLiveData.value == true) {
                        errorFields.add(Pair(etxtCheckoutInfoLastName, vlCheckoutInfoLastName))
                    }
                    if (viewModel.isAddressErrorIconVisibleLiveData.value == true) {
                        errorFields.add(Pair(etxtCheckoutInfoAddress, vlCheckoutInfoAddress))
                    }
                    if (viewModel.isCityErrorIconVisibleLiveData.value == true) {
                        errorFields.add(Pair(etxtCheckoutInfoCity, vlCheckoutInfoCity))
                    }
                    if (viewModel.isStateErrorIconVisibleLiveData.value == true) {
                        errorFields.add(Pair(etxtCheckoutInfoState, vlCheckoutInfoState))
                    }
                    if (viewModel.isPostalCodeErrorIconVisibleLiveData.value == true) {
                        errorFields.add(Pair(etxtCheckoutInfoZip, vlCheckoutInfoZip))
                    }
                    if ((
                        viewModel.fillType == CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL ||
                            viewModel.fillType == CheckoutFillInfoType.SHIPPING_ADDRESS
                        ) && viewModel.isPhoneErrorIconVisibleLiveData.value == true
                    ) {
                        errorFields.add(Pair(etxtCheckoutInfoPhone, vlCheckoutInfoPhone))
                    }

                    if (errorFields.isNotEmpty()) {
                        val currentFocus = (this@CheckoutInfoFragment.activity)?.currentFocus
                        // When the only error field already has focus, it is scrolled into view
                        // again instead of cycling.
                        if (errorFields.size == 1 && errorFields.firstOrNull()?.first == currentFocus) {
                            scrollToError(errorFields.firstOrNull())
                            return
                        }

                        // indexOfFirst gives -1 when focus is on no error field, so the first
                        // error is chosen. Example: with errors in first name and city, focus on
                        // city (index 1) finds nothing at index 2 and wraps to first name, while
                        // focus on first name moves to city.
                        val index = errorFields.indexOfFirst { (field, _) -> field == currentFocus }
                        // Moves on to the next field with an error, or back to the first one
                        scrollToError(errorFields.getOrNull(index + 1) ?: errorFields.firstOrNull())
                        return
                    }
                }
            }
            R.id.btnCheckoutInfoCardExpirationEdit -> {
                showKeyboardFor(viewBinding.etxtCheckoutInfoCardExpiration)
            }
            R.id.btnCheckoutInfoRemoveEntity -> {
                // isShippingType decides what is deleted.
                if (viewModel.isShippingType) {
                    viewModel.deleteShippingAddress()
                } else {
                    viewModel.deleteCard()
                }
            }
            // The Boolean result is not used; its effects arrive through the view model's
            // LiveData.
            R.id.btnCheckoutInfoConfirm -> {
                isInputValid()
            }
            R.id.btnCheckoutInfoCancel -> {
                navigateUp()
            }
        }
    }
}
