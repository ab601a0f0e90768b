package com.zenrelin.login

import com.zenrelin.R
import com.zenrelin.data.login.InvalidCredentialsException
import com.zenrelin.ui.viewModels.postLiveValue
import com.zenrelin.ui.viewModels.toErrorInfo
import event.Event
import kotlin.jvm.internal.Lambda
import result.Result2
import viewstate.ViewState

/**
 * Maps each authentication result onto the login screen's view state and one-off events.
 */
internal class LoginViewModelAuthenticateLambda1(
  private val viewModel: LoginViewModel,
) : Lambda(1), Function1<Result2<Unit>, Unit> {
  override fun invoke(result: Result2<Unit>) {
    when (result) {
      is Result2.Loading -> postLiveValue(viewModel.viewState, ViewState.LoadingState)
      is Result2.ConfigResultFailure -> {
        val error = result.error
        // Bad credentials get a login-specific message; any other failure goes through the shared
        // error mapping.
        val errorInfo = if (error is InvalidCredentialsException) {
          ViewState.ErrorMessage(error, R.string.login_error_invalid_credentials)
        } else {
          toErrorInfo(error)
        }
        // The error goes out as a one-off event, then the screen leaves loading for the empty
        // state.
        postLiveValue(viewModel.event, Event(errorInfo))
        postLiveValue(viewModel.viewState, ViewState.EmptyState)
      }

      is Result2.ConfigResultSuccess -> viewModel.setState(
        viewModel.loginState.copy(status = LoginViewModel.AuthenticationStatus.AUTHENTICATED)
      )
    }
  }
}
