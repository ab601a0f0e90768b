/*
 * Copies the loaded user's email into the verify-password state, replacing the previous state
 * through setState.
 */
package com.zenrelin.settings.editEmail

import com.zenrelin.data.user.model.user.UserRepoModel

internal class UserEmailUpdater(private val viewModel: VerifyPasswordViewModel) : Function1<UserRepoModel, Unit> {
    override fun invoke(user: UserRepoModel) =
        viewModel.setState(viewModel.state.copy(email = user.email))
}
