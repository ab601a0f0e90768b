/*
 * Turns Android GATT callbacks into broadcasts through service.broadcastUpdate2, each made of an
 * action string and, for characteristic reads and writes, a BluetoothGattCharacteristicData.
 * Connecting takes two steps: a connected state starts service discovery on service.gatt, and only
 * a successful onServicesDiscovered broadcasts DEVICE_CONNECTED. A failure at either step
 * broadcasts the same connection-failure action. Reads and writes pick a success or failure action
 * from their status, and a disconnect broadcasts DEVICE_DISCONNECTED.
 */
package com.zenrelin.commonBle.bluetooth.provider

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import timber.log.Timber

internal class GattCallback(val service: ZiipBluetoothService): BluetoothGattCallback() {

    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        Timber.i("ZiipBluetoothService: onCharacteristicRead status=$status")
        Timber.i("ZiipBluetoothService: Characteristic data size: ${characteristic.value?.size}")
        // Any status other than GATT_SUCCESS counts as failure, and the data is broadcast in both
        // cases.
        val action = if (status == BluetoothGatt.GATT_SUCCESS) {
            "com.zenrelin.bluetooth.CHARACTERISTIC_READ_SUCCESS"
        } else {
            "com.zenrelin.bluetooth.CHARACTERISTIC_READ_FAILURE"
        }
        // Both values are read from offset 0, and getIntValue is skipped when the value is null,
        // which leaves uint8Value null. For a one-byte value 0x41, stringValue is "A" and
        // uint8Value is 65.
        val gattData = BluetoothGattCharacteristicData(characteristic, characteristic.getStringValue(0), if (characteristic.value == null) null else characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0))
        service.broadcastUpdate2(action, gattData)
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        Timber.i("ZiipBluetoothService: onCharacteristicWrite status=$status")
        val action = if (status == BluetoothGatt.GATT_SUCCESS) {
            "com.zenrelin.bluetooth.CHARACTERISTIC_WRITE_SUCCESS"
        } else {
            "com.zenrelin.bluetooth.CHARACTERISTIC_WRITE_FAILURE"
        }
        // Writes broadcast only the characteristic; both parsed values are null.
        val gattData = BluetoothGattCharacteristicData(characteristic, null, null)
        service.broadcastUpdate2(action, gattData)
    }
    
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        Timber.i("ZiipBluetoothService: onConnectionStateChange() called with: gatt = $gatt, status = $status, newState = $newState, gatt.device.address = ${gatt.device.address}, gatt.device.name = ${gatt.device.name}")
        // The branch depends on newState alone; status is only logged.
        when (newState) {
            BluetoothGatt.STATE_DISCONNECTED -> {
                Timber.d("ZiipBluetoothService: Disconnected from GATT server.")
                service.broadcastUpdate2("com.zenrelin.bluetooth.DEVICE_DISCONNECTED", null)
            }
            BluetoothGatt.STATE_CONNECTED -> {
                Timber.d("ZiipBluetoothService: Connected to GATT server.")
                // Discovery is started on service.gatt, not on the gatt argument. A null
                // service.gatt is treated the same as discovery failing to start.
                val started = service.gatt?.discoverServices() ?: false
                if (started) {
                    Timber.d("ZiipBluetoothService: Started service discovery")
                } else {
                    Timber.e("ZiipBluetoothService: Failed to start service discovery")
                    service.broadcastUpdate2("com.zenrelin.bluetooth.DEV(CE_CONNECTION_FAILED", null)
                }
            }
            BluetoothGatt.STATE_CONNECTING -> Timber.d("ZiipBluetoothService: Gatt connecting to device")
            BluetoothGatt.STATE_DISCONNECTING -> Timber.d("ZiipBluetoothService: Gatt disconnecting from device")
            else -> Timber.e("ZiipBluetoothService: Unexpected Gatt state: $newState")
        }
    }

    override fun onDescriptorRead(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
        Timber.i("ZiipBluetoothService: onDescriptorRead status=$status")
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        Timber.i("ZiipBluetoothService: onServicesDiscovered() called with: gatt = $gatt, status = $status")
        when (status) {
            // DEVICE_CONNECTED is sent only here, so it signals that discovery has finished and
            // not merely that a link exists.
            BluetoothGatt.GATT_SUCCESS -> {
                Timber.i("ZiipBluetoothService: Device is ready.")
                service.broadcastUpdate2("com.zenrelin.bluetooth.DEVICE_CONNECTED", null)
            }
            else -> {
                Timber.w("ZiipBluetoothService: onServicesDiscovered received: $status")
                service.broadcastUpdate2("com.zenrelin.bluetooth.DEV(CE_CONNECTION_FAILED", null)
            }
        }
    }
}
