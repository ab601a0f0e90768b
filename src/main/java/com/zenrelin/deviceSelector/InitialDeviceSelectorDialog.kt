/*
 * A dialog for the first device choice, with a spinner backed by DeviceSpinnerAdapter. The
 * adapter's selectedDevice is the state shared between the spinner listener and the confirm
 * handler. It is seeded with the stored device, and onItemSelected overwrites it from the chosen
 * position so the radio icons follow. Confirm saves that selection and records an
 * initial-device-selected flag in SharedPreferences through the repository's local source. It then
 * reports the device name to analytics and dismisses the dialog.
 */
package com.zenrelin.deviceSelector

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.DialogFragment
import com.zenrelin.R
import app.analytics.AnalyticsClient
import com.zenrelin.data.user.model.user.UserRepository
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.data.user.model.device.ZiipDevice
import com.zenrelin.deviceSelector.databinding.FragmentInitialDeviceSelectorBinding
import com.zenrelin.ui.ext.ContainerHost
import com.zenrelin.ui.ext.ViewBindingDelegate
import com.zenrelin.ui.ext.setThrottledClickListeners
import org.koin.android.ext.android.inject

class InitialDeviceSelectorDialog : DialogFragment(), ContainerHost, View.OnClickListener,
    AdapterView.OnItemSelectedListener {
    private var container: ViewGroup? = null

    override fun setContainer(group: ViewGroup?) {
        container = null
    }

    override fun getContainer(): ViewGroup? {
        return container
    }

    // Inflates the binding through its static three-argument inflate(inflater, parent, attachToParent).
    private val viewBinding by ViewBindingDelegate(this, FragmentInitialDeviceSelectorBinding::class) { inflater, conteiner, attach ->
        FragmentInitialDeviceSelectorBinding.inflate(inflater, conteiner, attach)
    }

    private val userRepository by inject<UserRepository>()
    private val analyticsTracker by inject<AnalyticsClient>()

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnConfirmDevice -> {
                // A null adapter selection, meaning the no-device row, is saved as HALO.
                userRepository.saveDevice(
                    (viewBinding.spinnerDeviceSelector.adapter as? DeviceSpinnerAdapter)?.selectedDevice ?: ZiipDevice.HALO
                )
                // Marks the device as provided in the local preferences.
                val localDataSource = (userRepository as UserRepositoryImpl).userLocalSource
                // The flag goes into the local source's shared preferences under the key that
                // source supplies.
                val editor: SharedPreferences.Editor = localDataSource.preferences.sharedPreferences().edit()
                editor.putBoolean(localDataSource.preferences.getInitialDeviceSelectedKey(), true)
                // commit writes synchronously, so the flag is stored before the dialog is
                // dismissed.
                editor.commit()
                // Reads the adapter selection again, so the no-device row is reported as "none".
                analyticsTracker.trackDeviceSelected((viewBinding.spinnerDeviceSelector.adapter as? DeviceSpinnerAdapter)?.selectedDevice?.name ?: "none")
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.container = container
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stops before any setup when the fragment has no activity, since DeviceSpinnerAdapter
        // needs a FragmentActivity.
        val activity = activity ?: return
        val binding = viewBinding
        setThrottledClickListeners(
            binding.btnConfirmDevice,
        )

        binding.spinnerDeviceSelector.adapter = DeviceSpinnerAdapter(activity)
        binding.spinnerDeviceSelector.onItemSelectedListener = this

        // Seeds the radio mark with the stored device; null checks the no-device row.
        val alreadySelectedDevice = userRepository.getDevice()
        (viewBinding.spinnerDeviceSelector.adapter as? DeviceSpinnerAdapter)?.selectedDevice = alreadySelectedDevice
    }

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Positions follow the adapter's fixed order of HALO, GX and OX, and position 3, the
        // no-device row, maps to null like any other position.
        val selectedDevice = when (position)         {
            0 -> ZiipDevice.HALO
            1 -> ZiipDevice.GX
            2 -> ZiipDevice.OX
            else -> null
        }
        (viewBinding.spinnerDeviceSelector.adapter as? DeviceSpinnerAdapter)?.selectedDevice = selectedDevice
    }

    /**
     * Leaves the adapter's selection unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
