package com.zenrelin.login

import com.zenrelin.R
import com.zenrelin.data.login.EmailConflictException
import com.zenrelin.ui.viewModels.postLiveValue
import com.zenrelin.ui.viewModels.toErrorInfo
import event.Event
import kotlin.jvm.internal.Lambda
import result.Result2
import viewstate.ViewState

/**
 * Maps each sign-up result onto the sign-up screen's view state and one-off events.
 */
internal class SignUpViewModelSignUpLambda1(
  private val viewModel: SignUpViewModel,
) : Lambda(1), Function1<Result2<Unit>, Unit> {
  override fun invoke(result: Result2<Unit>) {
    when (result) {
      is Result2.Loading -> postLiveValue(viewModel.viewState, ViewState.LoadingState)
      is Result2.ConfigResultFailure -> {
        val error = result.error
        // An email conflict gets its own message; any other failure goes through the shared error
        // mapping.
        val errorInfo = when (error) {
          is EmailConflictException ->
            ViewState.ErrorMessage(error, R.string.error_email_conflict)

          else -> toErrorInfo(error)
        }
        // The error goes out as a one-off event, then the screen leaves loading for the empty
        // state.
        postLiveValue(viewModel.event, Event(errorInfo))
        postLiveValue(viewModel.viewState, ViewState.EmptyState)
      }

      is Result2.ConfigResultSuccess ->
        viewModel.setState(
          viewModel.signUpState.copy(status = SignUpViewModel.SignUpStatus.AUTHENTICATED)
        )
    }
  }
}
