/*
 * Screen for requesting a password reset by e-mail. Edits to the text field and the keyboard's
 * Done action go to the view model, which publishes a ForgotPasswordState that showContent renders
 * back into the field and the button. The error icon and message come from separate live data
 * bound in onViewReadyExtra. A DONE submission status opens a success dialog; confirming that
 * dialog leaves the screen, while confirming the retryable error dialog sends the request again.
 */
package com.zenrelin.login

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import com.zenrelin.R
import com.zenrelin.login.databinding.FragmentForgotPasswordBinding
import com.zenrelin.ui.dialog.RegularDialogFragment
import com.zenrelin.ui.dialog.base.BaseDialogFragment
import com.zenrelin.ui.ext.handleDeepLinkBack
import com.zenrelin.ui.ext.hideKeyboard
import com.zenrelin.ui.ext.setOnClickListeners
import com.zenrelin.ui.ext.setOnFocusLostListener
import com.zenrelin.ui.ext.viewBindingInflate
import com.zenrelin.ui.fragments.ObservingViewBindingFragment
import com.zenrelin.ui.dialog.RegularDialogFragment.Companion.newInstance
import buttons.DialogButton
import buttons.DialogButtonType
import dialogs.DialogConfirmed
import dialogs.DialogStateHolder
import org.koin.androidx.viewmodel.ext.android.viewModel
import strings.toStringOrNull

class ForgotPasswordFragment :
    ObservingViewBindingFragment<ForgotPasswordState, FragmentForgotPasswordBinding>(),
    View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Links the success dialog shown in showContent to the check in onDialogDismissed.
     */
    private val emailSentDialogTag = "emailSentDialogTag"

    override val viewBinding: FragmentForgotPasswordBinding by viewBindingInflate<FragmentForgotPasswordBinding>()
    override val viewModel: ForgotPasswordViewModel by viewModel<ForgotPasswordViewModel>()

    override fun onDialogButtonClicked(
        dialogFragment: DialogFragment,
        dialogType: DialogStateHolder,
        button: DialogButton,
        extra: Any?,
    ) {
        super.onDialogButtonClicked(dialogFragment, dialogType, button, extra)

        // Only the positive button of the dialog tagged with the inherited retryableErrorDialogTag
        // sends a new reset request.
        if (dialogType is DialogConfirmed &&
            dialogFragment.tag == retryableErrorDialogTag &&
            button == DialogButtonType.POSITIVE
        ) {
            viewModel.requestPasswordReset()
        }
    }

    override fun onDialogDismissed(
        dialogFragment: BaseDialogFragment<*, *, *, *>?,
        dialogType: DialogStateHolder,
        extra: Any?,
    ) {
        // Leaves the screen only when the confirmed dialog is the success dialog.
        if (dialogType is DialogConfirmed && dialogFragment?.tag == emailSentDialogTag
        ) {
            handleDeepLinkBack()
        }
    }

    override fun onViewReadyExtra() {
        // The view's property setters are the observers, so each new value goes straight into the
        // input view while the view lifecycle lasts.
        viewModel.emailErrorIconVisible.observe(
            viewLifecycleOwner,
            (viewBinding.vlForgotPasswordEmail::errorIconVisible)::set
        )

        viewModel.emailErrorMessage.observe(
            viewLifecycleOwner,
            (viewBinding.vlForgotPasswordEmail::error)::set
        )
    }

    override fun onViewReady() {
        with(viewBinding) {
            setOnClickListeners(this@ForgotPasswordFragment, btnToolbarBack, btnPasswordReset)

            with(etxtForgotPasswordEmail) {
                // Each edit goes to the view model, which later echoes it back through
                // showContent.
                doAfterTextChanged { viewModel.setEmail(it.toStringOrNull()) }
                setOnFocusLostListener(viewModel::setEmailFieldCanShowError)
                setOnEditorActionListener(this@ForgotPasswordFragment)
            }
        }
    }

    override fun showLoading() {
        viewBinding.loading.show()
    }

    override fun hideLoading() {
        viewBinding.loading.hide()
    }

    override fun showContent(content: ForgotPasswordState) {
        with(viewBinding) {
            loading.hide()

            // Text is written only when it differs, because setText fires doAfterTextChanged,
            // which calls setEmail and produces a new state. For example, typing "a" yields a
            // state with email "a" that equals the field, so nothing is rewritten and the cursor
            // stays in place.
            val previousEmail: String? = etxtForgotPasswordEmail.text.toStringOrNull()
            val email = content.email
            if (email != previousEmail) {
                etxtForgotPasswordEmail.setText(email)
            }

            btnPasswordReset.isEnabled = content.enabled
        }

        // Runs on every content state with status DONE, and the dialog message includes the
        // submitted address.
        if (content.submissionStatus == ForgotPasswordViewModel.SubmissionStatus.DONE) {
            RegularDialogFragment.newInstance {
                titleResId = R.string.forgot_password_success_title

                descriptionText = getString(R.string.forgot_password_success_message, content.email)

                topButtonResId = R.string.ok

                cancelable = false
                paddingTop = resources.getDimensionPixelOffset(R.dimen.default_margin_2_5x)
            }.show(childFragmentManager, emailSentDialogTag)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnToolbarBack -> {
                handleDeepLinkBack()
            }
            R.id.btnPasswordReset -> {
                hideKeyboard()
                viewModel.requestPasswordReset()
            }
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Done submits only while the button is enabled, matching a tap on it, and returns true to
        // consume the action. Any other action returns false so that default handling applies.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard()
            if (viewBinding.btnPasswordReset.isEnabled) {
                viewModel.requestPasswordReset()
            }
            return true
        }

        return false
    }
}
