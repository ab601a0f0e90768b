package com.zenrelin.checkout.info

import com.zenrelin.checkout.info.databinding.FragmentCheckoutInfoBinding
import com.zenrelin.ui.ext.scrollToChild
import kotlin.jvm.internal.Lambda

/**
 * Affiche l'erreur du champ état et fait défiler jusqu'à lui lorsqu'il a le focus.
 */
private class ConfigureObserver47(private val binding: FragmentCheckoutInfoBinding) :
    Lambda<Unit>(arity = 1), Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        val priority = state as CharSequence?
        binding.vlCheckoutInfoState.error = priority
        // Scrolls only for a non-blank error while the state field has focus; null or blank is
        // still assigned above but never scrolls.
        if (priority != null && priority.isNotBlank() && binding.etxtCheckoutInfoState.hasFocus()) {
            binding.nsvCheckoutInfo.scrollToChild(binding.vlCheckoutInfoState)
        }
    }
}
