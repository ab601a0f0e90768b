/*
 * Reads the single required Boolean argument of the address list screen back out of a navigation
 * Bundle.
 */
package com.zenrelin.addresslist

import android.os.Bundle

data class AddressListFragmentArgs(
    val shouldFinishOnDefaultChange: Boolean
) : androidx.navigation.NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddressListFragmentArgs {
        bundle.classLoader = AddressListFragmentArgs::class.java.classLoader
      // getBoolean would return false for an absent key, so this check is what makes a missing
      // argument fail instead of silently meaning false.
      if (!bundle.containsKey("shouldFinishOnDefaultChange")) {
        throw java.lang.IllegalArgumentException("Required argument \"shouldFinishOnDefaultChange\" is missing and does not have an android:defaultValue")
      }
      val shouldFinishOnDefaultChange = bundle.getBoolean("shouldFinishOnDefaultChange")
      return AddressListFragmentArgs(shouldFinishOnDefaultChange)
    }
  }
}
