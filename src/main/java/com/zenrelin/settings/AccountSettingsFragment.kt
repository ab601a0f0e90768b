/*
 * Runs the account settings screen: it shows the stored first name, last name, email and masked
 * password, and lets the user edit the two names, save, delete the account or move on to the email
 * and password edit screens. Typed names go into the view model on each change, and losing focus
 * lets that field show its error. View model LiveData then drives the error icons, messages and
 * the global error label. showContent writes state back into the fields only where it differs from
 * what is on screen. Back press and the toolbar back button leave at once when nothing changed;
 * otherwise they open an unsaved-changes dialog.
 */
package com.zenrelin.settings

import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.navigation.ActionOnlyNavDirections
import com.zenrelin.R
import com.zenrelin.settings.databinding.FragmentAccountSettingsBinding
import com.zenrelin.ui.dialog.RegularDialogFragment
import com.zenrelin.ui.ext.HapticFeedbackType
import com.zenrelin.ui.ext.ScrollTargetSide
import com.zenrelin.ui.ext.ViewBindingDelegate
import com.zenrelin.ui.ext.hideKeyboard
import com.zenrelin.ui.ext.navigateBack
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.ui.ext.navigateUp
import com.zenrelin.ui.ext.performViewHaptic
import com.zenrelin.ui.ext.scrollToChild
import com.zenrelin.ui.ext.setOnClick
import com.zenrelin.ui.ext.setOnFocusLostListener
import com.zenrelin.ui.ext.setThrottledClickListeners
import com.zenrelin.ui.ext.showKeyboardFor
import com.zenrelin.ui.fragments.ObservingViewBindingFragment
import buttons.DialogButton
import buttons.DialogButtonType
import dialogs.DialogConfirmed
import dialogs.DialogStateHolder
import viewstate.ErrorMessage
import org.koin.androidx.viewmodel.ext.android.viewModel
import text.EditableText

/**
 * Implements View.OnClickListener so that setThrottledClickListeners can route all four buttons to
 * the single onClick below.
 */
