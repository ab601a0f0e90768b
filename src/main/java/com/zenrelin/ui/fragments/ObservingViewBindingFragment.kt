/*
 * Base for fragments that render a view model's state. Once the view exists, it subscribes to the
 * state and error streams and then starts the view model. Loading states call showLoading, content
 * states pass their content to showContent, and any other state hides loading. Errors hide loading
 * and open a non-cancelable dialog whose tag records whether the error is retryable. That tag, the
 * stored currentError and the dialog button callback together send a confirmed positive press to
 * retry.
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
import buttons.DialogButton
import buttons.DialogButtonType
import dialogs.DialogConfirmed
import dialogs.DialogStateHolder
import event.EventObserver
import viewstate.ContentState
import viewstate.ErrorMessage
import viewstate.LoadingState

/**
 * Base for screens driven by a BaseViewModel2: its loading, content and error streams are mapped
 * onto the abstract show and hide hooks.
 */
abstract class ObservingViewBindingFragment<T: Any, ViewBinding: androidx.viewbinding.ViewBinding> : BaseViewBindingFragment<ViewBinding>() {

    val errorDialogTag = "errorDialogTag"
    val retryableErrorDialogTag = "retryableErrorDialogTag"

    abstract val viewModel: BaseViewModel2
    /**
     * Holds the last error shown in a dialog, so it can be read back when the retryable dialog is
     * confirmed.
     */
    var currentError: ErrorMessage? = null

    abstract fun showLoading()
    abstract fun hideLoading()
    abstract fun showContent(content: T)

    override fun onDialogButtonClicked(fragment: DialogFragment, dialogType: DialogStateHolder, button: DialogButton, value: Any?) {
        super.onDialogButtonClicked(fragment, dialogType, button, value)
        // The positive button of a retryable error dialog repeats the failed request
        if (dialogType is DialogConfirmed && fragment.tag == retryableErrorDialogTag && button == DialogButtonType.POSITIVE) {
            // The base retry throws NotImplementedError, so subclasses whose view model reports
            // retryable errors must override it.
            currentError?.let(::retry)
        }
    }

    open fun retry(message: ErrorMessage) {
        throw NotImplementedError()
    }

    open fun showErrorDialog(message: ErrorMessage) {
        currentError = message

        // The tag picked from this decides whether the positive button triggers retry.
        val retryable = message.retryable

        RegularDialogFragment.newInstance {
            titleResId = message.titleRes ?: R.string.request_error
            descriptionResId = message.descriptionRes
            if (retryable) {
                bottomButtonResId = R.string.error_cancel
                topButtonResId = R.string.error_retry
            } else {
                topButtonResId = R.string.error_ok
            }
            topButtonResId = R.string.ok
            cancelable = false
            paddingTop = resources.getDimensionPixelOffset(R.dimen.default_margin_2_5x)
        }.show(childFragmentManager, if (retryable) retryableErrorDialogTag else errorDialogTag)
    }

    /**
     * Called for each error event, and hides the loading indicator before the dialog is shown.
     */
    open fun handleError(message: ErrorMessage) {
        hideLoading()
        showErrorDialog(message)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again on the next onViewCreated. The start call runs only after both
        // observers are attached.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadingState -> showLoading()
                is ContentState<*> -> showContent(state.content as T)
                else -> hideLoading()
            }
        }
        viewModel.errors.observe(viewLifecycleOwner, EventObserver(::handleError))
        viewModel.start()
    }
}
