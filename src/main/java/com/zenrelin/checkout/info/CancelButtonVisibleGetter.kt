/*
 * Shows the cancel button exactly when the screen arguments hide the top label.
 */
package com.zenrelin.checkout.info

import kotlin.jvm.internal.Lambda

internal class CancelButtonVisibleGetter(private val viewModel: CheckoutInfoViewModel) : Lambda<Boolean>(0), Function0<Boolean> {

  override fun invoke() = !viewModel.args.isTopLabelVisible
}
