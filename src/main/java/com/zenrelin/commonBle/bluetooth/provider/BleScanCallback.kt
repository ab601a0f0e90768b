/*
 * Watches BLE scan results for a device whose advertised name matches one of two known names,
 * ignoring case. On a match it stops the scan, stores the device's address and matching profile on
 * the service, then calls ZiipBluetoothService.connectDevice. A brandName match selects
 * StandardBleProvider.INSTANCE, and a DEVICE_NAME match selects GattUuids.
 */
package com.zenrelin.commonBle.bluetooth.provider

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import timber.log.Timber
import java.util.Locale

internal class BleScanCallback(val service: ZiipBluetoothService): ScanCallback() {

    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        super.onScanResult(callbackType, result)
        Timber.i("ZiipBluetoothManager: onScanResult callbackType=$callbackType, result device=${result?.device} name=${result?.device?.name}")
        val device = result?.device

        // Results with no device or no advertised name are skipped, and the scan keeps running.
        if (device != null && device.name != null) {
            // Locale.ROOT keeps the lowercasing independent of the phone's language settings. If
            // both names were equal ignoring case, this first branch would win.
            if (device.name.lowercase(Locale.ROOT) == StandardBleProvider.brandName.lowercase(Locale.ROOT)) {
                Timber.i("ZiipBluetoothManager: Found V1 device ${device.name}")
                Timber.d("ZiipBluetoothService: stopScanning() called")
                service.bluetoothLeScanner.value.stopScan(service.scanCallback)
                service.deviceAddress = device.address
                service.profile = StandardBleProvider.INSTANCE
                ZiipBluetoothService.connectDevice(service)
            } else if (device.name.lowercase(Locale.ROOT) == GattUuids.DEVICE_NAME.lowercase(Locale.ROOT)) {
                Timber.i("ZiipBluetoothManager: Found V2 device ${device.name}")
                Timber.d("ZiipBluetoothService: stopScanning() called")
                service.bluetoothLeScanner.value.stopScan(service.scanCallback)
                service.deviceAddress = device.address
                service.profile = GattUuids
                ZiipBluetoothService.connectDevice(service)
            }
        }
    }
}
