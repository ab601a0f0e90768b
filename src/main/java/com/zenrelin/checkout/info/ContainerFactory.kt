/*
 * Identity container function that returns the given parent group unchanged, including null.
 */
package com.zenrelin.checkout.info

import android.view.ViewGroup

internal val containerFactory = { container: ViewGroup? -> container }
