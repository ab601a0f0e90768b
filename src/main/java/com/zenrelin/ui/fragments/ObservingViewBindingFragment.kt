package com.zenrelin.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.zenrelin.R
import com.zenrelin.ui.dialog.RegularDialogFragment
import com.zenrelin.ui.state.ContentState
import com.zenrelin.ui.state.LoadingState
import com.zenrelin.ui.state.ModalMessage
import com.zenrelin.ui.viewModels.StateViewModel
import dialogfactory.newInstance
import dialogtype.DialogType
import simpledialog.DialogButton
import simpledialog.PositiveButton
import simpledialog.SimpleDialogType

/**
 * Base for screens driven by a StateViewModel: its loading, content and error streams are mapped
 * onto the abstract show and hide hooks.
 */
abstract class ObservingViewBindingFragment<T: Any, ViewBinding: androidx.viewbinding.ViewBinding> : BaseViewBindingFragment<ViewBinding>() {

    val errorDialogTag = "errorDialogTag"
    val retryableErrorDialogTag = "retryableErrorDialogTag"

    abstract val viewModel: StateViewModel<T>
    /**
     * Keeps the last message shown so the retry button knows what to repeat; nothing here clears
     * it.
     */
    var currentError: ModalMessage? = null

    abstract fun showLoading()
    abstract fun hideLoading()
    abstract fun showContent(content: T)

    override fun onDialogButtonClicked(fragment: DialogFragment, dialogType: DialogType, button: DialogButton, value: Any?) {
        super.onDialogButtonClicked(fragment, dialogType, button, value)
        // The positive button of a retryable error dialog repeats the failed request
        if (dialogType is SimpleDialogType && fragment.tag == retryableErrorDialogTag && button == PositiveButton) {
            currentError?.let(::retry)
        }
    }

    /**
     * Called from the positive button of a retryable dialog. Subclasses whose errors can be
     * retryable must override it, as this default throws.
     */
    open fun retry(message: ModalMessage) {
        throw NotImplementedError()
    }

    open fun showErrorDialog(message: ModalMessage) {
        currentError = message

        // A null retry counts as not retryable. The tag picked from this decides whether the
        // positive button triggers retry.
        val retryable = message.retry?.enabled == true

        RegularDialogFragment.newInstance {
            title = message.titleRes ?: R.string.request_error
            text = message.text
            if (retryable) {
                cancelText = R.string.error_cancel
                confirmText = R.string.error_retry
            } else {
                confirmText = R.string.error_ok
            }
            confirmText = R.string.ok
            cancelable = false
            margin = resources.getDimensionPixelOffset(R.dimen.default_margin_2_5x)
        }.show(childFragmentManager, if (retryable) retryableErrorDialogTag else errorDialogTag)
    }

    open fun handleError(message: ModalMessage) {
        hideLoading()
        showErrorDialog(message)
    }

    /**
     * Final so subclasses cannot skip the observers. Both are bound to viewLifecycleOwner, so they
     * detach when the view is destroyed.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // States other than loading and content only hide the loader.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadingState -> showLoading()
                is ContentState -> showContent(state.content)
                else -> hideLoading()
            }
        }
        viewModel.errors.observe(viewLifecycleOwner, ::handleError)
        // Runs on every view creation, so start() is called again after the view is recreated.
        viewModel.start()
    }
}
