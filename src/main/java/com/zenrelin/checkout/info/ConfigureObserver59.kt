/*
 * Toggles the loading view on the binding from each received Boolean: true calls show and false
 * calls hide.
 */
package com.zenrelin.checkout.info

import com.zenrelin.checkout.info.databinding.FragmentCheckoutInfoBinding
import kotlin.jvm.internal.Lambda

/**
 * Affiche ou masque l'indicateur de chargement selon la valeur reçue.
 */
private class ConfigureObserver59(private val binding: FragmentCheckoutInfoBinding) :
    Lambda<Unit>(arity = 1), Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        // A null or non-Boolean state throws ClassCastException here.
        if ((state as Boolean)) {
            binding.zplCheckoutInfoLoading.show()
        }
        else {
            binding.zplCheckoutInfoLoading.hide()
        }
    }
}
