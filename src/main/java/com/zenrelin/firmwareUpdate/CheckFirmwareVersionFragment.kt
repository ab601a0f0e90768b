/*
 * Checks whether a connected device needs new firmware and, if so, hands a downloaded firmware
 * file to InstallFirmwareDialog. When the view is created, the app config is fetched on an IO
 * thread. A valid filename and URL are stored, and the firmware is downloaded in the background
 * into downloadedFile. Tapping the check button asks the BluetoothProxy for device info with this
 * fragment as callback, and onDeviceInfo compares the installed revision with the stored filename.
 * Both Rx chains share one CompositeDisposable that is cleared with the view, and Bluetooth
 * callbacks move to the UI thread before touching views.
 */
package com.zenrelin.firmwareUpdate

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import bluetooth.BluetoothCallback
import bluetooth.BluetoothProxy
import bluetooth.DeviceInfo
import com.zenrelin.R
import com.zenrelin.commonBle.bluetooth.ZiipBluetoothError
import com.zenrelin.data.config.ConfigRepository
import com.zenrelin.data.config.model.client.ConfigRepoModel
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.firmwareUpdate.databinding.FragmentCheckFirmwareVersionBinding
import com.zenrelin.ui.ext.handleDeepLinkBack
import com.zenrelin.ui.ext.setThrottledClickListeners
import com.zenrelin.ui.ext.viewBindingInflate
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.URL
import org.koin.android.ext.android.inject
import result.ConfigResultFailure
import result.ConfigResultSuccess
import result.Loading
import timber.log.Timber

class CheckFirmwareVersionFragment : BaseViewBindingFragment<FragmentCheckFirmwareVersionBinding>(), BluetoothCallback, View.OnClickListener {

    override val viewBinding: FragmentCheckFirmwareVersionBinding by viewBindingInflate()
    /**
     * Koin lazy injection: the proxy is resolved only when first read, which happens at the first
     * check tap.
     */
    private val firmwareCheckerLazy: Lazy<BluetoothProxy> = inject()
    private val configRepoLazy: Lazy<ConfigRepository> = inject()
    /**
     * Holds the config fetch and the download subscriptions until onDestroyView clears them.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set from config before the URL is parsed, so it can be non-null even when firmwareUrl stayed
     * null because parsing failed.
     */
    private var firmwareFilename: String? = null
    private var firmwareUrl: URL? = null
    /**
     * Written on an IO thread by the download callable and read on the UI thread in onDeviceInfo;
     * it stays null until a download succeeds.
     */
    internal var downloadedFile: File? = null
    private var container: ViewGroup? = null

    /** Cleared by the test provider BluetoothToggleProvider when its device-info read ends. */
    var updateInProgess = false

    override fun setContainer(container: ViewGroup?) {
        this.container = container
    }

    override fun getContainer(): ViewGroup? = container

    /**
     * Result of the fetchDeviceInfo call made in onClick. The work runs on the UI thread because
     * it touches views, and it is dropped if the fragment has no activity.
     */
    override fun onDeviceInfo(deviceInfo: DeviceInfo) {
        activity?.runOnUiThread {
            val doesInstalledFirmwareNeedUpdate = doesInstalledFirmwareNeedUpdate(deviceInfo)
            // A null from the helper (unknown revision or filename) is not == true, so it falls
            // through to the up-to-date toast. The firmwareFilename!! below holds because the
            // helper returns null whenever the filename is null.
            if (firmwareUrl != null && doesInstalledFirmwareNeedUpdate == true) {
                val file = downloadedFile
                // No download has completed yet, or it failed.
                if (file == null) {
                    showErrorDialog(R.string.error_fetching_firmware)
                } else lifecycleScope.launchWhenResumed {
                    InstallFirmwareDialog.present(
                        childFragmentManager, firmwareUrl.toString(), firmwareFilename!!, file
                    )
                }
            } else {
                Toast.makeText(context, R.string.firmware_up_to_date, Toast.LENGTH_SHORT).show()
            }
            // Hides the spinner shown by the check tap, whichever branch ran.
            viewBinding.loading.hide()
        }
    }

