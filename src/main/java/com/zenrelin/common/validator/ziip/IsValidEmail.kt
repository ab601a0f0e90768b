package com.zenrelin.common.validator.ziip

import android.util.Patterns

/**
 * Whether the whole text is an email address, as Android's address pattern reads one.
 */
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
