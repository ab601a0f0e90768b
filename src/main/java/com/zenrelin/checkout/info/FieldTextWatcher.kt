/*
 * Keeps one checkout input in step with the view model and the Stripe card widget, with field
 * selecting the behavior: 0 is state, 1 is phone, 2 is card expiration, 3 is security code, and
 * any other value is card number. All the work happens in afterTextChanged. State and phone write
 * the view model's formatted value back into the same Editable. The card fields push the raw input
 * into the view model and mirror it to cardInputWidget.
 */
package com.zenrelin.checkout.info

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import com.stripe.android.CardUtils
import com.zenrelin.checkout.info.databinding.FragmentCheckoutInfoBinding
import com.zenrelin.ui.ext.hasSameText
import com.zenrelin.ui.viewModels.postLiveValue
import com.zenrelin.ui.viewModels.setLiveValue
import math.clamp
import util.normalizeCardNumber
import util.text

/**
 * Field change listener
 */
class FieldTextWatcher(
    private val fragment: CheckoutInfoFragment,
    private val binding: FragmentCheckoutInfoBinding,
    private val field: Int
) : TextWatcher {

    // Card expiration field
    constructor(binding: FragmentCheckoutInfoBinding, fragment: CheckoutInfoFragment) : this(fragment, binding, 2)

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(editable: Editable?): Unit = with(binding) {

        when (field) {
            // State
            0 -> {
                // Writing back with replace fires this watcher again, but by then the view model
                // value equals the text, so this check stops the loop.
                if (fragment.viewModel.state != editable.text()) {
                    fragment.viewModel.onStateChanged(editable.text())

                    // The view model may reformat the state, so the editable is replaced only when
                    // the field's text differs.
                    val text = fragment.viewModel.state.text()
                    if (editable != null) {
                        if (!etxtCheckoutInfoState.hasSameText(text)) {
                            editable.replace(0, editable.length, text)
                        }
                    }
                }
            }
            // Phone
            1 -> {
                if (fragment.viewModel.phoneTransform.value != editable.text()) {
                    fragment.viewModel.onPhoneChanged(editable.text())

                    val text = fragment.viewModel.phoneTransform.value.text()
                    if (editable != null) {
                        // Keep the cursor behind the same digits after formatting
                        var cursor = etxtCheckoutInfoPhone.selectionEnd
                        if (cursor < 0) {
                            cursor = 0
                        }
                        val digitsBeforeCursor = normalizeCardNumber(editable.subSequence(0, cursor).toString())
                        var searchFrom = 0
                        // Walks the normalized characters before the old cursor through the
                        // formatted text in order. If they are "55512" and the formatted text is
                        // "(555) 12", the matches land at 1, 2, 3, 6 and 7, so the cursor ends at
                        // 8, just after the "2". Characters that are not found are skipped.
                        for (digit in digitsBeforeCursor) {
                            val index = text.indexOf(digit, searchFrom)
                            if (index > -1) {
                                searchFrom = index + 1
                                cursor = searchFrom
                            }
                        }
                        if (!etxtCheckoutInfoPhone.hasSameText(text)) {
                            editable.replace(0, editable.length, text)
                        }
                        // The cursor is clamped to the editable's bounds before the selection is
                        // set.
                        Selection.setSelection(editable, clamp(cursor, 0, editable.length))
                    }
                }
            }
            // Card expiration
            2 -> {
                val date = etxtCheckoutInfoCardExpiration.validatedDate
                // An invalid or incomplete date is sent to the widget as month 1, year 0.
                val (month: Int, year: Int) = date?.let {
                    Pair(date.month, date.year)
                } ?: Pair(1, 0)

                // Update visual in Stripe
                fragment.cardInputWidget.setExpiryDate(month, year)

                val viewModel = fragment.viewModel
                val expiration = etxtCheckoutInfoCardExpiration.text
                setLiveValue(viewModel.cardExpirationTouched, true)
                viewModel.cardExpirationInput.push(expiration)

                // Only in EDIT_CARD mode are the parsed month and year, and the date's validity,
                // also published for the edit flow.
                when (fragment.viewModel.checkoutFillType) {
                    CheckoutFillInfoType.EDIT_CARD -> {
                        val editViewModel = fragment.viewModel
                        val dateValid = etxtCheckoutInfoCardExpiration.isDateValid
                        postLiveValue(editViewModel.editCardExpiry, Pair(month, year))
                        editViewModel.editCardExpiryValid.postValue(dateValid)
                    }
                    else -> {}
                }
            }
            // Card security code
            3 -> {
                // Update visual in Stripe
                fragment.cardInputWidget.setCvcCode(editable.text())

                val viewModel = fragment.viewModel
                // The brand is guessed from the current card number text and pushed together with
                // the code.
                val cardBrand = CardUtils.getPossibleCardBrand(etxtCheckoutInfoCardNumber.text.text())
                val securityCode = etxtCheckoutInfoCardSecurityCode.text
                setLiveValue(viewModel.cardSecurityCodeTouched, true)
                viewModel.cardSecurityCodeInput.push(Pair(cardBrand, securityCode))
            }
            // Card number
            else -> {
                // The security code field is refreshed for the brand guessed from the new number
                // before the normalized number reaches the widget.
                fragment.updateSecurityCodeField(CardUtils.getPossibleCardBrand(etxtCheckoutInfoCardNumber.text.text()))
                val cardNumber = normalizeCardNumber(editable.text())
                // Update visual in Stripe
                fragment.cardInputWidget.setCardNumber(cardNumber)
            }
        }
    }
}
