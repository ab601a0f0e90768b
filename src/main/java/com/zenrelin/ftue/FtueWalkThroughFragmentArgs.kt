/*
 * Builds the walkthrough fragment's navigation arguments from a Bundle by reading one boolean
 * flag, which falls back to true when the bundle does not contain the key.
 */
package com.zenrelin.ftue

import android.os.Bundle
import androidx.navigation.NavArgs

data class FtueWalkThroughFragmentArgs (
    val isOnboardingStyle:Boolean
) : NavArgs
{
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FtueWalkThroughFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(FtueWalkThroughFragmentArgs::class.java.classLoader)

            val isOnboardingStyle :Boolean = if (bundle.containsKey("isOnboardingStyle")) {
                val value = bundle.getBoolean("isOnboardingStyle")
                value
            } else {
                true
            }

            return FtueWalkThroughFragmentArgs(isOnboardingStyle)
        }
    }
}
