/*
 * Runs a sign-in screen. It mirrors view-model LiveData and LoginState into the email and password
 * fields, their error icons and a global error label. It also sends typing, focus loss, keyboard
 * actions and clicks back to the view model. Email edits arrive through a DispatchingTextWatcher,
 * and password edits through the PasswordFieldListener callbacks, which validate the text and copy
 * it into the state. Once the state reports AUTHENTICATED status, showContent calls
 * handleDeepLinkBack.
 */
package com.zenrelin.login

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.zenrelin.R
import com.zenrelin.login.databinding.FragmentLoginBinding
import com.zenrelin.ui.ext.ScrollTargetSide
import com.zenrelin.ui.ext.handleDeepLinkBack
import com.zenrelin.ui.ext.hideKeyboard
import com.zenrelin.ui.ext.scrollToChild
import com.zenrelin.ui.ext.setOnFocusLostListener
import com.zenrelin.ui.ext.setThrottledClickListeners
import com.zenrelin.ui.ext.showKeyboardFor
import com.zenrelin.ui.ext.viewBindingInflate
import com.zenrelin.ui.fragments.ObservingViewBindingFragment
import com.zenrelin.ui.view.PasswordFieldLayout
import com.zenrelin.ui.view.PasswordFieldListener
import com.zenrelin.ui.viewModels.setLiveValue
import app.ui.listeners.DispatchingTextWatcher
import viewstate.ErrorMessage
import org.koin.androidx.viewmodel.ext.android.viewModel
import text.EditableText