    override fun onTreatmentReceived(treatment: TreatmentRepoModel) {
        //No-op
    }

    override fun onDisconnected() {

    }

    override fun onCommand(command: String) {

    }

    /**
     * Any Bluetooth failure, including a null error, ends the check with the connect error.
     */
    override fun onError(error: ZiipBluetoothError?) {
        activity?.runOnUiThread {
            viewBinding.loading.hide()
            showErrorDialog(R.string.ziip_bluetooth_connect_error)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCheckFirmwareVersion -> {
                viewBinding.loading.show()
                // Passes this fragment as callback, so the result arrives in onDeviceInfo or
                // onError, both of which hide the spinner.
                firmwareCheckerLazy.value.fetchDeviceInfo(this)
            }
            R.id.btnToolbarBack -> handleDeepLinkBack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setThrottledClickListeners(viewBinding.btnToolbarBack, viewBinding.btnCheckFirmwareVersion)

        // Fetches on IO and delivers on the main thread, since the handlers touch views and set
        // fields that onDeviceInfo reads.
        disposables.add(
            configRepoLazy.value
                .fetchConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        is ConfigResultSuccess -> {
                            // Hidden here even though the download may still be running; the
                            // download handlers hide it again when they finish.
                            viewBinding.loading.hide()

                            val config = (it as ConfigResultSuccess<ConfigRepoModel>).data
                            if (config.currentFirmwareFilename == null) {
                                Timber.e("Null firmware filename in app config")
                                showErrorDialog(R.string.error_fetching_firmware)
                            } else if (config.currentFirmwareUrl == null) {
                                Timber.e("Null firmware URL in app config")
                                showErrorDialog(R.string.error_fetching_firmware)
                            } else {
                                firmwareFilename = config.currentFirmwareFilename
                                // URL() throws on a malformed string. Catching Throwable also
                                // covers anything thrown while starting the download, and either
                                // way the user sees the fetch error.
                                try {
                                    firmwareUrl = URL(config.currentFirmwareUrl)
                                    downloadFirmware()
                                } catch (e: Throwable) {
                                    Timber.e(e, "Error creating firmware URL")
                                    showErrorDialog(R.string.error_fetching_firmware)
                                }
                            }
                        }

                        is ConfigResultFailure -> {
                            Timber.e(it.error, "Error getting app config")
                            viewBinding.loading.hide()
                            showErrorDialog(R.string.error_fetching_firmware)
                        }

                        is Loading -> viewBinding.loading.show()

                        else -> null
                    }
                }
        )
    }

    override fun onDestroyView() {
        // clear() disposes current subscriptions but keeps the composite usable for a recreated
        // view, whereas dispose() would make later adds dispose immediately.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Null while the device's firmware revision or the downloaded firmware's filename is unknown;
     * otherwise true when the filename does not carry the installed revision.
     */
    private fun doesInstalledFirmwareNeedUpdate(deviceInfo: DeviceInfo): Boolean? {
        val installedRevision = deviceInfo.firmwareRevision ?: return null
        val availableFilename = firmwareFilename ?: return null
        // Plain substring test. Example: filename fw_2.1.0.bin contains revision 2.1.0, so this
        // returns false; revision 2.0.9 gives true.
        return !availableFilename.contains(installedRevision)
    }

    private fun showErrorDialog(@StringRes message: Int) {
        // Does nothing when the fragment is detached and context is null.
        context?.also { AlertDialog.Builder(it).setMessage(message).setPositiveButton(android.R.string.ok, null).show() }
    }

    private fun downloadFirmware() {
        // The callable returns Unit; its only effect is assigning downloadedFile off the main
        // thread, and any exception goes to the error handler below.
        disposables.add(
            Observable.fromCallable { downloadedFile = ZiipUtils.downloadAllowedFirmwareFileOrThrow(firmwareUrl) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewBinding.loading.hide()
                }, { e ->
                    Timber.e(e, "Error downloading firmware")
                    viewBinding.loading.hide()
                    showErrorDialog(R.string.error_fetching_firmware)
                })
        )
    }
}
