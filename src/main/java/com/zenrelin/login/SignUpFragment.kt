/*
 * Runs the sign-up screen, keeping the form's fields and checkboxes in step with SignUpViewModel
 * both ways. onViewReady wires the input listeners and links, and onViewReadyExtra binds the view
 * model's error LiveData to the validation layouts. User edits are pushed into the view model as
 * copies of signUpState with one field changed. showContent writes incoming state back to a view
 * only where it differs, and leaves the screen once the status is AUTHENTICATED. The error label's
 * next-error button cycles focus through the fields whose error icons are showing.
 */
package com.zenrelin.login

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import checkable.OnCheckedChangeListener
import com.zenrelin.R
import com.zenrelin.login.databinding.FragmentSignupBinding
import com.zenrelin.ui.ext.ScrollTargetSide
import com.zenrelin.ui.ext.ViewBindingDelegate
import com.zenrelin.ui.ext.handleDeepLinkBack
import com.zenrelin.ui.ext.hideKeyboard
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.ui.ext.scrollToChild
import com.zenrelin.ui.ext.setOnClickListeners
import com.zenrelin.ui.ext.setOnFocusLostListener
import com.zenrelin.ui.ext.showKeyboardFor
import com.zenrelin.ui.fragments.ObservingViewBindingFragment
import com.zenrelin.ui.view.PasswordFieldLayout
import com.zenrelin.ui.view.PasswordFieldListener
import com.zenrelin.ui.viewModels.updateValue
import viewstate.ErrorMessage
import org.koin.androidx.viewmodel.ext.android.viewModel
import text.asString
import ui.text.LinkTouchListener

/**
 * A simple [Fragment] subclass.
 */
