/*
 * Holds the Bluetooth state for a single device: the system Bluetooth manager, a lazily fetched LE
 * scanner, the target address, the current GATT connection and the active profile. The scan
 * callback and the GATT callback are built with this instance, so they can read and update that
 * state. Outcomes are sent as broadcasts limited to this app's package, with an optional
 * characteristic data extra. deviceAddress must be set before connectDevice, and a GATT connection
 * must exist before characteristics can be written.
 */
package com.zenrelin.commonBle.bluetooth.provider

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.content.Context
import android.content.Context.BLUETOOTH_SERVICE
import android.content.Intent
import java.util.UUID
import timber.log.Timber

class ZiipBluetoothService(val context: Context) {
    @SuppressLint("ServiceCast")
    internal val bluetoothManager = context.getSystemService(BLUETOOTH_SERVICE) as BluetoothManager

    /**
     * The scanner is fetched on first use rather than at construction, so the adapter must exist
     * by the time a scan starts.
     */
    internal val bluetoothLeScanner: Lazy<BluetoothLeScanner> = lazy {
        bluetoothManager.adapter.bluetoothLeScanner
    }

    internal var deviceAddress: String? = null
    internal var gatt: BluetoothGatt? = null

    /**
     * The profile defaults to StandardBleProvider.INSTANCE, and because it is a var it can be
     * swapped for another device type.
     */
    internal var profile: DeviceInformationProfile = StandardBleProvider.INSTANCE

    /**
     * The callback keeps a reference to this service so that connection events can reach the
     * shared state.
     */
    private val gattCallback = GattCallback(this)

    internal fun broadcastUpdate2(action: String, bluetoothGattCharacteristicData: BluetoothGattCharacteristicData?) {
        val intent = Intent(action)
        // Setting the package limits delivery to receivers in this app.
        intent.setPackage(context.packageName)

        if (bluetoothGattCharacteristicData != null) {
            intent.putExtra("com.zenrelin.bluetooth.EXTRA_DATA", bluetoothGattCharacteristicData)
        }
        Timber.i(
            "ZiipBluetoothService: Broadcasting updating. broadcastUpdate() called with: action = $action, data = $bluetoothGattCharacteristicData"
        )
        context.sendBroadcast(intent)
    }

    /**
     * Returns null without calling getService when either the adapter or the GATT connection is
     * missing. It also returns null, with an error log, when the device does not offer the
     * requested service.
     */
    internal fun getGattService(uuid: UUID): BluetoothGattService? = gatt.run {
        if (bluetoothManager.adapter != null && this != null) {
            getService(uuid).run {
                if (this == null) {
                    Timber.e("ZiipBluetoothService: GattService not found $uuid")
                }
                return this
            }
        } else {
            Timber.e("ZiipBluetoothService: Trying to get GattService while service is not ready!")
            return null
        }
    }

    @Suppress("SameParameterValue")
    fun writeCharacteristic(serviceUUID: UUID, characteristicUUID: UUID, values: ByteArray?) {
        Timber.i(
            "ZiipBluetoothService: writeCharacteristic() called with: serviceUUID = $serviceUUID, characteristicUUID = $characteristicUUID, values = $values"
        )
        getGattService(serviceUUID)?.run {
            // Assigning the value and then calling writeCharacteristic only queues the write. Its
            // result comes back later through the GATT callback, not from this method.
            getCharacteristic(characteristicUUID)?.apply {
                value = values
                gatt?.writeCharacteristic(this)
            } ?: run {
                Timber.e("ZiipBluetoothService: BluetoothGattCharacteristic not found $characteristicUUID")
                broadcastUpdate2("com.zenrelin.bluetooth.CHARACTERISTIC_WRITE_FAILURE", null)
            }
        } ?: run {
            Timber.e("ZiipBluetoothService: Gatt service not available when writing characteristic")
            broadcastUpdate2("com.zenrelin.bluetooth.CHARACTERISTIC_WRITE_FAILURE", null)
        }
    }

    internal val scanCallback = BleScanCallback(this)

    companion object {
        // Connection needs deviceAddress to be set first. Without it, the method only logs and
        // broadcasts a connection failure.
        fun connectDevice(service: ZiipBluetoothService) {
            service.deviceAddress?.let { deviceAddress ->
                service.gatt?.let { gatt ->
                    if (gatt.connect()) {
                        Timber.i("ZiipBluetoothService: Used existing bluetoothGatt for connection.")
                        return
                    }
                }

                service.bluetoothManager.adapter.getRemoteDevice(deviceAddress)?.let { device ->
                    service.gatt = device.connectGatt(service.context, false, service.gattCallback)
                    Timber.i("ZiipBluetoothService: Trying to create a new connection.")
                } ?: run {
                    Timber.w("ZiipBluetoothService: Device not found. Unable to connect.")
                    service.broadcastUpdate2("com.zenrelin.bluetooth.DEV(CE_CONNECTION_FAILED", null)
                }
            } ?: run {
                Timber.e("ZiipBluetoothService: Can't connect, unspecified address.")
                service.broadcastUpdate2("com.zenrelin.bluetooth.DEV(CE_CONNECTION_FAILED", null)
            }
        }
    }
}
