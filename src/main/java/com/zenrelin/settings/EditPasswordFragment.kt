/*
 * Drives the password change screen, with three password fields whose text and error markers
 * follow a view model. onViewReadyExtra binds error icon, message and global label LiveData to the
 * validation layouts. onViewReady wires back handling, clicks, text and editor callbacks and
 * focus-loss hooks. Typing flows from onTextChanged into the view model's validator rules and
 * formState, and showContent mirrors each new EditPasswordState back into the fields and the save
 * button. Leaving with typed input first asks for confirmation in a dialog, and the next-error
 * button cycles focus and scroll through the fields that show an error.
 */
package com.zenrelin.settings

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.navigation.ActionOnlyNavDirections
import com.zenrelin.R
import com.zenrelin.settings.databinding.FragmentEditPasswordBinding
import com.zenrelin.ui.dialog.RegularDialogFragment
import com.zenrelin.ui.ext.ScrollTargetSide
import com.zenrelin.ui.ext.handleDeepLinkBack
import com.zenrelin.ui.ext.hideKeyboard
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.ui.ext.navigateUp
import com.zenrelin.ui.ext.scrollToChild
import com.zenrelin.ui.ext.setOnFocusLostListener
import com.zenrelin.ui.ext.setThrottledClickListeners
import com.zenrelin.ui.ext.showKeyboardFor
import com.zenrelin.ui.ext.viewBindingInflate
import com.zenrelin.ui.fragments.ObservingViewBindingFragment
import com.zenrelin.ui.view.PasswordFieldLayout
import com.zenrelin.ui.view.PasswordFieldListener
import com.zenrelin.ui.view.ValidationLayout
import com.zenrelin.ui.viewModels.updateValue
import buttons.DialogButton
import buttons.DialogButtonType
import dialogs.DialogConfirmed
import dialogs.DialogStateHolder
import viewstate.ErrorMessage
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditPasswordFragment :
    ObservingViewBindingFragment<EditPasswordState, FragmentEditPasswordBinding>(),
    View.OnClickListener,
    PasswordFieldListener {

    /**
     * The same tag is used to show the unsaved-changes dialog and to recognise its answer in
     * onDialogButtonClicked, so both places must keep using this one value.
     */
    private val dialogTag = "unsavedChangesDialogTag"

    override val viewBinding: FragmentEditPasswordBinding by viewBindingInflate()

    override val viewModel: EditPasswordViewModel by viewModel()

    override fun onDialogButtonClicked(
        fragment: DialogFragment,
        dialogType: DialogStateHolder,
        button: DialogButton,
        data: Any?,
    ) {
        super.onDialogButtonClicked(fragment, dialogType, button, data)
        // The base handler runs first for every dialog, then only a confirmed dialog with this
        // fragment's tag and the positive button leaves the screen. Any other button just closes
        // the dialog and keeps the input.
        if (dialogType is DialogConfirmed && fragment.tag == dialogTag && button == DialogButtonType.POSITIVE) {
            handleDeepLinkBack()
        }
    }

    override fun onViewReadyExtra() {
        // Called with the login graph id before any of this screen's observers are attached.
        observeLaunchDestination(R.id.graph_login)

        // Each observer is tied to viewLifecycleOwner, so it is dropped when the view is destroyed
        // and attached again when the view is recreated.
        with(viewModel) {
            viewBinding.editPasswordErrorLabelComponent.root.apply {
                isGlobalErrorLabelVisibleLiveData.observe(
                    viewLifecycleOwner,
                ) {
                    isVisible = it
                }
            }
            with(viewBinding.vlCurrentPassword) {
                isCurrentPasswordErrorIconVisibleLiveData.observe(
                    viewLifecycleOwner,
                ) {
                    errorIconVisible = it
                }

                currentPasswordErrorMessageLiveData.observe(
                    viewLifecycleOwner,
                ) {
                    error = it
                }
            }
            with(viewBinding.vlNewPassword) {
                isNewPasswordErrorIconVisibleLiveData.observe(
                    viewLifecycleOwner,
                ) {
                    errorIconVisible = it
                }

                newPasswordErrorMessageLiveData.observe(
                    viewLifecycleOwner,
                ) {
                    error = it
                }
            }
            with(viewBinding.vlConfirmPassword) {
                isRepeatNewPasswordErrorIconVisibleLiveData.observe(
                    viewLifecycleOwner,
                ) {
                    errorIconVisible = it
                }

                repeatNewPasswordErrorMessageLiveData.observe(
                    viewLifecycleOwner,
                ) {
                    error = it
                }
            }
        }
    }

    override fun onViewReady() {
        with(viewBinding) {
            // The callback is scoped to the view lifecycle, so it stops intercepting back presses
            // once this view is gone. With input present, the press opens the confirmation dialog
            // instead of leaving. Otherwise it navigates up.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                if (viewModel.hasInput()) {
                    RegularDialogFragment.newInstance {
                        titleResId = R.string.unsaved_changes
                        descriptionResId = R.string.edit_password_exit_confirmation
                        topButtonResId = R.string.ok
                        bottomButtonResId = R.string.cancel
                        // Because the dialog is not cancelable, the user must pick one of its two
                        // buttons, and only the positive one triggers handleDeepLinkBack.
                        cancelable = false
                        paddingTop = resources.getDimensionPixelOffset(R.dimen.default_margin_2_5x)
                    }.show(childFragmentManager, dialogTag)
                } else {
                    navigateUp()
                }
            }

            // One throttled listener, this fragment, serves all three views, and onClick tells
            // them apart by view id.
            setThrottledClickListeners(
                this@EditPasswordFragment,
                btnToolbarBack,
                editPasswordErrorLabelComponent.btnValidationErrorNextError,
                btnSave
            )

            // This fragment receives the text and editor callbacks. Losing focus on each field
            // reports to the matching view model setter, which governs whether that field may show
            // its error.
            pflCurrentPassword.listeners = this@EditPasswordFragment
            pflCurrentPassword.editText.setOnFocusLostListener(viewModel::setCurrentPasswordFieldCanShowError)
            pflNewPassword.listeners = this@EditPasswordFragment
            pflNewPassword.editText.setOnFocusLostListener(viewModel::setNewPasswordFieldCanShowError)
            pflConfirmPassword.listeners = this@EditPasswordFragment
            pflConfirmPassword.editText.setOnFocusLostListener(viewModel::setRepeatNewPasswordFieldCanShowError)
        }
    }

    override fun showContent(content: EditPasswordState) {
        with(viewBinding) {
            // Any content state means loading is over, so the spinner is hidden here as well as in
            // hideLoading.
            loading.hide()

            btnSave.isEnabled = content.saveEnabled

            // Text is written only when it differs from the state. Text the user just typed, which
            // onTextChanged has already stored in formState, is therefore not written back into
            // the field.
            if (pflCurrentPassword.text != content.currentPassword) {
                pflCurrentPassword.text = content.currentPassword
            }

            if (pflNewPassword.text != content.newPassword) {
                pflNewPassword.text = content.newPassword
            }

            if (pflConfirmPassword.text != content.confirmNewPassword) {
                pflConfirmPassword.text = content.confirmNewPassword
            }

            // A DONE form status leaves for account settings. This happens on each content
            // emission that still carries DONE.
            if (content.formStatus == EditPasswordViewModel.FormStatus.DONE) {
                navigateToDirection(ActionOnlyNavDirections(R.id.action_editPasswordFragment_to_accountSettingsFragment))
            }
        }
    }

    override fun hideLoading() {
        viewBinding.loading.hide()
    }

    override fun showLoading() {
        viewBinding.loading.show()
    }

    override fun retry(message: ErrorMessage) {
        // The error message is ignored, and a retry simply runs the same save again.
        viewModel.save()
    }

    private fun scrollToFirstError(firstErrorPair: Pair<EditText, ValidationLayout>?) {
        val viewBinding = viewBinding
        // A null pair, meaning there is no error target, leaves focus and scroll untouched.
        if (firstErrorPair == null) {
            return
        }

        val (firstErrorEditText, firstErrorValidationLayout) = firstErrorPair

        showKeyboardFor(firstErrorEditText)

        // The scroll offset is the negated bottom padding of the error label component, and the
        // other arguments are fixed.
        viewBinding.nsvEditPassword.scrollToChild(
            firstErrorValidationLayout,
            -viewBinding.editPasswordErrorLabelComponent.root.paddingBottom,
            ScrollTargetSide.START,
            true,
            0L,
        )
    }

    override fun onEditorAction(v: PasswordFieldLayout, actionId: Int): Boolean {
        // Only the confirm field handles the editor action, and only for IME_ACTION_DONE. Every
        // other field or action returns false.
        return when (v.id) {
            R.id.pflConfirmPassword -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard()
                    // Saving is gated on the button's enabled flag, which showContent sets from
                    // saveEnabled, so DONE cannot save a form that the button would refuse.
                    if (viewBinding.btnSave.isEnabled) {
                        viewModel.save()
                    }
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    override fun onTextChanged(v: PasswordFieldLayout, text: String) {
        // Each field runs the same steps in order. It marks the field as touched, feeds the text
        // to its validator rule, reads that rule's result with a non-null assertion, then copies
        // the text into formState. An id that matches none of the three fields is ignored.
        when (v.id) {
            R.id.pflCurrentPassword -> {
                viewModel.currentPasswordTouched.updateValue(true)
                viewModel.changePasswordValidator.currentPasswordRule.value = text
                viewModel.changePasswordValidator.currentPasswordResult.value!!
                viewModel.formState = viewModel.formState.copy(currentPassword = text)
            }
            R.id.pflNewPassword -> {
                viewModel.newPasswordTouched.updateValue(true)
                viewModel.changePasswordValidator.newPasswordRule.value = text
                viewModel.changePasswordValidator.newPasswordResult.value!!
                viewModel.formState = viewModel.formState.copy(newPassword = text)
            }
            R.id.pflConfirmPassword -> {
                viewModel.repeatNewPasswordTouched.updateValue(true)
                viewModel.changePasswordValidator.repeatNewPasswordRule.value = text
                viewModel.changePasswordValidator.repeatNewPasswordResult.value!!
                viewModel.formState = viewModel.formState.copy(confirmNewPassword = text)
            }
        }
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch.
        when (view?.id) {
            R.id.btnToolbarBack -> {
                if (viewModel.hasInput()) {
                    RegularDialogFragment.newInstance {
                        titleResId = R.string.unsaved_changes
                        descriptionResId = R.string.edit_password_exit_confirmation
                        topButtonResId = R.string.ok
                        bottomButtonResId = R.string.cancel
                        cancelable = false
                        paddingTop = resources.getDimensionPixelOffset(R.dimen.default_margin_2_5x)
                    }.show(childFragmentManager, dialogTag)
                } else {
                    handleDeepLinkBack()
                }
            }
            R.id.btnValidationErrorNextError -> {
                with(viewBinding) {
                    // Pairs are added in on-screen order (current, new, confirm). A field is
                    // included only when its error icon LiveData holds true, and a null value
                    // counts as no error.
                    val editTextAndValidationLayoutList =
                        mutableListOf<Pair<EditText, ValidationLayout>>()

                    if (viewModel.isCurrentPasswordErrorIconVisibleLiveData.value == true) {
                        editTextAndValidationLayoutList.add(
                            Pair(
                                pflCurrentPassword.editText,
                                vlCurrentPassword,
                            ),
                        )
                    }
                    if (viewModel.isNewPasswordErrorIconVisibleLiveData.value == true) {
                        editTextAndValidationLayoutList.add(
                            Pair(
                                pflNewPassword.editText,
                                vlNewPassword,
                            ),
                        )
                    }
                    if (viewModel.isRepeatNewPasswordErrorIconVisibleLiveData.value == true) {
                        editTextAndValidationLayoutList.add(
                            Pair(
                                pflConfirmPassword.editText,
                                vlConfirmPassword,
                            ),
                        )
                    }

                    if (editTextAndValidationLayoutList.isNotEmpty()) {
                        val currentFocusValidationLayout = this@EditPasswordFragment.activity?.currentFocus
                        // When the only error is already the focused field, it is shown again
                        // rather than moving focus anywhere else.
                        if (editTextAndValidationLayoutList.size == 1 &&
                            editTextAndValidationLayoutList.firstOrNull()?.first == currentFocusValidationLayout
                        ) {
                            scrollToFirstError(editTextAndValidationLayoutList.firstOrNull())
                            return
                        }
                        // Jump to the error after the focused field, wrapping around to the first one
                        with(editTextAndValidationLayoutList) {
                            // The target is the error after the focused field, wrapping to the
                            // first. With errors on current and confirm and focus on current, the
                            // index is 0, plus 1 gives 1, so the target is confirm. With focus on
                            // confirm, the index is 2 and getOrNull returns null, so the target
                            // falls back to current. With focus elsewhere, indexOfFirst gives -1,
                            // plus 1 gives 0, so the target is current.
                            scrollToFirstError(
                                getOrNull(indexOfFirst { it.first == currentFocusValidationLayout } + 1)
                                    ?: firstOrNull(),
                            )
                        }
                        return
                    }
                }
            }
            R.id.btnSave -> {
                // The keyboard is closed before saving, the same as the DONE path.
                hideKeyboard()
                viewModel.save()
            }
        }
    }
}
