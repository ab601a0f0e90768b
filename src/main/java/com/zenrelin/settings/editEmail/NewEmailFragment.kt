/*
 * Screen for entering a new email address. It forwards text edits, focus loss, the save button and
 * the keyboard Done action to NewEmailViewModel, and renders the view model's state back into the
 * views. The error icon and message come from two LiveData observed in onViewReadyExtra.
 * showContent syncs the save button and the field text, and navigates once the form status reaches
 * DONE. Leaving through back or the toolbar first shows a confirmation dialog, and only its
 * positive button goes back through handleDeepLinkBack.
 */
package com.zenrelin.settings.editEmail

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.navigation.ActionOnlyNavDirections
import com.zenrelin.R
import com.zenrelin.settings.databinding.FragmentNewEmailBinding
import com.zenrelin.ui.dialog.RegularDialogFragment
import com.zenrelin.ui.ext.handleDeepLinkBack
import com.zenrelin.ui.ext.hideKeyboard
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.ui.ext.setOnFocusLostListener
import com.zenrelin.ui.ext.setThrottledClickListeners
import com.zenrelin.ui.ext.viewBindingInflate
import com.zenrelin.ui.fragments.ObservingViewBindingFragment
import buttons.DialogButton
import buttons.DialogButtonType
import dialogs.DialogConfirmed
import dialogs.DialogStateHolder
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewstate.ErrorMessage

class NewEmailFragment
    : ObservingViewBindingFragment<NewEmailState, FragmentNewEmailBinding>(),
        View.OnClickListener, TextView.OnEditorActionListener {

    override val viewBinding by viewBindingInflate<FragmentNewEmailBinding>()

    override val viewModel by viewModel<NewEmailViewModel>()

    override fun onViewReady() {

        val binding = viewBinding

        with(binding) {
            // The callback is bound to the view lifecycle and enabled from the start, so system
            // back opens the confirmation dialog instead of leaving while the view exists.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
                showExitConfirmationDialog().show(childFragmentManager, null)
            }

            setThrottledClickListeners(
                this@NewEmailFragment,
                btnToolbarBack,
                btnSave
            )

            etxtNewEmail.doAfterTextChanged { text ->
                viewModel.onEmailChanged(text?.toString().orEmpty())
            }
            etxtNewEmail.setOnFocusLostListener(viewModel::setEmailFieldCanShowError)

            etxtNewEmail.setOnEditorActionListener(this@NewEmailFragment)
        }
    }

    override fun onViewReadyExtra() {
        observeLaunchDestination(R.id.graph_login)

        // The setter references act as observers, so each LiveData emission is written straight
        // into the error icon flag and the error text of vlNewEmail.
        viewModel.let { vm ->
            vm.isEmailErrorIconVisibleLiveData
                    .observe(
                            viewLifecycleOwner,
                            (viewBinding.vlNewEmail::errorIconVisible)::set
                    )

            vm.emailErrorMessageLiveData
                    .observe(
                            viewLifecycleOwner,
                            (viewBinding.vlNewEmail::error)::set
                    )
        }
    }

    override fun showContent(content: NewEmailState) {
        with(viewBinding) {

            loading.hide()

            btnSave.isEnabled = content.saveEnabled

            // The field is rewritten only when its text differs, because setText fires
            // doAfterTextChanged again and would send the same value back into onEmailChanged on
            // every render.
            if (content.newEmail != etxtNewEmail.text.toString()) {
                etxtNewEmail.setText(content.newEmail)
            }


            // Only DONE navigates to account settings; every other form status leaves the screen
            // as it is.
            when (content.formStatus) {
                NewEmailViewModel.FormStatus.DONE -> {
                    navigateToDirection(ActionOnlyNavDirections(R.id.action_newEmailFragment_to_accountSettingsFragment))
                }
                else -> {
                }
            }
        }
    }

    override fun hideLoading() {
        viewBinding.loading.hide()
    }

    override fun showLoading() {
        viewBinding.loading.show()
    }

    // Retrying after any error re-runs save, whatever the message is.
    override fun retry(message: ErrorMessage) {
        viewModel.save()
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.btnToolbarBack -> showExitConfirmationDialog().show(childFragmentManager, null)
            R.id.btnSave -> {
                hideKeyboard()
                viewModel.save()
            }
        }
    }

    // super runs first so the base handling still happens; only the positive button of a
    // DialogConfirmed dialog leaves the screen.
    override fun onDialogButtonClicked(fragment: DialogFragment, dialogType: DialogStateHolder, buttonType: DialogButton, data: Any?) {
        super.onDialogButtonClicked(fragment, dialogType, buttonType, data)
        when (dialogType) {
            is DialogConfirmed -> when (buttonType) {
                DialogButtonType.POSITIVE -> handleDeepLinkBack()
                else -> {
                }
            }
            else -> {
            }
        }
    }

    // Gérer l'appui sur le bouton « Terminé » du clavier
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Done hides the keyboard and saves only if the save button is enabled, using the same
        // flag set from state.saveEnabled; true is returned even when nothing is saved, which
        // consumes the action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard()
            if (viewBinding.btnSave.isEnabled)
                viewModel.save()
            return true
        }
        return false
    }


    // Builds a new dialog on each call with cancelable turned off, so the user must answer through
    // its OK or Cancel button.
    private fun showExitConfirmationDialog() = RegularDialogFragment.newInstance {
        titleResId = R.string.unsaved_changes
        descriptionResId = R.string.new_email_exit_confirmation
        topButtonResId = R.string.ok
        bottomButtonResId = R.string.cancel
        cancelable = false
        paddingTop = resources.getDimensionPixelOffset(R.dimen.default_margin_2_5x)
    }
}