class LoginFragment :
    ObservingViewBindingFragment<LoginState, FragmentLoginBinding>(),
    PasswordFieldListener,
    View.OnClickListener {

    override val viewBinding: FragmentLoginBinding by viewBindingInflate()
    override val viewModel: LoginViewModel by viewModel()

    override fun onViewReadyExtra() {
        // Each observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.isGlobalErrorLabelVisible.observe(viewLifecycleOwner) { viewBinding.signInErrorLabelComponent.root.isVisible = it }

        viewModel.isEmailErrorIconVisible.observe(viewLifecycleOwner) { viewBinding.vlSignInEmail.errorIconVisible = it }
        viewModel.emailErrorMessage.observe(viewLifecycleOwner) { viewBinding.vlSignInEmail.error = it }

        viewModel.isPasswordErrorIconVisible.observe(viewLifecycleOwner) { viewBinding.vlSignInPassword.errorIconVisible = it }
        viewModel.passwordErrorMessage.observe(viewLifecycleOwner) { viewBinding.vlSignInPassword.error = it }
    }

    override fun onViewReady() {
        // Only the start and end padding change; the label keeps its own top and bottom padding.
        val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.default_margin_2x)
        with(viewBinding.signInErrorLabelComponent.root) {
            setPaddingRelative(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
        }
        val btnNextError = viewBinding.signInErrorLabelComponent.root.findViewById<View>(R.id.btnValidationErrorNextError)

        // All four views share this fragment's onClick, which dispatches on the view id.
        setThrottledClickListeners(this, btnNextError, viewBinding.btnToolbarBack, viewBinding.btnLogin, viewBinding.btnForgotPassword)

        viewBinding.etxtSignInEmail.addTextChangedListener(DispatchingTextWatcher(2, this))

        // A field's error is only allowed to show after the field first loses focus.
        viewBinding.etxtSignInEmail.setOnFocusLostListener(viewModel::setEmailFieldCanShowError)

        viewBinding.pflSignInPassword.listeners = this
        viewBinding.pflSignInPassword.editText.setOnFocusLostListener(viewModel::setPasswordFieldCanShowError)
    }

    override fun showContent(content: LoginState) = with(viewBinding) {
        loading.hide()

        // Text is written only when it differs from the state. Writing identical text would still
        // move the cursor and fire the text listeners again, which would feed back into the state.
        if (content.email != EditableText.asString(viewBinding.etxtSignInEmail.text)) {
            viewBinding.etxtSignInEmail.setText(content.email)
        }
        if (content.password != viewBinding.pflSignInPassword.text) {
            viewBinding.pflSignInPassword.text = content.password
        }

        btnLogin.isEnabled = content.enabled

        // This runs on every render that carries AUTHENTICATED, not only the first.
        if (content.status == LoginViewModel.AuthenticationStatus.AUTHENTICATED) {
            handleDeepLinkBack()
        }
    }

    override fun hideLoading() {
        viewBinding.loading.hide()
    }

    override fun showLoading() {
        viewBinding.loading.show()
    }

    /**
     * The error message is ignored, and authentication simply runs again.
     */
    override fun retry(message: ErrorMessage) {
        viewModel.authenticate()
    }

    /**
     * In the pair, the first view gets focus and the keyboard, and the second view is the one
     * scrolled into place. A null target does nothing.
     */
    fun scrollToInvalidField(target: Pair<View, View>?): Unit = with(viewBinding) {
        if (target == null) return

        val (targetView, targetTitle) = target

        showKeyboardFor(targetView)

        nsvLogin.scrollToChild(
            targetTitle,
            marginAdjust = signInErrorLabelComponent.root.let { it.height - it.paddingBottom },
            scrollTargetSide = ScrollTargetSide.START,
        )
    }

    override fun onEditorAction(
        v: PasswordFieldLayout,
        actionId: Int,
    ): Boolean = when (actionId) {
        // Only the Done action is consumed. Authentication runs only if the login button is
        // enabled, so the keyboard follows the same rule as the button.
        EditorInfo.IME_ACTION_DONE -> {
            hideKeyboard()
            if (viewBinding.btnLogin.isEnabled) viewModel.authenticate()
            true
        }

        else -> false
    }

    override fun onTextChanged(
        v: PasswordFieldLayout,
        text: String,
    ) {
        with(viewModel) {
            // The first keystroke enables password errors; after that the text is validated and
            // then copied into the state.
            showPasswordErrors.setLiveValue(true)
            passwordValidator.validate(text)
            setState(loginState.copy(password = text))
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnToolbarBack -> handleDeepLinkBack()
            R.id.btnValidationErrorNextError -> {
                // Email is added before password, which sets the cycling order.
                val invalidFields = ArrayList<Pair<View, View>>()

                if (viewModel.isEmailErrorIconVisible.value == true) {
                    invalidFields += viewBinding.etxtSignInEmail to viewBinding.vlSignInEmail
                }
                if (viewModel.isPasswordErrorIconVisible.value == true) {
                    invalidFields += viewBinding.pflSignInPassword.editText to viewBinding.vlSignInPassword
                }

                if (invalidFields.isNotEmpty()) {
                    val currentFocus = activity?.currentFocus
                    val nextFieldToFocus = if (invalidFields.size == 1 && invalidFields.firstOrNull()?.first == currentFocus) {
                        invalidFields.firstOrNull()
                    } else {
                        // The search moves to the field after the focused one. If no listed field
                        // has focus, indexOfFirst gives -1, so index 0 is used. Past the end the
                        // lookup gives null and wraps to the first field. For example, with both
                        // fields invalid and focus on the password, index 2 is null, so the email
                        // field is chosen.
                        invalidFields.getOrNull(invalidFields.indexOfFirst { it.first == currentFocus } + 1)
                            ?: invalidFields.firstOrNull()
                    }

                    scrollToInvalidField(nextFieldToFocus)
                }
            }
            R.id.btnLogin -> {
                hideKeyboard()
                viewModel.authenticate()
            }
            R.id.btnForgotPassword -> {
                // The navigation action is given an empty Bundle as its arguments.
                val args = Bundle()
                hideKeyboard()
                findNavController().navigate(R.id.action_loginFragment_to_forgotPasswordFragment, args)
            }
        }
    }
}
