/*
 * Maps each received ViewState to the flipper's displayed child: ErrorState selects 1, while
 * ContentState and anything else select 0.
 */
package com.zenrelin.checkout.info

import com.zenrelin.checkout.info.databinding.FragmentCheckoutInfoBinding
import kotlin.jvm.internal.Lambda
import viewstate.ContentState
import viewstate.ErrorState
import viewstate.ViewState

/**
 * Affiche dans le ViewFlipper l'enfant correspondant à l'état reçu.
 */
private class ConfigureObserver60(private val binding: FragmentCheckoutInfoBinding) :
    Lambda<Unit>(arity = 1), Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        val priority = state as ViewState
        // ContentState is tested before ErrorState, so an object that matches both shows child 0.
        this.binding.vfCheckoutInfo.displayedChild = when (priority) {
            is ContentState<*> -> 0
            is ErrorState   -> 1
            else            -> 0
        }
    }
}
