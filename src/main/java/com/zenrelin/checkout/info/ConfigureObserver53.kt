/*
 * Fills the phone field with a received value only when the value differs from the field's text,
 * the field is currently blank and the value itself is not blank.
 */
package com.zenrelin.checkout.info

import com.zenrelin.checkout.info.databinding.FragmentCheckoutInfoBinding
import com.zenrelin.ui.ext.hasSameText
import com.zenrelin.ui.ext.setTextKeepingSelection
import kotlin.jvm.internal.Lambda

/**
 * Remplit le champ téléphone avec la valeur reçue seulement s'il est encore vide.
 */
private class ConfigureObserver53(private val binding: FragmentCheckoutInfoBinding) :
    Lambda<Unit>(arity = 1), Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        val priority = state as String?
        if (!binding.etxtCheckoutInfoPhone.hasSameText(priority)) {
            val text = binding.etxtCheckoutInfoPhone.text
            // A blank or null received value never overwrites anything, and a field that already
            // holds non-blank text is left as is.
            if ((text == null || text.isNullOrBlank()) && priority != null && priority.isNotBlank()) {
                binding.etxtCheckoutInfoPhone.setTextKeepingSelection(priority)
            }
        }
    }
}
