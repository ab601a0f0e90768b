/*
 * Routes text edits from several screens through one TextWatcher, picking the behaviour by the
 * integer kind and casting target to the matching fragment or layout. Only afterTextChanged does
 * real work. The other two callbacks pass their arguments to private helpers whose when blocks end
 * in an empty else. Kinds 1 and 2 switch on error display, validate the email and store it by
 * copying the current state. Kind 3 hands the text to its view model. Kind 4 pushes only changed
 * text, and any other kind notifies the layout's listeners.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import com.zenrelin.login.ForgotPasswordFragment
import com.zenrelin.login.LoginFragment
import com.zenrelin.settings.editEmail.NewEmailFragment
import com.zenrelin.support.SupportMessageFragment
import com.zenrelin.ui.view.PasswordFieldLayout
import com.zenrelin.ui.viewModels.setLiveValue
import text.asString as toText

// FORGOT PASSWORD: 1
// LOGIN: 2
// UPDATE EMAIL: 3
// SUPPORT MESSAGE: 4
// PASSWORD FIELD LAYOUT: any other value
class DispatchingTextWatcher(
    val kind: Int,
    val target: Any,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        when (kind) {
            else -> onEditA(start, count, after, s)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (kind) {
            else -> onEditB(start, before, count, s)
        }
    }

    override fun afterTextChanged(s: Editable) {
        when (kind) {
            1 -> {
                // The cast throws ClassCastException if target is not the type that this kind
                // expects, so kind and target must be paired correctly when the watcher is built.
                val fragment = target as ForgotPasswordFragment
                val email = s.toText()
                // Error display is enabled on the first edit, before validation runs. The state
                // copy then replaces only the email and keeps every other field.
                fragment.viewModel.showErrors.setLiveValue(true)
                fragment.viewModel.emailValidator.validate(email)
                fragment.viewModel.setState(fragment.viewModel.state.copy(email = email))
            }

            2 -> {
                val fragment = target as LoginFragment
                val email = s.toText()
                fragment.viewModel.showEmailErrors.setLiveValue(true)
                fragment.viewModel.emailValidator.validate(email)
                fragment.viewModel.setState(fragment.viewModel.loginState.copy(email = email))
            }

            3 -> {
                val fragment = target as NewEmailFragment
                fragment.viewModel.onEmailChanged(s.toText())
            }

            4 -> {
                val fragment = target as SupportMessageFragment
                val viewModel = fragment.viewModel
                val message = s.toText()
                // Only push the text when it actually differs from the current value
                if (viewModel.messageLiveData.value != message) {
                    // The error flag is raised only on a real change, so setting the same text
                    // again leaves both the flag and the live value untouched.
                    viewModel.setMessageFieldCanShowError()
                    viewModel.messageLiveData.setLiveValue(message)
                }
            }

            else -> {
                val myLayout = target as PasswordFieldLayout
                // The layout's own text is passed rather than s. When listeners is null the safe
                // call skips the notification and nothing happens.
                myLayout.listeners?.onTextChanged(myLayout, myLayout.text)
            }
        }
    }

    private fun onEditA(start: Int, count: Int, after: Int, s: CharSequence) {
        when (kind) {
            else -> {}
        }
    }

    private fun onEditB(start: Int, before: Int, count: Int, s: CharSequence) {
        when (kind) {
            else -> {}
        }
    }
}
