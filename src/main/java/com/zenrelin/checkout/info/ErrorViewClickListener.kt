/*
 * Click handler for the checkout info error view that prefers retrying the failed operation. If no
 * retry action exists, the fragment's input check decides whether to navigate back.
 */
package com.zenrelin.checkout.info

import android.view.View
import com.zenrelin.ui.ext.navigateBack
import errors.RetryableError
import kotlin.jvm.internal.Lambda

internal class ErrorViewClickListener(private val fragment: CheckoutInfoFragment) :
    Lambda<Unit>(1),
    Function1<View, Unit> {
    override fun invoke(v: View) {
        with(fragment) {
            // The retry listener exists only when the view model's current error state is a
            // RetryableError; any other or missing state yields null.
            when (val listener = (viewModel.errorState.value as? RetryableError)?.retryListener) {
                null -> {
                    if (!isInputValid()) navigateBack()
                }
                else -> listener()
            }
        }
    }
}