class SignUpFragment : ObservingViewBindingFragment<SignUpState, FragmentSignupBinding>(),
    PasswordFieldListener, OnCheckedChangeListener, View.OnClickListener {
    /**
     * Resolved lazily through Koin, so it is first created on first access from a lifecycle
     * callback.
     */
    override val viewModel: SignUpViewModel by viewModel()

    // The binding's static inflate(LayoutInflater, ViewGroup, Boolean) is looked up by reflection
    override val viewBinding: FragmentSignupBinding by ViewBindingDelegate(
        this,
        FragmentSignupBinding::class
    ) { inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean ->
        FragmentSignupBinding::class.members
            .first { it.name == "inflate" && it.parameters.size == 3 }
            .call(inflater, container, attachToParent) as FragmentSignupBinding
    }

    /**
     * Wires listeners and links; every error display is bound separately in onViewReadyExtra.
     */
    override fun onViewReady() {
        with(viewBinding) {
            // FIXME Do it in xml
            val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.default_margin_2x)
            // Only the start and end padding change; top and bottom keep the layout's values.
            signUpErrorLabelComponent.root.setPaddingRelative(
                horizontalPadding,
                signUpErrorLabelComponent.root.paddingTop,
                horizontalPadding,
                signUpErrorLabelComponent.root.paddingBottom,
            )
            // These three views share onClick, which tells them apart by id; the next-error button
            // lives inside the included error label, so it is found there by id.
            setOnClickListeners(
                this@SignUpFragment,
                btnToolbarBack,
                signUpErrorLabelComponent.root.findViewById<View>(R.id.btnValidationErrorNextError),
                btnSignUp
            )

            // Each text field gets its own watcher, numbered 0, 1 and 2 in on-screen order.
            etxtSignUpFirstName.addTextChangedListener(
                SignUpTextWatcher(
                    this@SignUpFragment,
                    0
                )
            )
            // The view model is told the field may show its error only once focus leaves it.
            etxtSignUpFirstName.setOnFocusLostListener(viewModel::setFirstNameFieldCanShowError)
            etxtSignUpLastName.addTextChangedListener(
                SignUpTextWatcher(
                    this@SignUpFragment,
                    1
                )
            )
            etxtSignUpLastName.setOnFocusLostListener(viewModel::setLastNameFieldCanShowError)
            etxtSignUpEmail.addTextChangedListener(
                SignUpTextWatcher(
                    this@SignUpFragment,
                    2
                )
            )
            etxtSignUpEmail.setOnFocusLostListener(viewModel::setEmailFieldCanShowError)

            // The password field reports through PasswordFieldListener instead of a watcher:
            // typing arrives in onTextChanged and the IME action arrives in onEditorAction.
            pflSignUpPassword.listeners = this@SignUpFragment
            pflSignUpPassword.editText.setOnFocusLostListener(viewModel::setPasswordFieldCanShowError)
            // Both checkboxes share onCheckedChanged, which picks the state flag by view id.
            cbSignUpTermsAndConditions.onCheckedChangeListener = this@SignUpFragment
            cbSignUpPrivacyPolicy.onCheckedChangeListener = this@SignUpFragment

            // Each link opens the web view fragment, passing the link's visible title and the URL
            // the view model holds.
            setClickableLink(txtSignUpTermsAndConditions, getString(R.string.terms_and_conditions)) {
                val action = SignUpFragmentDirections.actionSignUpFragmentToWebViewFragment(
                    getString(R.string.terms_and_conditions),
                    viewModel.termsAndConditionsUrl
                )
                navigateToDirection(action)
            }
            setClickableLink(txtSignUpPrivacyPolicy, getString(R.string.privacy_policy)) {
                val action = SignUpFragmentDirections.actionSignUpFragmentToWebViewFragment(
                    getString(R.string.privacy_policy),
                    viewModel.privacyPolicyUrl
                )
                navigateToDirection(action)
            }
        }
    }

    /**
     * Each LiveData value is passed straight to a view property's setter. Observing with
     * viewLifecycleOwner ties the observers to the view, not to the fragment.
     */
    override fun onViewReadyExtra() {
        with(viewModel) {
            isGlobalErrorLabelVisible.observe(
                viewLifecycleOwner,
                (viewBinding.signUpErrorLabelComponent.root::isVisible)::set
            )
            isFirstNameErrorIconVisible.observe(
                viewLifecycleOwner,
                (viewBinding.vlSignUpFirstName::errorIconVisible)::set
            )
            firstNameErrorMessage.observe(
                viewLifecycleOwner,
                (viewBinding.vlSignUpFirstName::error)::set
            )
            isLastNameErrorIconVisible.observe(
                viewLifecycleOwner,
                (viewBinding.vlSignUpLastName::errorIconVisible)::set
            )
            lastNameErrorMessage.observe(
                viewLifecycleOwner,
                (viewBinding.vlSignUpLastName::error)::set
            )
            isEmailErrorIconVisible.observe(
                viewLifecycleOwner,
                (viewBinding.vlSignUpEmail::errorIconVisible)::set
            )
            emailErrorMessage.observe(
                viewLifecycleOwner,
                (viewBinding.vlSignUpEmail::error)::set
            )
            isPasswordErrorIconVisible.observe(
                viewLifecycleOwner,
                (viewBinding.vlSignUpPassword::errorIconVisible)::set
            )
            passwordErrorMessage.observe(
                viewLifecycleOwner,
                (viewBinding.vlSignUpPassword::error)::set
            )
        }
    }

    /**
     * Copies the current state with only the toggled flag changed; clicks from any other id are
     * ignored.
     */
    override fun onCheckedChanged(compoundButton: View, isChecked: Boolean) {
        when (compoundButton.id) {
            R.id.cbSignUpTermsAndConditions -> {
                viewModel.setState(
                    viewModel.signUpState.copy(
                        isTermsAndConditionsChecked = isChecked
                    )
                )
            }
            R.id.cbSignUpPrivacyPolicy -> {
                viewModel.setState(
                    viewModel.signUpState.copy(
                        isPrivacyChecked = isChecked
                    )
                )
            }
        }
    }

    /**
     * Only the Done action is consumed. It closes the keyboard and submits, but only if the
     * sign-up button is enabled, so the IME cannot bypass the enabled rule. Any other action
     * returns false and is left to default handling.
     */
    override fun onEditorAction(v: PasswordFieldLayout, actionId: Int): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard()
            if (viewBinding.btnSignUp.isEnabled) {
                viewModel.signUp()
            }
            true
        } else {
            false
        }
    }

    /**
     * Unlike the other fields, which wait for focus loss, password errors become showable on the
     * first keystroke. The text is validated before it is stored in state.
     */
    override fun onTextChanged(v: PasswordFieldLayout, text: String) {
        viewModel.showPasswordErrors.updateValue(true)
        viewModel.passwordValidator.validate(text)
        viewModel.setState(
            viewModel.signUpState.copy(
                password = text
            )
        )
    }

    override fun showLoading() {
        viewBinding.loading.show()
    }

    override fun hideLoading() {
        viewBinding.loading.hide()
    }

    /**
     * The error message is ignored; a retry simply repeats the sign-up call.
     */
    override fun retry(message: ErrorMessage) {
        viewModel.signUp()
    }

    /**
     * Each view is written only when its value differs from state. Writing typed text back would
     * fire the text watchers again and reset the cursor.
     */
    override fun showContent(content: SignUpState) {
        with(viewBinding) {
            loading.hide()
            if (content.firstName != etxtSignUpFirstName.text.asString()) {
                etxtSignUpFirstName.setText(content.firstName)
            }
            if (content.lastName != etxtSignUpLastName.text.asString()) {
                etxtSignUpLastName.setText(content.lastName)
            }
            if (content.email != etxtSignUpEmail.text.asString()) {
                etxtSignUpEmail.setText(content.email)
            }
            if (content.password != pflSignUpPassword.text) {
                pflSignUpPassword.text = content.password
            }
            if (content.isPrivacyChecked != cbSignUpPrivacyPolicy.isChecked) {
                cbSignUpPrivacyPolicy.isChecked = content.isPrivacyChecked
            }
            if (content.isTermsAndConditionsChecked != cbSignUpTermsAndConditions.isChecked) {
                cbSignUpTermsAndConditions.isChecked = content.isTermsAndConditionsChecked
            }
            // The button's enabled flag comes only from state; onEditorAction relies on it as the
            // submit gate.
            btnSignUp.isEnabled = content.enabled

            // A successful sign-up leaves the screen the same way the toolbar back button does.
            if (content.status == SignUpViewModel.SignUpStatus.AUTHENTICATED) {
                handleDeepLinkBack()
            }
        }
    }

    override fun onClick(view: View?) {
        with(viewBinding) {
            when (view?.id) {
                R.id.btnToolbarBack -> {
                    handleDeepLinkBack()
                }

                // The candidate list follows screen order: first name, last name, email, then
                // password. Only fields whose error icon LiveData is exactly true are included, so
                // a null value counts as no error.
                R.id.btnValidationErrorNextError -> {
                    val validatedViews =
                        ArrayList<Pair<View, View>>().apply {
                            if (viewModel.isFirstNameErrorIconVisible.value == true) {
                                add(etxtSignUpFirstName to vlSignUpFirstName)
                            }
                            if (viewModel.isLastNameErrorIconVisible.value == true) {
                                add(etxtSignUpLastName to vlSignUpLastName)
                            }
                            if (viewModel.isEmailErrorIconVisible.value == true) {
                                add(etxtSignUpEmail to vlSignUpEmail)
                            }
                            if (viewModel.isPasswordErrorIconVisible.value == true) {
                                add(pflSignUpPassword.editText to vlSignUpPassword)
                            }
                        }
                    if (validatedViews.isNotEmpty()) {
                        val currentFocus = activity?.currentFocus
                        // A single error that already has focus is re-scrolled into view instead
                        // of being searched for.
                        if (validatedViews.size == 1 && validatedViews.firstOrNull()?.first == currentFocus) {
                            scrollToError(validatedViews.firstOrNull())
                            return
                        }
                        // Finds the focused field's slot and moves to the next one, wrapping to
                        // the first. With errors on first name and email and focus on first name,
                        // the index is 0 and email, at index 1, is next. With focus on email,
                        // getOrNull(2) is null, so it wraps to first name. With focus outside the
                        // list, the index is -1, so the first entry is chosen.
                        val currentFocusIndex = validatedViews.indexOfFirst {
                            it.first == currentFocus
                        }
                        scrollToError(validatedViews.getOrNull(currentFocusIndex + 1) ?: validatedViews.firstOrNull())
                    }
                }
                R.id.btnSignUp -> {
                    hideKeyboard()
                    viewModel.signUp()
                }
            }
        }
    }

    /**
     * A null pair does nothing. Otherwise the pair's first view gets the keyboard and its second
     * view, the validation layout, is scrolled to the start edge.
     */
    fun scrollToError(errorPair: Pair<View, View>?) {
        errorPair ?: return
        val (errorEditField, errorRootLayout) = errorPair
        with(viewBinding) {
            showKeyboardFor(errorEditField)
            // The scroll is adjusted by the error label's height minus its bottom padding.
            nsvSignUp.scrollToChild(
                errorRootLayout,
                marginAdjust = signUpErrorLabelComponent.root.height - signUpErrorLabelComponent.root.paddingBottom,
                ScrollTargetSide.START,
                true,
                0L
            )
        }
    }

    /**
     * Builds the agree sentence from the template with textToHighlight inserted, then makes only
     * that phrase clickable.
     */
    fun setClickableLink(
        textView: TextView,
        textToHighlight: String,
        listener: () -> Unit
    ) {
        val spannableString = SpannableStringBuilder(getString(R.string.i_agree_template, textToHighlight))
        try {
            // The first match in the formatted sentence gets the span. If the phrase is missing,
            // startIndex is -1, setSpan throws, and the catch below falls back to the unlinked
            // sentence.
            val startIndex = spannableString.indexOf(textToHighlight)
            val endIndex = startIndex + textToHighlight.length
            val clickableSpan = ClickableLinkSpan({ listener() }, textToHighlight, textView.context, 1)
            spannableString.setSpan(
                clickableSpan, startIndex, endIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            // The same value 1 is passed to both the span and the touch listener.
            textView.setOnTouchListener(LinkTouchListener(textView, 1))
            textView.text = spannableString
        } catch (e: Exception) {
            e.printStackTrace() // TODO what to do here?
            // The text is still shown without the link, so the sentence never stays blank.
            textView.text = spannableString
        }
    }
}
