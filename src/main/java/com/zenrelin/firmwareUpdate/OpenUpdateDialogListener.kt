/*
 * Moves from the version check screen to the update dialog when the alert's button is clicked,
 * passing the downloaded firmware file's absolute path as the firmwareFilePath argument.
 */
package com.zenrelin.firmwareUpdate

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.zenrelin.R
import com.zenrelin.ui.ext.hideKeyboard

internal class OpenUpdateDialogListener(private val fragment: CheckFirmwareVersionFragment) :
	DialogInterface.OnClickListener {
	override fun onClick(dialogInterface: DialogInterface, which: Int) {
		// Does nothing when no file has been downloaded yet.
		val firmwareFilePath = fragment.downloadedFile?.absolutePath ?: return
		fragment.hideKeyboard()
		fragment.findNavController().navigate(
			R.id.action_checkFirmwareVersionFragment_to_updateFirmwareDialog,
			bundleOf("firmwareFilePath" to firmwareFilePath)
		)
	}
}
