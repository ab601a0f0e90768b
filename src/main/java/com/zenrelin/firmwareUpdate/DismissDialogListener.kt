/*
 * Dismisses the firmware update dialog when any button on the alert is clicked.
 */
package com.zenrelin.firmwareUpdate

import android.content.DialogInterface

internal class DismissDialogListener(private val dialog: UpdateFirmwareDialog) : DialogInterface.OnClickListener {
	override fun onClick(dialogInterface: DialogInterface, which: Int) {
		dialog.dismiss()
	}
}
