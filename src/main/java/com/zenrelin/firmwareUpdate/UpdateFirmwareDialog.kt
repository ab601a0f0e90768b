/*
 * Bottom sheet that starts a firmware update through the BluetoothProxy and mirrors its progress.
 * Tapping Update hides the close button, disables Update, keeps the screen on and calls
 * updateFirmware with this dialog as callback. onCommand then changes the status text, while
 * onDisconnected and onError restore the controls and clear the keep-screen-on flag. A main-looper
 * Handler carries the delayed and success updates and is emptied in onDestroyView.
 */
package com.zenrelin.firmwareUpdate

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.navigation.fragment.navArgs
import bluetooth.BluetoothCallback
import bluetooth.BluetoothProxy
import bluetooth.DeviceInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenrelin.R
import com.zenrelin.commonBle.bluetooth.ZiipBluetoothError
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.firmwareUpdate.databinding.FragmentUpdateFirmwareBinding
import com.zenrelin.ui.ext.ContainerHost
import com.zenrelin.ui.ext.setThrottledClickListeners
import com.zenrelin.ui.ext.viewBindingInflate
import org.koin.android.ext.android.inject

class UpdateFirmwareDialog : BottomSheetDialogFragment(), ContainerHost, View.OnClickListener, BluetoothCallback {

    private var container: ViewGroup? = null
    private val viewBinding: FragmentUpdateFirmwareBinding by viewBindingInflate()
    internal val navArgs: UpdateFirmwareDialogArgs by navArgs()
    private val firmwareUpdateManagerLazy: Lazy<BluetoothProxy> = inject()

    /**
     * The main looper makes posted runnables touch views on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Module-internal accessors for the binding and the proxy; reading firmwareUpdateManager
     * resolves the Koin lazy.
     */
    internal val binding: FragmentUpdateFirmwareBinding get() = viewBinding

    internal val firmwareUpdateManager: BluetoothProxy get() = firmwareUpdateManagerLazy.value

    /** Shows the success state; any response code other than 0 and 1 means success. */
    fun onUpdateSuccess() {
        handler.post(UpdateStatusRunnable(this, 2))
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        container = viewGroup
        // Back presses and outside taps cannot dismiss the sheet; only btnDialogClose can, and it
        // is hidden while an update runs.
        isCancelable = false
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setThrottledClickListeners(viewBinding.btnDialogClose, viewBinding.btnUpdateFirmware)
        // Starts idle, with empty status text and a hidden indicator.
        viewBinding.tvCurrentActivity.text = ""
        viewBinding.progressIndicator.visibility = View.INVISIBLE
    }

    override fun onDestroyView() {
        // Drops any pending 4 s onCommand update and any posted status runnable, so none runs
        // against a destroyed view.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    fun showProgress(@StringRes message: Int, isVisible: Boolean) {
        viewBinding.tvCurrentActivity.text = resources.getString(message)
        // INVISIBLE rather than GONE keeps the indicator's space, so the layout does not shift
        // when it toggles.
        viewBinding.progressIndicator.visibility = if(isVisible) View.VISIBLE else View.INVISIBLE
    }

    //region Listeners
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnDialogClose -> dismiss()
            R.id.btnUpdateFirmware -> {
                viewBinding.btnDialogClose.visibility = View.INVISIBLE
                viewBinding.btnUpdateFirmware.isEnabled = false
                // Keeps the display awake during the update; onDisconnected and onError clear the
                // flag.
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                showProgress(R.string.preparing_device, true)

                firmwareUpdateManagerLazy.value.updateFirmware(this)
            }
        }
    }

    override fun onCommand(command: String) {
        // Each command posts its own delayed update, so three commands give three posts, each
        // firing 4 s after its command.
        handler.postDelayed({
            showProgress(R.string.update_firmware, true)
        }, 4000L)
    }

    override fun onDisconnected() {
        // Restores the controls so the user can close or retry, and does so on the UI thread
        // before touching views.
        activity?.runOnUiThread {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            viewBinding.btnDialogClose.visibility = View.VISIBLE
            viewBinding.btnUpdateFirmware.isEnabled = true
            showProgress(R.string.ziip_bluetooth_connect_error, false)
        }
    }

    /**
     * Same recovery as onDisconnected, applied to any error, including a null one.
     */
    override fun onError(error: ZiipBluetoothError?) {
        activity?.runOnUiThread {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            viewBinding.btnDialogClose.visibility = View.VISIBLE
            viewBinding.btnUpdateFirmware.isEnabled = true
            showProgress(R.string.ziip_bluetooth_connect_error, false)
        }
    }

    override fun onDeviceInfo(deviceInfo: DeviceInfo) {
        //No-Op
    }

    override fun onTreatmentReceived(treatment: TreatmentRepoModel) {
        //No-Op
    }
    //endregion

    override fun getContainer(): ViewGroup? = container

    override fun setContainer(container: ViewGroup?) {
        this.container = null
    }
}
