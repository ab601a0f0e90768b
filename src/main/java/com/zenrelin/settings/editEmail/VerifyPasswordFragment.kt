/*
 * Screen where the password is re-entered before the email is changed. It forwards typing, the
 * keyboard Done key and Next taps to the view model, and it renders the view model's state. Typed
 * text goes through onTextChanged to onPasswordChanged and comes back in showContent, which writes
 * the field only when the text differs. Next and Done both call checkPassword, and once the state
 * reaches DONE the screen navigates to the new-email step. The error message and error icon are
 * bound separately through their own live data.
 */
package com.zenrelin.settings.editEmail

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.ActionOnlyNavDirections
import com.zenrelin.R
import com.zenrelin.settings.databinding.FragmentVerifyPasswordBinding
import com.zenrelin.ui.ext.ViewBindingDelegate
import com.zenrelin.ui.ext.handleDeepLinkBack
import com.zenrelin.ui.ext.setInvisible
import com.zenrelin.ui.ext.show
import com.zenrelin.ui.ext.hideKeyboard
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.ui.ext.setOnFocusLostListener
import com.zenrelin.ui.ext.setThrottledClickListeners
import com.zenrelin.ui.fragments.ObservingViewBindingFragment
import com.zenrelin.ui.view.PasswordFieldLayout
import com.zenrelin.ui.view.PasswordFieldListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewstate.ErrorMessage
import kotlin.reflect.full.functions

class VerifyPasswordFragment : ObservingViewBindingFragment<VerifyPasswordState, FragmentVerifyPasswordBinding>(),
    PasswordFieldListener, View.OnClickListener {

    // the binding's static inflate(inflater, container, attachToParent) is looked up by reflection
    override val viewBinding: FragmentVerifyPasswordBinding by ViewBindingDelegate(
        this,
        FragmentVerifyPasswordBinding::class
    ) { inflater, container, attachToParent ->
        FragmentVerifyPasswordBinding::class.functions
            .first { it.name == "inflate" && it.parameters.size == 3 }
            .call(inflater, container, attachToParent) as FragmentVerifyPasswordBinding
    }

    /**
     * Resolved through Koin and scoped to this fragment.
     */
    override val viewModel by viewModel<VerifyPasswordViewModel>()

    /**
     * Lazy because getString needs an attached context; showContent fills it with the current
     * email.
     */
    private val formatVerifyPassword by lazy { getString(R.string.format_verify_password_description) }

    override fun onViewReadyExtra() {
        observeLaunchDestination(R.id.graph_login)
        // Observers are tied to viewLifecycleOwner, so they stop with the view and aren't
        // duplicated when the view is recreated.
        viewModel.isPasswordErrorIconVisibleLiveData
            .observe(viewLifecycleOwner, viewBinding.vlVerifyPassword::errorIconVisible::set)
        viewModel.passwordErrorMessageLiveData
            .observe(viewLifecycleOwner, viewBinding.vlVerifyPassword::error::set)
    }

    override fun onViewReady() {
        with(viewBinding) {
            // Both buttons route to this fragment's onClick, with throttling against rapid
            // repeated taps.
            setThrottledClickListeners(this@VerifyPasswordFragment, btnToolbarBack, btnVerifyPasswordNext)
            pflVerifyPassword.listeners = this@VerifyPasswordFragment

            pflVerifyPassword.editText.setOnFocusLostListener(viewModel::setPasswordFieldCanShowError)
        }
    }

    override fun showContent(content: VerifyPasswordState) = viewBinding.run {
        loading.setInvisible()

        btnVerifyPasswordNext.isEnabled = content.nextEnabled

        // A null or empty email leaves the description as it was, instead of formatting it with
        // nothing.
        if (!content.email.isNullOrEmpty()) {
            verifyPasswordDescription.text = String.format(formatVerifyPassword, content.email)
        }

        // Writing only on a difference avoids pushing the text the field already holds back into
        // it, which would echo the user's own typing.
        if (pflVerifyPassword.text != content.password) {
            pflVerifyPassword.text = content.password
        }

        // DONE navigates once: the form goes back to IN_PROGRESS, so the state that a view made
        // again on the way back gets does not navigate again.
        if (content.formStatus == VerifyPasswordViewModel.FormStatus.DONE) {
            viewModel.state = content.copy(formStatus = VerifyPasswordViewModel.FormStatus.IN_PROGRESS)
            navigateToDirection(
                ActionOnlyNavDirections(R.id.action_verifyPasswordFragment_to_newEmailFragment)
            )
        }
    }

    override fun hideLoading() = viewBinding.loading.setInvisible()

    override fun showLoading() = viewBinding.loading.show()

    /**
     * Any retried error reruns the password check, whatever the message was.
     */
    override fun retry(message: ErrorMessage) = viewModel.checkPassword()

    /**
     * Only the Done action is consumed; other actions return false so that default handling
     * applies.
     */
    override fun onEditorAction(v: PasswordFieldLayout, actionId: Int): Boolean = if (actionId == EditorInfo.IME_ACTION_DONE) {
        hideKeyboard()
        // Uses the button's enabled flag, so Done follows the same non-empty-password rule as
        // Next; the keyboard is hidden either way.
        if (viewBinding.btnVerifyPasswordNext.isEnabled) viewModel.checkPassword()
        true
    } else false

    override fun onTextChanged(v: PasswordFieldLayout, text: String) = viewModel.onPasswordChanged(text)

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnToolbarBack -> handleDeepLinkBack()
            R.id.btnVerifyPasswordNext -> {
                // Hides the keyboard first, matching the Done key path.
                hideKeyboard()
                viewModel.checkPassword()
            }
        }
    }
}