class AccountSettingsFragment :
    ObservingViewBindingFragment<AccountSettingsState, FragmentAccountSettingsBinding>(),
    View.OnClickListener {
    override val viewBinding: FragmentAccountSettingsBinding by ViewBindingDelegate(
        this,
        FragmentAccountSettingsBinding::class
    ) { inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean ->
        FragmentAccountSettingsBinding.inflate(inflater, container, attachToParent)
    }
    override val viewModel: AccountSettingsViewModel by viewModel()

    /**
     * The parent class handles the click first. Only a positive button on a DialogConfirmed dialog
     * navigates up; any other dialog or button does nothing more here.
     */
    override fun onDialogButtonClicked(
        fragment: DialogFragment, dialogType: DialogStateHolder,
        button: DialogButton, data: Any?
    ) {
        super.onDialogButtonClicked(fragment, dialogType, button, data)
        if (dialogType is DialogConfirmed && button == DialogButtonType.POSITIVE) {
            navigateUp()
        }
    }

    override fun onViewReadyExtra() {
        observeLaunchDestination(R.id.graph_login)
        val accountSettingErrorLabelComponent = viewBinding.accountSettingErrorLabelComponent.root
        // The bound setter reference passes each emitted Boolean straight to the label's
        // isVisible, so the observer needs no lambda. The same pattern wires each name field's
        // error icon and message below.
        viewModel.globalErrorLabelVisible.observe(
            viewLifecycleOwner,
            (accountSettingErrorLabelComponent::isVisible)::set
        )
        val vlAccountSettingFirstName = viewBinding.vlAccountSettingFirstName
        viewModel.firstNameErrorIconVisible.observe(
            viewLifecycleOwner,
            (vlAccountSettingFirstName::errorIconVisible)::set
        )
        viewModel.firstNameErrorMessage.observe(
            viewLifecycleOwner,
            (vlAccountSettingFirstName::error)::set
        )
        val vlAccountSettingLastName = viewBinding.vlAccountSettingLastName
        viewModel.lastNameErrorIconVisible.observe(
            viewLifecycleOwner,
            (vlAccountSettingLastName::errorIconVisible)::set
        )
        viewModel.lastNameErrorMessage.observe(
            viewLifecycleOwner,
            (vlAccountSettingLastName::error)::set
        )
    }

    override fun onViewReady() {
        val binding: FragmentAccountSettingsBinding = viewBinding
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        // navigateBack runs only on the no-changes path of confirmDiscardEdits.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            confirmDiscardEdits { navigateBack(this@AccountSettingsFragment) }
        }
        setThrottledClickListeners(
            this, binding.btnToolbarBack,
            binding.accountSettingErrorLabelComponent.btnValidationErrorNextError,
            binding.btnSave, binding.btnDeleteAccount
        )
        // Each edit replaces the whole first name in the view model. The same pattern applies to
        // the last name.
        binding.etxtAccountSettingFirstName.doAfterTextChanged {
            viewModel.firstName = EditableText.asString(it)
        }
        // The view model is told when the field loses focus, which governs whether its error may
        // be shown.
        binding.etxtAccountSettingFirstName.setOnFocusLostListener(
            viewModel::setFirstNameFieldCanShowError
        )
        binding.etxtAccountSettingLastName.doAfterTextChanged {
            viewModel.lastName = EditableText.asString(it)
        }
        binding.etxtAccountSettingLastName.setOnFocusLostListener(
            viewModel::setLastNameFieldCanShowError
        )
        binding.btnAccountSettingEmailEdit.setOnClick {
            navigateToDirection(
                ActionOnlyNavDirections(R.id.action_accountSettingsFragment_to_verifyPasswordFragment)
            )
        }
        binding.btnAccountSettingPasswordEdit.setOnClick {
            navigateToDirection(
                ActionOnlyNavDirections(R.id.action_accountSettingsFragment_to_editPasswordFragment)
            )
        }
        // Masks the password text with dots.
        binding.txtAccountSettingPassword.transformationMethod = PasswordTransformationMethod()
    }

    /**
     * Each field is rewritten only when its text differs from the state. This check matters
     * because setText triggers doAfterTextChanged, which would push the value back into the view
     * model and move the cursor. For example, if the user typed "Ann" and the state holds "Ann",
     * the field is left untouched.
     */
    override fun showContent(content: AccountSettingsState) {
        val binding: FragmentAccountSettingsBinding = viewBinding
        binding.loading.hide()
        binding.btnSave.setEnabled(content.saveEnabled)

        val firstNameForm: String? = EditableText.asString(binding.etxtAccountSettingFirstName.getText())
        val firstName: String? = content.firstName
        if (firstName != firstNameForm) {
            binding.etxtAccountSettingFirstName.setText(firstName)
            // The hint is set to the same value, so it shows the stored name once the field is
            // cleared.
            binding.etxtAccountSettingFirstName.setHint(firstName)
        }
        val lastNameForm: String? = EditableText.asString(binding.etxtAccountSettingLastName.getText())
        val lastName: String? = content.lastName
        if (lastName != lastNameForm) {
            binding.etxtAccountSettingLastName.setText(lastName)
            binding.etxtAccountSettingLastName.setHint(lastName)
        }
        val emailForm: String? = EditableText.asString(binding.txtAccountSettingEmail.getText())
        val email: String? = content.email
        if (email != emailForm) {
            binding.txtAccountSettingEmail.setText(email)
            binding.txtAccountSettingEmail.setHint(email)
        }
        val passForm: String? = EditableText.asString(binding.txtAccountSettingPassword.getText())
        val password: String? = content.password
        if (password != passForm) {
            // No hint is set here, unlike the other fields, so a cleared password field shows
            // nothing.
            binding.txtAccountSettingPassword.setText(password)
        }
    }

    override fun hideLoading() {
        viewBinding.loading.hide()
    }

    override fun showLoading() {
        viewBinding.loading.show()
    }

    /**
     * The ErrorMessage is ignored; every retry repeats save.
     */
    override fun retry(message: ErrorMessage) {
        viewModel.save()
    }

    /**
     * A name counts as unchanged when it is null in the state or equals the pending one. For
     * example, if the state has first name "Ann", pending first name "Ann" and last name null,
     * navigate runs. If the first name is "Anna" against "Ann", the dialog opens instead and
     * navigate is not called.
     */
    fun confirmDiscardEdits(navigate: () -> Unit) {
        val state = viewModel.state
        val firstName = state.firstName
        // Leave without asking when neither name differs from the stored one
        if (firstName == null || firstName == viewModel.pending?.firstName) {
            val lastName = state.lastName
            if (lastName == null || lastName == viewModel.pending?.lastName) {
                navigate()
                return
            }
        }
        view?.performViewHaptic(HapticFeedbackType.IMPACT)
        val fragment: DialogFragment =
            RegularDialogFragment.newInstance {
                titleResId = R.string.unsaved_changes
                descriptionResId = R.string.discard_edits_warning_message
                topButtonResId = R.string.exit
                bottomButtonResId = R.string.cancel
                // The dialog cannot be dismissed by tapping outside it, so the user must pick one
                // of its two buttons.
                cancelable = false
                paddingTop = resources.getDimensionPixelOffset(R.dimen.default_margin_2_5x)
            }
        fragment.show(childFragmentManager, null)
    }

    /**
     * A null pair does nothing. Otherwise the pair is the field to focus and the view to scroll
     * to, in that order.
     */
    fun scrollToInvalidField(viewPair: Pair<View, View>?) {
        val binding: FragmentAccountSettingsBinding = viewBinding
        if (viewPair == null) return
        val (invalidField, errorLabel) = viewPair
        showKeyboardFor(invalidField)
        // Scrolls to the error label, offset by the negative of the error label component's bottom
        // padding, animated and with no delay.
        binding.nsvAccountSetting.scrollToChild(
            errorLabel,
            -binding.accountSettingErrorLabelComponent.root.paddingBottom,
            ScrollTargetSide.START,
            true,
            0L,
        )
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnToolbarBack -> confirmDiscardEdits(this::navigateUp)
            // Builds the fields that have errors, first name before last name, then cycles to the
            // one after the focused field. With both in error, focus on the first name scrolls to
            // the last name. Focus on the last name gives getOrNull(2), which is null, so it wraps
            // to the first. With no error field focused, the index is -1, so index 0 is used.
            R.id.btnValidationErrorNextError -> {
                val binding: FragmentAccountSettingsBinding = viewBinding
                val firstValidationErrorPair: MutableList<Pair<View, View>> = mutableListOf()
                if (viewModel.firstNameErrorIconVisible.value == true) {
                    firstValidationErrorPair.add(
                        Pair(
                            binding.etxtAccountSettingFirstName,
                            binding.vlAccountSettingFirstName
                        )
                    )
                }
                if (viewModel.lastNameErrorIconVisible.value == true) {
                    firstValidationErrorPair.add(
                        Pair(
                            binding.etxtAccountSettingLastName,
                            binding.vlAccountSettingLastName
                        )
                    )
                }
                if (firstValidationErrorPair.isNotEmpty()) {
                    val focused = activity?.currentFocus
                    // A lone invalid field that already has focus is simply scrolled to again.
                    if (firstValidationErrorPair.size == 1 &&
                        firstValidationErrorPair.firstOrNull()?.first == focused
                    ) {
                        scrollToInvalidField(firstValidationErrorPair.firstOrNull())
                        return
                    }
                    val focusedIndex = firstValidationErrorPair.indexOfFirst { it.first == focused }
                    scrollToInvalidField(
                        firstValidationErrorPair.getOrNull(focusedIndex + 1)
                            ?: firstValidationErrorPair.firstOrNull()
                    )
                    return
                }
            }
            R.id.btnSave -> {
                // The keyboard is hidden before saving.
                hideKeyboard()
                view.performViewHaptic(HapticFeedbackType.SELECTION)
                viewModel.save()
            }
            R.id.btnDeleteAccount -> {
                activity?.let { activity ->
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.delete_account)
                        .setMessage(R.string.are_you_sure_you_want_to_delete_)
                        .setPositiveButton(R.string.cancel, null)
                        .setNegativeButton(R.string.delete, DeleteAccountClickListener(this))
                        .show()
                }
            }
        }
    }
}
