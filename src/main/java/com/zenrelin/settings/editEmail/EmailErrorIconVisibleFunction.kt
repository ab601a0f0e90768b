/*
 * Shows the error icon unless the email is being validated or is valid; the passed value is
 * ignored.
 */
package com.zenrelin.settings.editEmail

internal class EmailErrorIconVisibleFunction(
        private val viewModel: NewEmailViewModel
) : (Boolean?) -> Boolean {

    override operator fun invoke(p1: Boolean?): Boolean = !(viewModel.isEmailValidating.value == true || viewModel.isEmailValid.value == true)
}
