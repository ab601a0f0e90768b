/*
 * A bottom sheet where the user picks one of three ZiipDevice values and saves it. When the view
 * is created, it attaches throttled click listeners to the three row containers and the confirm
 * button. It then loads the stored device from UserRepository and shows that device's marker. Row
 * clicks go through onClick to selectDevice, which updates selectedDevice and the marker views
 * together. Confirm saves selectedDevice, reports its name to analytics and dismisses the sheet.
 */
package com.zenrelin.deviceSelector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenrelin.R
import app.analytics.AnalyticsClient
import com.zenrelin.data.user.model.user.UserRepository
import com.zenrelin.data.user.model.device.ZiipDevice
import com.zenrelin.deviceSelector.databinding.FragmentDeviceSelectorBinding
import com.zenrelin.ui.ext.ContainerHost
import com.zenrelin.ui.ext.ViewBindingDelegate
import com.zenrelin.ui.ext.setThrottledClickListeners
import org.koin.android.ext.android.inject

class DeviceSelectorDialog : BottomSheetDialogFragment(), ContainerHost, View.OnClickListener {
    private var container: ViewGroup? = null

    override fun setContainer(group: ViewGroup?) {
        container = null
    }

    override fun getContainer(): ViewGroup? {
        return container
    }

    // Inflates the binding through its static three-argument inflate(inflater, parent, attachToParent).
    private val viewBinding by ViewBindingDelegate(this, FragmentDeviceSelectorBinding::class) { inflater, conteiner, attach ->
        FragmentDeviceSelectorBinding.inflate(inflater, conteiner, attach)
    }

    private val userRepository by inject<UserRepository>()
    private val analyticsTracker by inject<AnalyticsClient>()

    /**
     * Default selection; onViewCreated replaces it with the stored device when the repository has
     * one.
     */
    private var selectedDevice = ZiipDevice.HALO

    /**
     * Keeps selectedDevice and the three marker labels in step: each branch shows its own label
     * and hides the other two, so one marker is visible after each call.
     */
    private fun selectDevice(device: ZiipDevice) {
        when (device) {
            ZiipDevice.HALO -> {
                selectedDevice = ZiipDevice.HALO
                viewBinding.tvZiipHaloSelected.visibility = View.VISIBLE
                viewBinding.tvZiipGxSelected.visibility = View.GONE
                viewBinding.tvZiipOxSelected.visibility = View.GONE
            }

            ZiipDevice.GX -> {
                selectedDevice = ZiipDevice.GX
                viewBinding.tvZiipHaloSelected.visibility = View.GONE
                viewBinding.tvZiipGxSelected.visibility = View.VISIBLE
                viewBinding.tvZiipOxSelected.visibility = View.GONE
            }

            ZiipDevice.OX -> {
                selectedDevice = ZiipDevice.OX
                viewBinding.tvZiipHaloSelected.visibility = View.GONE
                viewBinding.tvZiipGxSelected.visibility = View.GONE
                viewBinding.tvZiipOxSelected.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    /**
     * Dispatches by view id, and any other id or a null view does nothing. Confirm persists the
     * current selection before tracking its enum name, then closes the sheet.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llZiipGxContainer -> selectDevice(ZiipDevice.GX)
            R.id.llZiipOxContainer -> selectDevice(ZiipDevice.OX)
            R.id.llZiipHaloContainer -> selectDevice(ZiipDevice.HALO)
            R.id.btnConfirmDevice -> {
                userRepository.saveDevice(selectedDevice)
                analyticsTracker.trackDeviceSelected(selectedDevice.name)
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stores the parent passed in by the framework so getContainer can return it.
        this.container = container
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = viewBinding
        setThrottledClickListeners(
            binding.llZiipGxContainer,
            binding.llZiipOxContainer,
            binding.llZiipHaloContainer,
            binding.btnConfirmDevice,
        )

        // getDevice can return null when nothing was saved, in which case the current value is
        // kept (HALO on first creation). selectDevice then makes the markers match the loaded
        // value.
        selectedDevice = userRepository.getDevice() ?: selectedDevice
        selectDevice(selectedDevice)
    }
}
