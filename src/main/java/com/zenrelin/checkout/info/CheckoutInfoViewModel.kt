/*
 * Backs a checkout form that edits either a shipping address or a card with its billing address,
 * depending on fillTypeLiveData. Each address field has shipping-current, billing-current and
 * custom LiveData. These are wired into ModeSwitchLiveData pairs, and validators turn the outer
 * pair into validity and error LiveData. A per-field "force hide" flag keeps errors out of the UI
 * while the user types. The text handlers normalize input and query Places autocomplete; state
 * codes are matched locally. The save, update and delete methods run repository Rx streams on
 * ioScheduler, observe them on computationScheduler and post loading, error and completion values.
 * Callers must assign args before any args-derived property or populateFromSavedAddress is used,
 * and userRepository and cardRepository must be the Impl classes the methods cast them to.
 */
package com.zenrelin.checkout.info

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import booleans.isNotTrue
import callback.ResultCallback
import cards.CardRepository
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.stripe.android.CardUtils
import com.stripe.android.Stripe
import com.stripe.android.model.Address
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token
import com.zenrelin.R
import com.zenrelin.cart.common.ModeSwitchLiveData
import com.zenrelin.common.validator.errorLiveData
import com.zenrelin.common.validator.isValidLiveData
import com.zenrelin.common.validator.ValidResult
import com.zenrelin.common.validator.ziip.CreditCardExpiryDateValidator
import com.zenrelin.common.validator.ziip.CreditCardNumberValidator
import com.zenrelin.common.validator.ziip.CreditCardSecurityCodeValidator
import com.zenrelin.common.validator.ziip.FirstNameValidator
import com.zenrelin.common.validator.ziip.LastNameValidator
import com.zenrelin.common.validator.ziip.NonEmptyOrBlankTextValidator
import com.zenrelin.common.validator.ziip.PhoneValidator
import com.zenrelin.common.validator.ziip.UsaStateCodeValidator
import com.zenrelin.common.validator.ziip.UsaZipCodeValidator
import com.zenrelin.data.stripe.impl.CardRepositoryImpl
import com.zenrelin.data.stripe.model.card.CardRepoModel
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.data.user.model.user.AddressRepoModel
import com.zenrelin.ui.ext.CombinedLiveData
import com.zenrelin.ui.ext.mediatorLiveData
import com.zenrelin.ui.ext.combineValues
import com.zenrelin.ui.viewModels.SavedStateViewModel
import com.zenrelin.ui.viewModels.observeTracked
import com.google.android.libraries.places.api.model.TypeFilter
import com.zenrelin.ui.viewModels.postLiveValue
import com.zenrelin.ui.viewModels.setLiveValue
import com.zenrelin.ui.viewModels.subscribe
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonemetadata
import io.reactivex.Scheduler
import savedstate.liveDataBySaved
import statecode.isUsaStateCode
import textformat.digitsOnly
import textformat.emptyIfNull
import textformat.normalizeName
import textformat.normalizeText
import com.zenrelin.data.user.model.user.UserRepository
import java.util.Locale

class CheckoutInfoViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val cardRepository: CardRepository,
    val computationScheduler: Scheduler,
    val ioScheduler: Scheduler,
    googleApiKey: String,
    val stripe: Stripe,
    usaZipCodeValidator: UsaZipCodeValidator,
    usaStateCodeLengthValidator: UsaStateCodeValidator,
    phoneValidator: PhoneValidator,
    nonEmptyOrBlankTextValidator: NonEmptyOrBlankTextValidator,
    firstNameValidator: FirstNameValidator,
    lastNameValidator: LastNameValidator,
    val creditCardNumberValidator: CreditCardNumberValidator,
    val creditCardExpiryDateValidator: CreditCardExpiryDateValidator,
    val creditCardSecurityCodeValidator: CreditCardSecurityCodeValidator
) : SavedStateViewModel(savedStateHandle) {

    /**
     * Holds the token of the autocomplete request in flight. Each new query cancels it and
     * replaces it, so a slow, outdated response is dropped by its own success listener.
     */
    var cancellationAutocompletePredictionsTokenSource: CancellationTokenSource? = null
    var cancellationPlaceTokenSource: CancellationTokenSource? = null
    /**
     * Set by saveNewCard to the params of the card being saved, before tokenizing starts.
     */
    var pendingCardParams: CardParams? = null
    /**
     * When non-null, saveNewCard skips Stripe tokenization and creates the card straight from this
     * token's id.
     */
    var cardToken: Token? = null
    /**
     * Must be assigned before the lazy properties below or populateFromSavedAddress read it;
     * otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var args: CheckoutInfoFragmentArgs
    /**
     * searchAutocompletePredictions checks isInitialized and does nothing until this is assigned.
     */
    lateinit var placesClient: PlacesClient
    /**
     * When null, saveShippingAddress adds a new address and deleteShippingAddress returns without
     * deleting; otherwise this address's id is updated or deleted. The local of the same name in
     * populateFromSavedAddress does not assign this field.
     */
    var selectedAddress: AddressRepoModel? = null
    /**
     * Created on the first Places query and then reused by every later Places request.
     */
    var autocompleteSessionToken: AutocompleteSessionToken? = null

    /**
     * Parses and formats the phone digits in formatPhoneNumber.
     */
    val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.createInstance(context)

    /**
     * Collapses each run of spaces to one, e.g. "12   Main  St" becomes "12 Main St".
     */
    val spacesRegex = Regex(" +")

    // Patterns for formatting a partially typed ten digit number
    val phoneNumberFormats: List<Phonemetadata.NumberFormat> = listOf(
        Phonemetadata.NumberFormat().apply {
            // Three digits, e.g. "555" becomes "(555)".
            setPattern("(\\d{3})")
            setFormat("($1)")
        },
        Phonemetadata.NumberFormat().apply {
            // Four to six digits, e.g. "55512" becomes "(555) 12".
            setPattern("(\\d{3})(\\d{1,3})")
            setFormat("($1) $2")
        },
        Phonemetadata.NumberFormat().apply {
            // Seven to ten digits, e.g. "5551234567" becomes "(555) 123-4567"; "5551234" becomes
            // "(555) 123-4".
            setPattern("(\\d{3})(\\d{3})(\\d{1,4})")
            setFormat("($1) $2-$3")
        }
    )

    /**
     * deleteCard and updateCard send this card's id, so it must hold the edited card before either
     * runs.
     */
    var currentCard = CardRepoModel("")

    /**
     * These values are read from args once, on first access; a later reassignment of args is not
     * seen.
     */
    val title: String? by lazy { args.title }
    val actionButtonCustomTitle: String? by lazy { args.actionButtonCustomTitle }
    val fillType: CheckoutFillInfoType by lazy { args.checkoutFillType }
    /**
     * True for both shipping variants, which share the same form rules.
     */
    val isShippingType: Boolean by lazy {
        fillType == CheckoutFillInfoType.SHIPPING_ADDRESS || fillType == CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL
    }
    val isTopLabelVisible: Boolean by lazy { fillType == CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL }
    val isCartIconVisible: Boolean by lazy { !isShippingType }
    /**
     * Only the initial shipping entry hides the cancel button.
     */
    val isCancelButtonVisible: Boolean by lazy { fillType != CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL }

    // FILL TYPE
    val fillTypeLiveData = MutableLiveData(CheckoutFillInfoType.SHIPPING_ADDRESS)
    /**
     * isBillingSameAsShipping also treats a null value here as true.
     */
    val isBillingSameAsShippingLiveData: LiveData<Boolean> by liveDataBySaved(this, true)

    // Card being edited
    val editCardLiveData = MutableLiveData<CardRepoModel>()
    /**
     * Masks all but the last four digits, e.g. last4 "4242" shows as "•••• •••• •••• 4242".
     */
    val editCardNumberFormattedLiveData = editCardLiveData.map { card -> "•••• •••• •••• ${card.last4}" }
    val editCardBrandLiveData = editCardLiveData.map { card -> card.brand }
    /**
     * Always three dots, whatever the card holds.
     */
    val editCardSecurityCodeFormattedLiveData = editCardLiveData.map { "•••" }

    // Card number
    val isCardNumberForceHideVisualErrorLiveData: LiveData<Boolean> by liveDataBySaved(this, true)
    /**
     * Set only by setCardNumber. It stays null until then, and the checks below need exactly
     * false, so no error shows before the first input.
     */
    val isCardNumberValidLiveData = MutableLiveData<Boolean>()
    /**
     * The icon needs validity to be exactly false and the force-hide flag not to be true; a null
     * flag counts as not hiding.
     */
    val isCardNumberErrorIconVisibleLiveData = CombinedLiveData(
        arrayOf<LiveData<*>>(isCardNumberValidLiveData, isCardNumberForceHideVisualErrorLiveData),
        { isCardNumberValidLiveData.value == false && isCardNumberForceHideVisualErrorLiveData.value != true },
        false
    )
    /**
     * Passes the validator's current message through under the same condition as the icon;
     * otherwise it emits null, which clears the message.
     */
    val cardNumberErrorMessageLiveData = CombinedLiveData(
        arrayOf<LiveData<*>>(
            isCardNumberValidLiveData,
            creditCardNumberValidator.errorMessageLiveData,
            isCardNumberForceHideVisualErrorLiveData
        ),
        {
            if (isCardNumberValidLiveData.value == false && isCardNumberForceHideVisualErrorLiveData.value != true) {
                creditCardNumberValidator.errorMessageLiveData.value
            } else {
                null
            }
        },
        true
    )

    // Card expiry date
    val isCardExpiryDateForceHideVisualErrorLiveData: LiveData<Boolean> by liveDataBySaved(this, true)
    /**
     * Set only by setCardExpiryDate; the icon and message below follow the same rules as the card
     * number.
     */
    val isCardExpiryDateValidLiveData = MutableLiveData<Boolean>()
    val isCardExpiryDateErrorIconVisibleLiveData = CombinedLiveData(
        arrayOf<LiveData<*>>(isCardExpiryDateValidLiveData, isCardExpiryDateForceHideVisualErrorLiveData),
        { isCardExpiryDateValidLiveData.value == false && isCardExpiryDateForceHideVisualErrorLiveData.value != true },
        false
    )
    /**
     * Emits the expiry validator's message only while the date is invalid and not force-hidden.
     */
    val cardExpiryDateErrorMessageLiveData = CombinedLiveData(
        arrayOf<LiveData<*>>(
            isCardExpiryDateValidLiveData,
            creditCardExpiryDateValidator.errorMessageLiveData,
            isCardExpiryDateForceHideVisualErrorLiveData
        ),
        {
            if (isCardExpiryDateValidLiveData.value == false && isCardExpiryDateForceHideVisualErrorLiveData.value != true) {
                creditCardExpiryDateValidator.errorMessageLiveData.value
            } else {
                null
            }
        },
        true
    )

    // Card security code
    val isCardSecurityCodeForceHideVisualErrorLiveData: LiveData<Boolean> by liveDataBySaved(this, true)
    /**
     * Set only by setCardSecurityCode, whose result depends on the brand guessed from the stored
     * card number.
     */
    val isCardSecurityCodeValidLiveData = MutableLiveData<Boolean>()
    val isCardSecurityCodeErrorIconVisibleLiveData = CombinedLiveData(
        arrayOf<LiveData<*>>(isCardSecurityCodeValidLiveData, isCardSecurityCodeForceHideVisualErrorLiveData),
        { isCardSecurityCodeValidLiveData.value == false && isCardSecurityCodeForceHideVisualErrorLiveData.value != true },
        false
    )
    /**
     * Emits the security code validator's message only while the code is invalid and not
     * force-hidden.
     */
    val cardSecurityCodeErrorMessageLiveData = CombinedLiveData(
        arrayOf<LiveData<*>>(
            isCardSecurityCodeValidLiveData,
            creditCardSecurityCodeValidator.errorMessageLiveData,
            isCardSecurityCodeForceHideVisualErrorLiveData
        ),
        {
            if (isCardSecurityCodeValidLiveData.value == false && isCardSecurityCodeForceHideVisualErrorLiveData.value != true) {
                creditCardSecurityCodeValidator.errorMessageLiveData.value
            } else {
                null
            }
        },
        true
    )

    // First name
    val currentShippingFirstNameLiveData: MutableLiveData<String?> by liveDataBySaved(this, "")
    /**
     * In this class this is read only as a source of canBillingInfoBeSavedLiveData.
     */
    val currentBillingFirstNameLiveData: MutableLiveData<String?> by liveDataBySaved(this, "")
    /**
     * Holds the user's own typing for the field.
     */
    val customFirstNameLiveData: LiveData<String?> by liveDataBySaved(this, "")
    /**
     * The same two-level ModeSwitchLiveData wiring repeats for every address field below. Handlers
     * write to the outer one, and validators wrap it.
     */
    val firstNameSourceLiveData =
        ModeSwitchLiveData(this, currentShippingFirstNameLiveData, customFirstNameLiveData)
    val firstNameLiveData = ModeSwitchLiveData(this, customFirstNameLiveData, firstNameSourceLiveData, 2)
    val isFirstNameForceHideVisualErrorLiveData: LiveData<Boolean> by liveDataBySaved(this, true)
    val isFirstNameValidLiveData: MediatorLiveData<Boolean>
    val firstNameErrorLiveData: MediatorLiveData<String?>

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this block must sit after
     * firstNameLiveData and before the LiveData that read the two vals it assigns. Validity and
     * error both derive from the one wrapped source, so they stay in step.
     */
    init {
        val firstNameValidation = firstNameValidator.wrapCustomInputLiveData(firstNameLiveData)
        isFirstNameValidLiveData = isValidLiveData(firstNameValidation)
        firstNameErrorLiveData = errorLiveData(firstNameValidation)
    }

    /**
     * Unlike the card fields, this checks only the force-hide flag and relies on the error value
     * being null when the name is valid.
     */
    val firstNameErrorMessageLiveData = CombinedLiveData(
        arrayOf<LiveData<*>>(firstNameErrorLiveData, isFirstNameForceHideVisualErrorLiveData),
        { if (isFirstNameForceHideVisualErrorLiveData.value == true) null else firstNameErrorLiveData.value },
        true
    )
    val isFirstNameErrorIconVisibleLiveData = CombinedLiveData(
        arrayOf<LiveData<*>>(isFirstNameValidLiveData, isFirstNameForceHideVisualErrorLiveData),
        { isFirstNameValidLiveData.value == false && isFirstNameForceHideVisualErrorLiveData.value != true },
        true
    )

    // Last name
    val currentShippingLastNameLiveData: MutableLiveData<String?> by liveDataBySaved(this, "")
    /**
     * In this class this is read only as a source of canBillingInfoBeSavedLiveData.
     */
    val currentBillingLastNameLiveData: MutableLiveData<String?> by liveDataBySaved(this, "")
    val customLastNameLiveData: LiveData<String?> by liveDataBySaved(this, "")
    val lastNameSourceLiveData =
        ModeSwitchLiveData(this, currentShippingLastNameLiveData, customLastNameLiveData)
    val lastNameLiveData = ModeSwitchLiveData(this, customLastNameLiveData, lastNameSourceLiveData, 2)
    val isLastNameValidLiveData: MediatorLiveData<Boolean>
    val lastNameErrorLiveData: MediatorLiveData<String?>

    /**
     * Assigns the last-name validity and error LiveData before the icon and message LiveData below
     * read them.
     */
    init {
        val lastNameValidation = lastNameValidator.wrapCustomInputLiveData(lastNameLiveData)
        isLastNameValidLiveData = isValidLiveData(lastNameValidation)
        lastNameErrorLiveData = errorLiveData(lastNameValidation)
    }

    val isLastNameForceHideVisualErrorLiveData: LiveData<Boolean> by liveDataBySaved(this, true)
    /**
     * The icon shows only when validity is exactly false and errors are not force-hidden.
     */
    val isLastNameErrorIconVisibleLiveData = CombinedLiveData(
        arrayOf<LiveData<*>>(isLastNameValidLiveData, isLastNameForceHideVisualErrorLiveData),
        { isLastNameValidLiveData.value == false && isLastNameForceHideVisualErrorLiveData.value != true },
        true
    )
    val lastNameErrorMessageLiveData = CombinedLiveData(
        arrayOf<LiveData<*>>(lastNameErrorLiveData, isLastNameForceHideVisualErrorLiveData),
        { if (isLastNameForceHideVisualErrorLiveData.value == true) null else lastNameErrorLiveData.value },
        true
    )

    // Address
    val currentShippingAddressLiveData: MutableLiveData<String?> by liveDataBySaved(this, "")
    /**
     * In this class this is read only as a source of canBillingInfoBeSavedLiveData.
     */
    val currentBillingAddressLiveData: MutableLiveData<String?> by liveDataBySaved(this, "")
    val customAddressLiveData: LiveData<String?> by liveDataBySaved(this, "")
    val addressSourceLiveData =
        ModeSwitchLiveData(this, currentShippingAddressLiveData, customAddressLiveData)
    val addressLiveData = ModeSwitchLiveData(this, customAddressLiveData, addressSourceLiveData, 2)
    val isAddressValidLiveData: MediatorLiveData<Boolean>
    val addressErrorLiveData: MediatorLiveData<String?>

    /**
     * A separate NonEmptyOrBlankTextValidator is built from the injected one's context with an
     * address-specific empty message. The injected instance itself does not wrap this field.
     */
    init {
        val addressValidation = NonEmptyOrBlankTextValidator(
            nonEmptyOrBlankTextValidator.context,
            R.string.validator_address_empty_error
        ).wrapCustomInputLiveData(addressLiveData)
        isAddressValidLiveData = isValidLiveData(addressValidation)
        addressErrorLiveData = errorLiveData(addressValidation)
    }

    val isAddressForceHideVisualErrorLiveData: LiveData<Boolean> by liveDataBySaved(this, true)
    val addressErrorMessageLiveData = CombinedLiveData(
        arrayOf<LiveData<*>>(addressErrorLiveData, isAddressForceHideVisualErrorLiveData),
        { if (isAddressForceHideVisualErrorLiveData.value == true) null else addressErrorLiveData.value },
        true
    )
    /**
     * The icon shows only when the address is exactly invalid and errors are not force-hidden.
     */
    val isAddressErrorIconVisibleLiveData = CombinedLiveData(
        arrayOf<LiveData<*>>(isAddressValidLiveData, isAddressForceHideVisualErrorLiveData),
        { isAddressValidLiveData.value == false && isAddressForceHideVisualErrorLiveData.value != true },
        true
    )

    // Address line 2
    val currentShippingAddressLine2LiveData: MutableLiveData<String?> by liveDataBySaved(this, "")
    val currentBillingAddressLine2LiveData: MutableLiveData<String?> by liveDataBySaved(this, "")
    val customAddressLine2LiveData: LiveData<String?> by liveDataBySaved(this, "")
    val addressLine2SourceLiveData =
        ModeSwitchLiveData(this, currentShippingAddressLine2LiveData, customAddressLine2LiveData)
    val addressLine2LiveData =
        ModeSwitchLiveData(this, customAddressLine2LiveData, addressLine2SourceLiveData, 2)

    // City
    val currentShippingCityLiveData: MutableLiveData<String?> by liveDataBySaved(this, "")
    val currentBillingCityLiveData: MutableLiveData<String?> by liveDataBySaved(this, "")
    val customCityLiveData: LiveData<String?> by liveDataBySaved(this, "")
    val citySourceLiveData = ModeSwitchLiveData(this, currentShippingCityLiveData, customCityLiveData)
    val cityLiveData = ModeSwitchLiveData(this, customCityLiveData, citySourceLiveData, 2)
    val isCityValidLiveData: MediatorLiveData<Boolean>
    val cityErrorLiveData: MediatorLiveData<String?>

    /**
     * Uses a city-specific empty message in another validator built from the injected context, as
     * for the address.
     */
    init {
        val cityValidation = NonEmptyOrBlankTextValidator(
            nonEmptyOrBlankTextValidator.context,
            R.string.validator_city_empty_error
        ).wrapCustomInputLiveData(cityLiveData)
        isCityValidLiveData = isValidLiveData(cityValidation)
        cityErrorLiveData = errorLiveData(cityValidation)
    }

    val isCityForceHideVisualErrorLiveData: LiveData<Boolean> by liveDataBySaved(this, true)
    val cityErrorMessageLiveData = CombinedLiveData(
        arrayOf<LiveData<*>>(cityErrorLiveData, isCityForceHideVisualErrorLiveData),
        { if (isCityForceHideVisualErrorLiveData.value == true) null else cityErrorLiveData.value },
        true
    )
    /**
     * The icon shows only when the city is exactly invalid and errors are not force-hidden.
     */
    val isCityErrorIconVisibleLiveData = CombinedLiveData(
        arrayOf<LiveData<*>>(isCityValidLiveData, isCityForceHideVisualErrorLiveData),
        { isCityValidLiveData.value == false && isCityForceHideVisualErrorLiveData.value != true },
        true
    )

    // State
    val currentShippingStateLiveData: MutableLiveData<String?> by liveDataBySaved(this, "")
    val currentBillingStateLiveData: MutableLiveData<String?> by liveDataBySaved(this, "")
    val customStateLiveData: LiveData<String?> by liveDataBySaved(this, "")
    val stateSourceLiveData = ModeSwitchLiveData(this, currentShippingStateLiveData, customStateLiveData)
    val stateLiveData = ModeSwitchLiveData(this, customStateLiveData, stateSourceLiveData, 2)
    val isStateValidLiveData: MediatorLiveData<Boolean>
    val stateErrorLiveData: MediatorLiveData<String?>

    init {
        // The state value is already uppercased and filtered by onStateChanged before this
        // validator sees it.
        val stateValidation = usaStateCodeLengthValidator.wrapCustomInputLiveData(stateLiveData)
        isStateValidLiveData = isValidLiveData(stateValidation)
        stateErrorLiveData = errorLiveData(stateValidation)
    }

    /**
     * Unlike the other fields, onStateChanged can set this to false while the user types, so
     * errors can appear before submit.
     */
    val isStateForceHideVisualErrorLiveData: LiveData<Boolean> by liveDataBySaved(this, true)
    val stateErrorMessageLiveData = CombinedLiveData(
        arrayOf<LiveData<*>>(stateErrorLiveData, isStateForceHideVisualErrorLiveData),
        { if (isStateForceHideVisualErrorLiveData.value == true) null else stateErrorLiveData.value },
        true
    )
    val isStateErrorIconVisibleLiveData = CombinedLiveData(
        arrayOf<LiveData<*>>(isStateValidLiveData, isStateForceHideVisualErrorLiveData),
        { isStateValidLiveData.value == false && isStateForceHideVisualErrorLiveData.value != true },
        true
    )

    // Postal code
    val currentShippingPostalCodeLiveData: MutableLiveData<String?> by liveDataBySaved(this, "")
    val currentBillingPostalCodeLiveData: MutableLiveData<String?> by liveDataBySaved(this, "")
    val customPostalCodeLiveData: LiveData<String?> by liveDataBySaved(this, "")
    val postalCodeSourceLiveData =
        ModeSwitchLiveData(this, currentShippingPostalCodeLiveData, customPostalCodeLiveData)
    val postalCodeLiveData = ModeSwitchLiveData(this, customPostalCodeLiveData, postalCodeSourceLiveData, 2)
    val isPostalCodeValidLiveData: MediatorLiveData<Boolean>
    val postalCodeErrorLiveData: MediatorLiveData<String?>

    /**
     * The zip validator wraps the outer postal code LiveData, which onPostalCodeChanged fills with
     * uppercased, space-collapsed text.
     */
    init {
        val postalCodeValidation = usaZipCodeValidator.wrapCustomInputLiveData(postalCodeLiveData)
        isPostalCodeValidLiveData = isValidLiveData(postalCodeValidation)
        postalCodeErrorLiveData = errorLiveData(postalCodeValidation)
    }

    val isPostalCodeForceHideVisualErrorLiveData: LiveData<Boolean> by liveDataBySaved(this, true)
    val postalCodeErrorMessageLiveData = CombinedLiveData(
        arrayOf<LiveData<*>>(postalCodeErrorLiveData, isPostalCodeForceHideVisualErrorLiveData),
        { if (isPostalCodeForceHideVisualErrorLiveData.value == true) null else postalCodeErrorLiveData.value },
        true
    )
    val isPostalCodeErrorIconVisibleLiveData = CombinedLiveData(
        arrayOf<LiveData<*>>(isPostalCodeValidLiveData, isPostalCodeForceHideVisualErrorLiveData),
        { isPostalCodeValidLiveData.value == false && isPostalCodeForceHideVisualErrorLiveData.value != true },
        true
    )

    // Phone
    val currentShippingPhoneLiveData: MutableLiveData<String?> by liveDataBySaved(this, "")
    /**
     * These two are private, and the phone source pair is built as a local in init below, so only
     * phoneLiveData and its validation are exposed.
     */
    private val currentBillingPhoneLiveData: MutableLiveData<String?> by liveDataBySaved(this, "")
    private val customPhoneLiveData: LiveData<String?> by liveDataBySaved(this, "")
    val phoneLiveData: ModeSwitchLiveData
    val isPhoneValidLiveData: MediatorLiveData<Boolean>
    val phoneErrorLiveData: MediatorLiveData<String?>

    init {
        val phoneSourceLiveData = ModeSwitchLiveData(this, currentShippingPhoneLiveData, customPhoneLiveData)
        phoneLiveData = ModeSwitchLiveData(this, customPhoneLiveData, phoneSourceLiveData, 2)
        // Validation runs on the formatted text that onPhoneChanged writes, e.g. "(555) 123-4567",
        // not on the raw digits.
        val phoneValidation = phoneValidator.wrapCustomInputLiveData(phoneLiveData)
        isPhoneValidLiveData = isValidLiveData(phoneValidation)
        phoneErrorLiveData = errorLiveData(phoneValidation)
    }

    /**
     * onPhoneChanged sets this to true on every edit, so phone errors stay hidden while typing.
     */
    val isPhoneForceHideVisualErrorLiveData: LiveData<Boolean> by liveDataBySaved(this, true)
    val phoneErrorMessageLiveData = CombinedLiveData(
        arrayOf<LiveData<*>>(phoneErrorLiveData, isPhoneForceHideVisualErrorLiveData),
        { if (isPhoneForceHideVisualErrorLiveData.value == true) null else phoneErrorLiveData.value },
        true
    )
    val isPhoneErrorIconVisibleLiveData = CombinedLiveData(
        arrayOf<LiveData<*>>(isPhoneValidLiveData, isPhoneForceHideVisualErrorLiveData),
        { isPhoneValidLiveData.value == false && isPhoneForceHideVisualErrorLiveData.value != true },
        true
    )

    // Form state
    val isGlobalErrorLabelVisibleLiveData = fillTypeLiveData.switchMap {
        // The label shows the inverse of the required-fields check for the current fill type. For
        // example, an invalid phone shows the label in a shipping fill but not in a billing fill,
        // since the billing check leaves out the phone. The branch is chosen each time
        // fillTypeLiveData emits.
        if (isShippingFillType()) {
            areAllRequiredShippingAddressFieldsValidLiveData.map { isValid -> !isValid }
        } else {
            areAllRequiredBillingAddressFieldsValidLiveData.map { isValid -> !isValid }
        }
    }
    /**
     * Every one of the seven flags must be exactly true; a flag still null counts as invalid.
     */
    val areAllRequiredShippingAddressFieldsValidLiveData = combineValues(
        arrayOf<LiveData<*>>(
            isFirstNameValidLiveData,
            isLastNameValidLiveData,
            isAddressValidLiveData,
            isCityValidLiveData,
            isStateValidLiveData,
            isPostalCodeValidLiveData,
            isPhoneValidLiveData
        )
    ) { values -> values.all { it == true } }
    /**
     * The field values are passed as sources, yet the result reads only the required-fields flag,
     * so it repeats that flag's answer.
     */
    val canShippingInfoBeSavedLiveData = mediatorLiveData(
        *arrayOf<LiveData<*>>(
            areAllRequiredShippingAddressFieldsValidLiveData,
            firstNameLiveData,
            lastNameLiveData,
            addressLiveData,
            addressLine2LiveData,
            cityLiveData,
            stateLiveData,
            postalCodeLiveData,
            phoneLiveData,
            currentShippingFirstNameLiveData,
            currentShippingLastNameLiveData,
            currentShippingAddressLiveData,
            currentShippingAddressLine2LiveData,
            currentShippingCityLiveData,
            currentShippingStateLiveData,
            currentShippingPostalCodeLiveData,
            currentShippingPhoneLiveData
        )
    ) { areAllRequiredShippingAddressFieldsValidLiveData.value == true }
    /**
     * The same check as for shipping, without the phone.
     */
    val areAllRequiredBillingAddressFieldsValidLiveData = combineValues(
        arrayOf<LiveData<*>>(
            isFirstNameValidLiveData,
            isLastNameValidLiveData,
            isAddressValidLiveData,
            isCityValidLiveData,
            isStateValidLiveData,
            isPostalCodeValidLiveData
        )
    ) { values -> values.all { it == true } }
    /**
     * The sources include phoneLiveData but not currentBillingPhoneLiveData; the result again
     * reads only the billing required-fields flag.
     */
    val canBillingInfoBeSavedLiveData = mediatorLiveData(
        *arrayOf<LiveData<*>>(
            areAllRequiredBillingAddressFieldsValidLiveData,
            firstNameLiveData,
            lastNameLiveData,
            addressLiveData,
            addressLine2LiveData,
            cityLiveData,
            stateLiveData,
            postalCodeLiveData,
            phoneLiveData,
            currentBillingFirstNameLiveData,
            currentBillingLastNameLiveData,
            currentBillingAddressLiveData,
            currentBillingAddressLine2LiveData,
            currentBillingCityLiveData,
            currentBillingStateLiveData,
            currentBillingPostalCodeLiveData
        )
    ) { areAllRequiredBillingAddressFieldsValidLiveData.value == true }

    // Expiry month and year of the card
    val cardExpiryDateLiveData = MutableLiveData(Pair(1, 0))
    /**
     * Changed only through setCardValid; it starts false, so a new card cannot be saved before the
     * widget reports a complete card.
     */
    val isCardInputCompleteLiveData = MutableLiveData(false)
    /**
     * The fill type is ignored; every emission switches to the same card-completeness source.
     */
    val canPaymentMethodBeSavedLiveData = fillTypeLiveData.switchMap { isCardInputCompleteLiveData }
    /**
     * Chooses what enables the action button. Shipping fills need valid shipping fields. Billing
     * with same-as-shipping needs only a complete card, and other billing needs valid billing
     * fields. isBillingSameAsShipping is read only when fillTypeLiveData emits, so toggling it
     * alone does not rerun this switch.
     */
    val isActionButtonEnabledLiveData: LiveData<Boolean> =
        fillTypeLiveData.switchMap<CheckoutFillInfoType, Boolean> {
            if (isShippingFillType()) {
                canShippingInfoBeSavedLiveData
            } else if (isBillingSameAsShipping()) {
                canPaymentMethodBeSavedLiveData
            } else {
                canBillingInfoBeSavedLiveData
            }
        }

    /**
     * Pairs the query type with its results. STATE gives plain code strings and the other types
     * give Places predictions, hence List<Any>; null means no suggestions.
     */
    val autocompletePredictionsLiveData = MutableLiveData<Pair<AutocompleteQueryType, List<Any>>?>(null)
    val autocompleteSelectionLiveData = MutableLiveData<String?>(null)

    // Checkout progress ///////////////////////////////////////////////////////////////////////////

    val shippingSaveLoadingLiveData = MutableLiveData<Boolean>()
    /**
     * Cleared by saveNewCard before a card is tokenized; the values here feed errorEventLiveData.
     */
    val shippingSaveErrorLiveData = MutableLiveData<Throwable?>()
    val cardCreateLoadingLiveData = MutableLiveData<Boolean>()
    val cardCreateErrorLiveData = MutableLiveData<Throwable?>()
    val cardUpdateLoadingLiveData = MutableLiveData<Boolean>()
    val cardUpdateErrorLiveData = MutableLiveData<Throwable?>()
    val cardDeleteLoadingLiveData = MutableLiveData<Boolean>()
    val cardDeleteErrorLiveData = MutableLiveData<Throwable?>()
    val shippingDeleteLoadingLiveData = MutableLiveData<Boolean>()
    val shippingDeleteErrorLiveData = MutableLiveData<Throwable?>()

    /**
     * The overlay shows while any loading flag is exactly true; null flags count as not loading.
     */
    val shouldShowLoadingOverlayLiveData = combineValues(
        arrayOf<LiveData<*>>(
            shippingSaveLoadingLiveData,
            cardCreateLoadingLiveData,
            cardUpdateLoadingLiveData,
            cardDeleteLoadingLiveData,
            shippingDeleteLoadingLiveData
        )
    ) { values -> values.any { it == true } }
    /**
     * Lazy, so the inverse mapping is built on first access; content is enabled exactly when no
     * overlay shows.
     */
    val contentStateLiveData: LiveData<Boolean> by lazy {
        shouldShowLoadingOverlayLiveData.map { isLoading -> !isLoading }
    }

    // Emits only the non-null errors
    val errorEventLiveData: LiveData<Throwable> = mediatorLiveData(
        *arrayOf<LiveData<*>>(
            cardCreateErrorLiveData,
            shippingSaveErrorLiveData,
            cardUpdateErrorLiveData,
            cardDeleteErrorLiveData
        )
    ) {
        // Picks the first non-null error in this order: card create, shipping save, card update,
        // card delete.
        cardCreateErrorLiveData.value
            ?: shippingSaveErrorLiveData.value
            ?: cardUpdateErrorLiveData.value
            ?: cardDeleteErrorLiveData.value
    }.let { errors ->
        MediatorLiveData<Throwable>().apply {
            // Nulls are filtered out here, so clearing an error emits nothing and the previous
            // error stays as this LiveData's value.
            addSource(errors) { error -> if (error != null) value = error }
        }
    }
    /**
     * Each successful save, create, update or delete posts true here.
     */
    val completedEventLiveData = MutableLiveData<Boolean>()

    // The shipping address being edited
    val editAddressLiveData = MutableLiveData<AddressRepoModel?>()

    /**
     * Kept so setCardSecurityCode can guess the card brand from the number typed so far.
     */
    private var cardNumber: String? = null

    /**
     * The card widget's own check of the whole card (number, expiry, code) decides whether a new
     * card can be saved.
     */
    fun setCardValid(isValid: Boolean) {
        isCardInputCompleteLiveData.value = isValid
    }

    /**
     * Any validator result other than ValidResult counts as invalid.
     */
    fun setCardNumber(value: String?) {
        cardNumber = value
        isCardNumberValidLiveData.value = creditCardNumberValidator.validateInput(value) is ValidResult
    }

    /**
     * The expiry text is only validated here, not stored; updateCard reads cardExpiryDateLiveData
     * instead.
     */
    fun setCardExpiryDate(value: String?) {
        isCardExpiryDateValidLiveData.value = creditCardExpiryDateValidator.validateInput(value) is ValidResult
    }

    /**
     * The code is checked against the brand guessed from the number typed so far.
     */
    fun setCardSecurityCode(value: String?) {
        val brand = CardUtils.getPossibleCardBrand(cardNumber)
        isCardSecurityCodeValidLiveData.value =
            creditCardSecurityCodeValidator.validateInput(Pair(brand, value)) is ValidResult
    }

    /**
     * Places is initialized with the key at construction, before any client use. The second
     * observer watches only whether the fill type is a shipping variant, so a switch between the
     * two shipping variants gives the same value.
     */
    init {
        Places.initialize(context, googleApiKey)
        observeTracked(isBillingSameAsShippingLiveData, CheckoutInfoObserver(this, 0))
        observeTracked(
            fillTypeLiveData.map { type ->
                type == CheckoutFillInfoType.SHIPPING_ADDRESS || type == CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL
            },
            CheckoutInfoObserver(this, 1)
        )
    }

    /**
     * Reads the current value; null counts as not shipping.
     */
    fun isShippingFillType(): Boolean =
        fillTypeLiveData.value == CheckoutFillInfoType.SHIPPING_ADDRESS ||
            fillTypeLiveData.value == CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL

    /**
     * True only when a default address exists and has the required shipping info.
     */
    fun hasSavedShippingAddress(): Boolean =
        (userRepository as UserRepositoryImpl).getDefaultAddress()?.takeIf { it.hasRequiredShippingInfo } != null

    /**
     * These getters cast the ModeSwitchLiveData values to String?, so callers get whatever text
     * the field holds, possibly null.
     */
    fun getPostalCode(): String? = postalCodeLiveData.value as String?
    fun getState(): String? = stateLiveData.value as String?
    fun getCity(): String? = cityLiveData.value as String?
    fun getAddressLine1(): String? = addressLiveData.value as String?

    fun getFullName(): String? {
        // Joins the trimmed first and last names, then trims again. A blank last name gives only
        // the first name, e.g. "Ann" and "" give "Ann", and two blank names give null.
        val fullName = (normalizeText(emptyIfNull(firstNameLiveData.value).trim()) + " " +
            normalizeText(emptyIfNull(lastNameLiveData.value).trim())).trim()
            .takeIf { it.isNotEmpty() }
        if (fullName != null) return fullName
        // Falls back to the stored user: the user's address name if that address has the required
        // shipping info, else the user's own full name, else null with no user.
        val user = (userRepository as UserRepositoryImpl).getUser() ?: return null
        val address = user.address.takeIf { it.hasRequiredShippingInfo }
        return address?.fullName ?: user.fullName
    }

    /**
     * A missing value counts as billing the same as shipping.
     */
    fun isBillingSameAsShipping(): Boolean = isBillingSameAsShippingLiveData.value ?: true

    fun populateFromSavedAddress() {
        // Uses the address whose id matches args.editAddressId, else the default address; with
        // neither, it returns and leaves every field as it was.
        val addressId = args.editAddressId
        val repository = userRepository as UserRepositoryImpl
        val addresses = repository.getUser()?.addresses ?: emptyList()
        val selectedAddress = addresses.firstOrNull { it.id == addressId }
            ?: repository.getDefaultAddress()
            ?: return

        // Only the shipping-current LiveData are filled.
        currentShippingFirstNameLiveData.value = normalizeText(selectedAddress.firstName.trim())
        currentShippingLastNameLiveData.value = normalizeText(selectedAddress.lastName.trim())
        currentShippingAddressLiveData.value = selectedAddress.address1?.trim()?.let { normalizeText(it) }
        currentShippingAddressLine2LiveData.value = selectedAddress.address2?.trim()?.let { normalizeText(it) }
        currentShippingCityLiveData.value = selectedAddress.city?.trim()?.let { normalizeText(it) }
        // Locale.ROOT keeps uppercasing independent of the device locale, e.g. Turkish dotted and
        // dotless i.
        currentShippingStateLiveData.value = selectedAddress.state?.trim()?.uppercase(Locale.ROOT)
        currentShippingPostalCodeLiveData.value = selectedAddress.postalCode?.trim()?.uppercase(Locale.ROOT)
        // Stored phones are reformatted the same way as typed ones.
        currentShippingPhoneLiveData.value = selectedAddress.phone?.let { formatPhoneNumber(it) }
    }

    fun onFirstNameChanged(value: String?) {
        // Each edit hides the field's error again until something sets the flag back to false.
        setLiveValue(isFirstNameForceHideVisualErrorLiveData, true)
        setLiveValue(firstNameLiveData, value?.let { normalizeName(it) })
    }

    fun onLastNameChanged(value: String?) {
        setLiveValue(isLastNameForceHideVisualErrorLiveData, true)
        setLiveValue(lastNameLiveData, value?.let { normalizeName(it) })
    }

    fun onAddressQueryChanged(value: String?) {
        // The previous value is read before writing, so autocomplete runs only when the collapsed
        // text actually changed.
        val previousAddress = addressLiveData.value
        // Runs of spaces become one before normalizeText runs.
        val address = value?.let { normalizeText(spacesRegex.replace(it, " ")) }
        setLiveValue(isAddressForceHideVisualErrorLiveData, true)
        addressLiveData.value = address
        if (address != previousAddress) {
            searchAutocompletePredictions(emptyIfNull(address), AutocompleteQueryType.ADDRESS)
        }
    }

    fun onCityQueryChanged(value: String?) {
        // As for the address, a search runs only when the normalized city text differs from the
        // previous one.
        val previousCity = cityLiveData.value
        val city = value?.let { normalizeText(spacesRegex.replace(it, " ")) }
        setLiveValue(isCityForceHideVisualErrorLiveData, true)
        cityLiveData.value = city
        if (city != previousCity) {
            searchAutocompletePredictions(emptyIfNull(city), AutocompleteQueryType.CITY)
        }
    }

    fun onStateChanged(value: String?) {
        val previousState = stateLiveData.value
        // Trimmed and uppercased, then every character matched by stateCodeFilterRegex is removed.
        val state = value?.trim()?.uppercase(Locale.ROOT)?.let {
            UsaStateCodeValidator.stateCodeFilterRegex.replace(it, "")
        }
        // Only a complete, valid state code hides the error while typing
        if (state != null && !state.isBlank()) {
            if (!isUsaStateCode(state)) {
                setLiveValue(isStateForceHideVisualErrorLiveData, false)
            } else {
                setLiveValue(isStateForceHideVisualErrorLiveData, true)
            }
        } else {
            setLiveValue(isStateForceHideVisualErrorLiveData, true)
        }
        stateLiveData.value = state
        // The state search stays local, since searchAutocompletePredictions handles STATE without
        // Places.
        if (state != previousState) {
            searchAutocompletePredictions(emptyIfNull(state), AutocompleteQueryType.STATE)
        }
    }

    fun onPostalCodeChanged(value: String?) {
        val previousPostalCode = postalCodeLiveData.value
        // Spaces are collapsed and letters uppercased, but the text is not trimmed or passed
        // through normalizeText.
        val postalCode = value?.let { spacesRegex.replace(it, " ").uppercase(Locale.ROOT) }
        setLiveValue(isPostalCodeForceHideVisualErrorLiveData, true)
        postalCodeLiveData.value = postalCode
        if (postalCode != previousPostalCode) {
            searchAutocompletePredictions(emptyIfNull(postalCode), AutocompleteQueryType.ZIP_CODE)
        }
    }

    fun onPhoneChanged(value: String?) {
        // Formatting on every keystroke makes the field show the partial pattern as it grows.
        val phone = value?.trim()?.let { formatPhoneNumber(it) }
        setLiveValue(isPhoneForceHideVisualErrorLiveData, true)
        setLiveValue(phoneLiveData, phone)
    }

    /**
     * Digits are capped at ten after a leading US country code 1 is dropped. Example: "+1 (555)
     * 123-4567" becomes "15551234567", then "5551234567".
     */
    fun formatPhoneNumber(phone: String): String {
        var phoneNumber = digitsOnly(phone)
        // Eleven digits with a leading 1 lose that 1; other lengths keep it.
        if (phoneNumber.length == 11 && phoneNumber.startsWith("1")) phoneNumber = phoneNumber.drop(1)
        // Anything still longer is cut, e.g. "555123456789" becomes "5551234567".
        if (phoneNumber.length > 10) phoneNumber = phoneNumber.take(10)
        // When parsing or formatting throws, the plain digits are returned; a single digit such as
        // "5" comes back as "5".
        val formattedNumber = runCatching {
            phoneNumberUtil.formatByPattern(phoneNumberUtil.parse(phoneNumber, "US"), PhoneNumberUtil.PhoneNumberFormat.NATIONAL, phoneNumberFormats)
        }.getOrNull()
        return (formattedNumber ?: phoneNumber).trim()
    }

    fun searchAutocompletePredictions(query: String, type: AutocompleteQueryType) {
        // Without a client, no prediction list is changed and the previous request is not
        // cancelled.
        if (!::placesClient.isInitialized) return
        // Cancels the previous request first, so its success listener sees the cancellation and
        // drops its result. runCatching swallows anything cancel throws.
        runCatching { cancellationAutocompletePredictionsTokenSource?.cancel() }
        val trimmedQuery = query.trim()
        // A blank query clears the suggestions.
        if (trimmedQuery.length == 0) {
            setLiveValue(autocompletePredictionsLiveData, null)
            return
        }
        // Switching to another field clears the old list, so its predictions never show under the
        // new field.
        if (autocompletePredictionsLiveData.value?.first != type) {
            autocompletePredictionsLiveData.value = null
        }
        val cancellationTokenSource = CancellationTokenSource()
        cancellationAutocompletePredictionsTokenSource = cancellationTokenSource
        // State codes are filtered locally, with no Places request and no use of the new token.
        if (type == AutocompleteQueryType.STATE) {
            // State codes are matched locally
            val states = ArrayList<String>()
            for (stateCode in UsaStateCodeValidator.stateCodes) {
                // startsWith is case-sensitive while equality ignores case, and onStateChanged
                // passes uppercase text. For "N" every code starting with "N" is listed, and a
                // code typed in full is left out of the list.
                if (stateCode.startsWith(query) && !stateCode.equals(query, ignoreCase = true)) {
                    states.add(stateCode)
                }
            }
            autocompletePredictionsLiveData.value = Pair(type, states.toList())
        } else {
            // One session token serves all Places queries made by this view model.
            if (autocompleteSessionToken == null) {
                autocompleteSessionToken = AutocompleteSessionToken.newInstance()
            }
            // Requests are limited to the United States and filtered by the query type's Places
            // filter.
            val request = FindAutocompletePredictionsRequest.builder()
                .setCountries("US")
                .setTypeFilter(type.typeFilter)
                .setCancellationToken(cancellationTokenSource.token)
                .setSessionToken(autocompleteSessionToken)
                .setQuery(
                    if (type == AutocompleteQueryType.STATE && trimmedQuery.length == 2) trimmedQuery + "," else trimmedQuery
                )
                .build()
            // Only success is handled; a failed request leaves the current list unchanged.
            placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener { response ->
                    // Predictions for a query typed over since are dropped.
                    if (!cancellationTokenSource.token.isCancellationRequested) {
                        // Play services runs this listener on the main thread, so the value can be
                        // set directly.
                        autocompletePredictionsLiveData.value = Pair(type, response.autocompletePredictions)
                    }
                }
        }
    }

    fun saveNewCard(cardParams: CardParams?): Boolean {
        // Proceeds only when the action button is enabled exactly and params are given; otherwise
        // nothing happens and false is returned.
        if (!isNotTrue(isActionButtonEnabledLiveData.value) && cardParams != null) {
            pendingCardParams = cardParams
            val token = cardToken
            if (token == null) {
                // Loading is raised and any previous create error cleared before the Stripe call.
                postLiveValue(cardCreateLoadingLiveData, true)
                postLiveValue(cardCreateErrorLiveData, null)
                // The card carries the form's full name, or the stored user's name as
                // getFullName's fallback, plus the form's billing address.
                cardParams.name = getFullName()
                val addressBuilder = Address.Builder()
                addressBuilder.setLine1(getAddressLine1())
                addressBuilder.setLine2(addressLine2LiveData.value as String?)
                addressBuilder.setCity(getCity())
                addressBuilder.setState(getState())
                addressBuilder.setPostalCode(getPostalCode())
                cardParams.address = addressBuilder.build()
                // The Stripe result goes to ResultCallback with this view model.
                stripe.createCardToken(cardParams, callback = ResultCallback(20, this))
            } else {
                // An existing token skips Stripe and goes straight to the repository.
                createNewCard(token.id)
            }
            return true
        }
        return false
    }

    fun createNewCard(cardToken: String) {
        // Work runs on ioScheduler and results arrive on computationScheduler, off the main
        // thread, which is why the consumer posts values rather than setting them.
        val createCard = (cardRepository as CardRepositoryImpl).createNewCard(cardToken)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
        subscribe(createCard, "create_new_card", CheckoutInfoConsumer(2, {
            // On success, loading is cleared before completion is signalled.
            postLiveValue(cardCreateLoadingLiveData, false)
            postLiveValue(completedEventLiveData, true)
        }))
    }

    fun saveShippingAddress(): Boolean {
        // Does nothing and returns false unless the action button is enabled exactly.
        if (isNotTrue(isActionButtonEnabledLiveData.value)) return false
        val address = selectedAddress
        val repository = userRepository as UserRepositoryImpl
        // Adds a new address when none is selected, otherwise updates the selected one by id with
        // the same field values.
        val shippingInfoSave = if (address == null) {
            repository.addShippingAddressInfo(
                emptyIfNull(firstNameLiveData.value),
                emptyIfNull(lastNameLiveData.value),
                getAddressLine1(),
                addressLine2LiveData.value as String?,
                getCity(),
                getState(),
                null,
                getPostalCode(),
                phoneLiveData.value as String?
            )
        } else {
            repository.updateShippingAddressInfo(
                address.id,
                emptyIfNull(firstNameLiveData.value),
                emptyIfNull(lastNameLiveData.value),
                getAddressLine1(),
                addressLine2LiveData.value as String?,
                getCity(),
                getState(),
                null,
                getPostalCode(),
                phoneLiveData.value as String?
            )
        }
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
        // On success, completion is posted; the address save is the only work here that sets no
        // loading flag.
        subscribe(shippingInfoSave, "save_shipping_info", CheckoutInfoConsumer(4, {
            postLiveValue(completedEventLiveData, true)
        }))
        return true
    }

    fun deleteCard() {
        // Returns at once while a delete is marked as loading.
        if (cardDeleteLoadingLiveData.value == true) return
        // Deletes by currentCard's id, so currentCard must hold the card being edited.
        val cardDelete = (cardRepository as CardRepositoryImpl).deleteCard(currentCard.id)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
        subscribe(cardDelete, "delete_card", CheckoutInfoConsumer(1, {
            postLiveValue(completedEventLiveData, true)
        }))
    }

    fun deleteShippingAddress() {
        if (shippingDeleteLoadingLiveData.value == true) return
        // Without a selected address there is nothing to delete, and it returns silently.
        val addressId = selectedAddress?.id ?: return
        val addressDelete = (userRepository as UserRepositoryImpl).deleteShippingAddressInfo(addressId)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
        subscribe(addressDelete, "delete_card", CheckoutInfoConsumer(0, {
            postLiveValue(completedEventLiveData, true)
        }))
    }

    fun updateCard(): Boolean {
        // Like the other saves, it runs only when the action button is enabled exactly.
        if (isNotTrue(isActionButtonEnabledLiveData.value)) return false
        val cardUpdate = (cardRepository as CardRepositoryImpl).updateCard(
            currentCard.id,
            getAddressLine1(),
            cardExpiryDateLiveData.value,
            getCity(),
            getState(),
            getPostalCode(),
            getFullName(),
            null
        )
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
        // On success, completion is posted; the caller gets true as soon as the work is
        // subscribed, not when it finishes.
        subscribe(cardUpdate, "update_card", CheckoutInfoConsumer(3, {
            postLiveValue(completedEventLiveData, true)
        }))
        return true
    }

    /** The field an autocomplete query is typed in, with the Places type filter it asks for. */
    enum class AutocompleteQueryType(val typeFilter: TypeFilter) {
        ADDRESS(TypeFilter.ADDRESS),
        CITY(TypeFilter.CITIES),
        /**
         * Zip codes are searched with the REGIONS filter.
         */
        ZIP_CODE(TypeFilter.REGIONS),
        STATE(TypeFilter.REGIONS),
    }
}
