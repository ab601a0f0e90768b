/*
 * Reacts to each stage of a login operation: Loading posts the loading view state, Failure posts
 * an error event and then the empty view state, and Success sets the login state's status to
 * authenticated through setState.
 */
package com.zenrelin.login

import com.zenrelin.R
import com.zenrelin.data.login.InvalidCredentialsException
import com.zenrelin.ui.viewModels.postLiveValue
import com.zenrelin.ui.viewModels.toErrorInfo
import event.Event
import kotlin.jvm.internal.Lambda
import operation.Failure
import operation.Loading
import operation.Operation
import operation.Success
import viewstate.EmptyState
import viewstate.ErrorMessage
import viewstate.LoadingState

internal class LoginViewModelAuthenticateLambda1(
  private val viewModel: LoginViewModel,
) : Lambda<Unit>(1), Function1<Operation<Any>, Unit> {
  override fun invoke(result: Operation<Any>) {
    when (result) {
      is Loading -> postLiveValue(viewModel.viewState, LoadingState)
      is Failure -> {
        val error = result.error
        // Wrong credentials get a fixed login message; every other error is turned into error info
        // by toErrorInfo.
        val errorInfo = if (error is InvalidCredentialsException) {
          ErrorMessage(R.string.login_error_invalid_credentials)
        } else {
          error.toErrorInfo()
        }
        postLiveValue(viewModel.event, Event(errorInfo))
        // Posting EmptyState replaces the loading state set by the earlier Loading result.
        postLiveValue(viewModel.viewState, EmptyState)
      }

      is Success -> viewModel.setState(
        viewModel.loginState.copy(status = LoginViewModel.AuthenticationStatus.AUTHENTICATED)
      )
    }
  }
}
