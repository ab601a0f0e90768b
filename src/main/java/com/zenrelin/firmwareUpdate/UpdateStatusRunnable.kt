/*
 * Applies one update status code to the firmware dialog's UI as a Runnable, so a caller can post
 * it to run later. Code 0 shows progress and starts sending the firmware file, passing the dialog
 * along as the second argument. Code 1 marks failure, and any other code counts as success.
 */
package com.zenrelin.firmwareUpdate

import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.zenrelin.R

internal class UpdateStatusRunnable(private val dialog: UpdateFirmwareDialog, private val responseCode: Int) :
	Runnable {
	override fun run() {
		when (responseCode) {
			// Update started: send the firmware file
			0 -> {
				dialog.showProgress(R.string.sending_firmware, true)
				dialog.firmwareUpdateManager.sendFirmware(dialog.navArgs.firmwareFilePath, dialog)
			}
			// Update failed
			1 -> {
				// Failure and success both end the update. The screen is allowed to sleep again,
				// and an OK alert dismisses the update dialog.
				dialog.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
				dialog.binding.btnDialogClose.visibility = View.VISIBLE
				// Re-enabling the update button lets the user retry after a failure.
				dialog.binding.btnUpdateFirmware.isEnabled = true
				dialog.showProgress(R.string.update_failed, false)

				dialog.context?.let { context ->
					AlertDialog.Builder(context)
						.setMessage(R.string.there_was_an_error_updating_)
						.setPositiveButton(android.R.string.ok, DismissDialogListener(dialog))
						.show()
				}
			}
			// Update succeeded
			else -> {
				dialog.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
				dialog.showProgress(R.string.update_successful, false)

				dialog.context?.let { context ->
					AlertDialog.Builder(context)
						.setMessage(R.string.the_firmware_update_was_successful_)
						.setPositiveButton(android.R.string.ok, DismissDialogListener(dialog))
						.show()

					dialog.binding.btnDialogClose.visibility = View.VISIBLE
				}
			}
		}
	}
}
