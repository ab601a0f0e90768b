/*
 * Mirrors a billing-same-as-shipping boolean onto the checkbox and the eight name, address and
 * phone fields. When true, the fields are disabled, unfocusable and drawn in the hint colors, and
 * the keyboard is hidden. When false, the fields become editable again with the text colors.
 */
package com.zenrelin.checkout.info

import android.content.res.ColorStateList
import com.zenrelin.ui.ext.hideKeyboard

internal class BillingSameAsShippingObserver(
    private val fragment: CheckoutInfoFragment,
    private val hintColors: ColorStateList?,
    private val textColors: ColorStateList?,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        // The checkbox is only written when its state differs, so a value that came from the
        // checkbox itself is not set again.
        if (fragment.viewBinding.cbCheckoutInfoBillingSameAsShipping.isChecked != checked) {
            fragment.viewBinding.cbCheckoutInfoBillingSameAsShipping.isChecked = checked
        }
        val enabled = !checked
        // Throws if the chosen color list is null.
        val colors = (if (checked) hintColors else textColors)!!
        sequenceOf(
            fragment.viewBinding.etxtCheckoutInfoFirstName,
            fragment.viewBinding.etxtCheckoutInfoLastName,
            fragment.viewBinding.etxtCheckoutInfoAddress,
            fragment.viewBinding.etxtCheckoutInfoAddressLine2,
            fragment.viewBinding.etxtCheckoutInfoCity,
            fragment.viewBinding.etxtCheckoutInfoState,
            fragment.viewBinding.etxtCheckoutInfoZip,
            fragment.viewBinding.etxtCheckoutInfoPhone,
        ).forEach { editText ->
            editText.isEnabled = enabled
            editText.isFocusable = enabled
            editText.isFocusableInTouchMode = enabled
            editText.setTextColor(colors)
        }
        if (checked) {
            fragment.hideKeyboard()
        }
    }
}
