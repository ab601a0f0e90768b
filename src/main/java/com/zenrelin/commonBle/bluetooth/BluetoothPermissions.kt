/*
 * Chooses which Bluetooth permission names to request, by Android version, once per process.
 */
package com.zenrelin.commonBle.bluetooth

import android.Manifest
import android.os.Build

object BluetoothPermissions {
    /**
     * Evaluated once, on first use. From Android 12 (API 31) scanning and connecting need the
     * runtime permissions BLUETOOTH_SCAN and BLUETOOTH_CONNECT; before that, BLUETOOTH,
     * BLUETOOTH_ADMIN and fine location (a BLE scan needs location there).
     */
    val bluetoothPermissions: Lazy<Array<String>> = lazy {
        // SDK_INT cannot change while the process runs, so caching the choice in lazy loses
        // nothing. Every read of value returns the same array instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }
}
