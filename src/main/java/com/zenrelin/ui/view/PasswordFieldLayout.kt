/*
 * Password input with a reveal button, built as a ConstraintLayout around an inflated EditText and
 * icon button. Init reads the hint, IME action and next-focus target from styled attributes,
 * forwards each text change to listeners, and installs an editor-action handler. The button flips
 * the EditText between masked and clear text and swaps its icon. The EditText's end padding
 * follows the button's width so text does not run under it. listeners is read when each callback
 * fires, so it can be set after construction.
 */
package com.zenrelin.ui.view

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePaddingRelative
import androidx.core.widget.addTextChangedListener

import com.zenrelin.R
import com.zenrelin.ui.databinding.PasswordFieldLayoutBinding

/**
 * A password field container.
 */
class PasswordFieldLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val viewBinding by lazy {
        PasswordFieldLayoutBinding.bind(this)
    }

    val editText: EditText
        get() = viewBinding.passwordEditText

    var text: String
        get() = viewBinding.passwordEditText.text.toString()
        set(value) {
            viewBinding.passwordEditText.setText(value)
        }

    /**
     * When null, text changes are not reported to anyone.
     */
    var listeners: PasswordFieldListener? = null

    init {
        inflate(context, R.layout.password_field_layout, this)

        context.obtainStyledAttributes(attrs, R.styleable.PasswordFieldLayout).apply {

            with(viewBinding) {
                // Attributes are read by position 0, 1 and 2 in the PasswordFieldLayout styleable,
                // so they depend on the order of that array; a missing hint falls back to the
                // enter_password string.
                passwordEditText.hint = getText(0) ?: context.getText(R.string.enter_password)
                passwordEditText.imeOptions = getInt(
                    1,
                    DEFAULT_FLAGS
                )

                // -1 marks an absent attribute and leaves the EditText's existing next-focus
                // target untouched.
                val nextFocusForwardId = getResourceId(2, -1)
                if (nextFocusForwardId != -1) {
                    passwordEditText.nextFocusForwardId = nextFocusForwardId
                }

            }

            recycle()
        }

        viewBinding.apply {
            with(passwordEditText) {
                addTextChangedListener {
                    listeners?.onTextChanged(this@PasswordFieldLayout, it.toString())
                }

                // Without listeners, false leaves the editor action to the default handling.
                setOnEditorActionListener(EditorActionHandler(this@PasswordFieldLayout))
            }

            passwordRevealButton.setOnClickListener {
                // A null transformation means the text is currently shown in clear, so this press
                // masks it and shows ic_eye_crossed; otherwise it unmasks the text and shows
                // ic_eye.
                val hidden = passwordEditText.transformationMethod == null
                passwordEditText.apply {
                    transformationMethod = if (hidden) PasswordTransformationMethod.getInstance() else null
                    text = this.text
                }
                passwordRevealButton.apply {
                    val drawable = if (hidden) {
                        R.drawable.ic_eye_crossed
                    } else {
                        R.drawable.ic_eye
                    }
                    setImageResource(drawable)
                }
            }

            // If the button already has a final size, the padding is set now; otherwise the
            // listener sets it on every later layout of the button, for example to a 48 px button
            // width plus default_margin_0_25x.
            if (passwordRevealButton.isLaidOut && !passwordRevealButton.isLayoutRequested) {
                passwordEditText.updatePaddingRelative(
                    end = passwordRevealButton.width + resources.getDimensionPixelSize(R.dimen.default_margin_0_25x)
                )
            } else {
                passwordRevealButton.addOnLayoutChangeListener {
                        _,
                        left,
                        top,
                        right,
                        bottom,
                        oldLeft,
                        oldTop,
                        oldRight,
                        oldBottom,
                    ->
                    passwordEditText.updatePaddingRelative(
                        end = right - left + resources.getDimensionPixelSize(R.dimen.default_margin_0_25x)
                    )
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_FLAGS = EditorInfo.IME_ACTION_DONE
    }
}
