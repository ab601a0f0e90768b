package com.zenrelin.login

import com.zenrelin.R
import com.zenrelin.data.login.EmailConflictException
import com.zenrelin.ui.viewModels.postLiveValue
import com.zenrelin.ui.viewModels.toErrorInfo
import event.Event
import kotlin.jvm.internal.Lambda
import result.ConfigResultFailure
import result.ConfigResultSuccess
import result.Loading
import result.Result2
import viewstate.EmptyState
import viewstate.ErrorMessage
import viewstate.LoadingState

/**
 * Maps each sign-up result onto the sign-up screen's view state and one-off events.
 */
internal class SignUpViewModelSignUpLambda1(
  private val viewModel: SignUpViewModel,
) : Lambda<Unit>(1), Function1<Result2<Unit>, Unit> {
  override fun invoke(result: Result2<Unit>) {
    when (result) {
      is Loading -> postLiveValue(viewModel.state, LoadingState)
      is ConfigResultFailure -> {
        val error = result.error
        // An email conflict gets its own message; any other failure goes through the shared error
        // mapping.
        val errorInfo = when (error) {
          is EmailConflictException ->
            ErrorMessage(R.string.error_email_conflict)

          else -> error.toErrorInfo()
        }
        // The error goes out as a one-off event, then the screen leaves loading for the empty
        // state.
        postLiveValue(viewModel.errors, Event(errorInfo))
        postLiveValue(viewModel.state, EmptyState)
      }

      is ConfigResultSuccess ->
        viewModel.setState(
          viewModel.signUpState.copy(status = SignUpViewModel.SignUpStatus.AUTHENTICATED)
        )
    }
  }
}
