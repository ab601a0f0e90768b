/*
 * Base fragment whose final onViewCreated subscribes to a view model's state and error streams and
 * then calls start, after both observers are registered. LoadingState calls onLoggedIn,
 * ContentState calls onDataReceived with its content cast to T, and any other state calls
 * onLoginIdle. Each error event calls onLoginIdle and is stored in currentState. The error is then
 * shown in a RegularDialogFragment whose tag records whether it is retryable.
 * onDialogButtonClicked checks that tag later.
 */
package com.zenrelin.ui.fragments

import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

import com.zenrelin.R
import com.zenrelin.ui.dialog.RegularDialogFragment
import com.zenrelin.ui.viewModels.BaseViewModel2
import com.zenrelin.ui.viewModels.errors
import com.zenrelin.ui.viewModels.state

import dialogs.DialogStateHolder

import buttons.DialogButton
import buttons.DialogButtonType
import dialogs.DialogConfirmed

import event.EventObserver

import viewstate.ContentState
import viewstate.ErrorMessage
import viewstate.LoadingState

abstract class ObservingFragment<T> : BaseFragment() {

    /**
     * Holds the last error shown, set before its dialog opens.
     */
    var currentState: ErrorMessage? = null

    val errorTag = "errorDialogTag"

    /**
     * Only dialogs with this tag are checked in onDialogButtonClicked.
     */
    val retryableErrorTag = "retryableErrorDialogTag"

    final override fun onDialogButtonClicked(
        dialog: DialogFragment,
        dialogType: DialogStateHolder,
        dialogButton: DialogButton,
        data: Any?
    ) {
        // Required by @CallSuper on the base method.
        super.onDialogButtonClicked(dialog, dialogType, dialogButton, data)
        if (dialogType is DialogConfirmed &&
            dialog.tag == retryableErrorTag &&
            dialogButton == DialogButtonType.POSITIVE &&
            currentState != null
        ) {
            throw NotImplementedError()
        }
    }

    abstract fun getViewModel(): BaseViewModel2

    @Suppress("UNCHECKED_CAST")
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val value = getViewModel()
        val loginStateData = value.state
        // The content cast to T is unchecked because of erasure, so a wrong type surfaces only
        // inside onDataReceived.
        loginStateData.observe(
            viewLifecycleOwner,
            { loginState ->
                when (loginState) {
                    is LoadingState -> onLoggedIn()
                    is ContentState<*> -> onDataReceived(loginState.content as T)
                    else -> onLoginIdle()
                }
            }
        )
        getViewModel().errors.observe(viewLifecycleOwner, EventObserver { errorMessage: ErrorMessage ->
            onLoginIdle()
            currentState = errorMessage
            val shouldTryAgain = errorMessage.retryable

            RegularDialogFragment.newInstance {
                // Falls back to the generic request_error title when the message has none.
                titleResId = errorMessage.titleRes ?: R.string.request_error
                descriptionResId = errorMessage.descriptionRes
                // Only retryable errors get a bottom cancel button.
                if (shouldTryAgain) {
                    bottomButtonResId = R.string.error_cancel
                    topButtonResId = R.string.error_retry
                } else {
                    topButtonResId = R.string.error_ok
                }
                topButtonResId = R.string.ok
                showCloseButton = false
                // Qualified so that the fragment's resources are read inside the builder's lambda.
                paddingTop = this@ObservingFragment.resources
                    .getDimensionPixelOffset(R.dimen.default_margin_2_5x)
            }.show(
                childFragmentManager, if (shouldTryAgain) {
                    retryableErrorTag
                } else {
                    errorTag
                }
            )
        })

        // Runs last, so anything the model emits when starting already has both observers in
        // place.
        getViewModel().start()
    }

    abstract fun onLoggedIn()

    abstract fun onLoginIdle()

    abstract fun onDataReceived(data: T)
}
