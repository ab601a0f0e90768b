/*
 * Asks the user to confirm installing a firmware file, and names that file in the message.
 * Confirmation goes to OpenUpdateDialogListener, bound to the parent CheckFirmwareVersionFragment.
 * present stores its inputs as fragment arguments, which Android restores when the dialog is
 * recreated, then shows the dialog under a fixed tag. onCreateDialog reads only the file name back
 * from those arguments.
 */
package com.zenrelin.firmwareUpdate

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zenrelin.R
import java.io.File

/**
 * Offers to install the downloaded firmware. Shown in CheckFirmwareVersionFragment's child
 * fragment manager; Install opens the update dialog through OpenUpdateDialogListener.
 */
class InstallFirmwareDialog : DialogFragment() {

    /**
     * requireArguments and requireParentFragment throw when there are no arguments or no parent
     * fragment. The cast throws when the parent is any other fragment type, so present must
     * receive that fragment's childFragmentManager.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val firmwareFilename = requireArguments().getString(KEY_FIRMWARE_FILENAME)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.install_firmware_title)
            .setMessage(getString(R.string.install_firmware_message, firmwareFilename))
            .setPositiveButton(R.string.install, OpenUpdateDialogListener(requireParentFragment() as CheckFirmwareVersionFragment))
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        /**
         * The tag under which the dialog is added to the fragment manager.
         */
        private const val TAG = "InstallFirmwareDialog"
        private const val KEY_FIRMWARE_URL = "firmwareUrl"
        private const val KEY_FIRMWARE_FILENAME = "firmwareFilename"
        private const val KEY_FIRMWARE_FILE_PATH = "firmwareFilePath"

        /**
         * The file is stored as its absolute path, because a Bundle holds strings rather than File
         * objects.
         */
        fun present(fragmentManager: FragmentManager, firmwareUrl: String, firmwareFilename: String, firmwareFile: File) {
            InstallFirmwareDialog().apply {
                arguments = bundleOf(
                    KEY_FIRMWARE_URL to firmwareUrl,
                    KEY_FIRMWARE_FILENAME to firmwareFilename,
                    KEY_FIRMWARE_FILE_PATH to firmwareFile.absolutePath
                )
            }.show(fragmentManager, TAG)
        }
    }
}
