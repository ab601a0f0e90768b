/*
 * Holds the update dialog's navigation argument and rebuilds it from a Bundle. A missing
 * firmwareFilePath key or a null value throws IllegalArgumentException, so the dialog never gets
 * an absent path.
 */
package com.zenrelin.firmwareUpdate

import android.os.Bundle
import androidx.navigation.NavArgs

data class UpdateFirmwareDialogArgs(
	val firmwareFilePath: String
) : NavArgs {
	companion object {
		@Suppress("unused", "RedundantSuppression")
		@JvmStatic
		fun fromBundle(bundle: Bundle): UpdateFirmwareDialogArgs {
			// Sets the class loader before reading, so parcelled values load with this class's
			// loader.
			bundle.classLoader = UpdateFirmwareDialogArgs::class.java.classLoader
			val __firmwareFilePath : String?
			if (bundle.containsKey("firmwareFilePath")) {
				__firmwareFilePath = bundle.getString("firmwareFilePath")
				if (__firmwareFilePath == null) {
					throw IllegalArgumentException("Argument \"firmwareFilePath\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"firmwareFilePath\" is missing and does not have an android:defaultValue")
			}
			return UpdateFirmwareDialogArgs(__firmwareFilePath)
		}
	}
}
