/*
 * Finds a BLE peripheral by its advertised name, connects to it over GATT, and reports the outcome
 * of each connection, discovery, read and write to the rest of the app as Android broadcast
 * intents. The scan callback compares a result with the advertised names of the two DeviceVersion
 * values. On a match it stops the scan, records the device's address and version, and calls the
 * companion connect. connect either reuses the stored BluetoothGatt or opens a new one bound to
 * GattCallBackImpl. Once the link is up, the callback starts service discovery, and
 * writeCharacteristic2 looks up services on that same stored gatt.
 */
package com.zenrelin.commonBle.bluetooth.provider

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import java.util.UUID
import logging.Logger

class ZiipBluetoothCommunicator(private val context: Context) {
    private val bluetoothManager: BluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    /**
     * Set by connect and read by the GATT callback, getGattService and writeCharacteristic2; it
     * stays null until a connection attempt has been made.
     */
    private var gatt: BluetoothGatt? = null
    /**
     * Filled in by the scan callback when a matching device is seen; connect refuses to run while
     * it is null.
     */
    private var deviceAddress: String? = null
    private val bluetoothLeScanner by lazy {
        bluetoothManager.adapter.bluetoothLeScanner
    }
    /**
     * Starts as v1 and is overwritten by the scan callback with whichever version's advertised
     * name matched.
     */
    private var deviceVersion: DeviceVersion = DeviceVersion.v1

    companion object {
        /**
         * Takes the communicator as a parameter because it lives in the companion, so it reaches
         * the instance's private address, gatt and callback through that argument.
         */
        fun connect(service: ZiipBluetoothCommunicator) {
            val address = service.deviceAddress

            if(address == null){
                Logger.error("ZiipBluetoothService: Can't connect, unspecified address.")
                service.broadcastUpdate("com.zenrelin.bluetooth.DEV(CE_CONNECTION_FAILED")
                return
            }
            val gatt = service.gatt
            // If an earlier gatt exists and connect() reports success, the existing object is
            // reused, and no second GATT client is opened for the same device.
            if ((gatt != null) && gatt.connect()) {
                Logger.info("ZiipBluetoothService: Used existing bluetoothGatt for connection.")
                return
            }
            // This point is reached only when there is no gatt or reconnecting it failed; a fresh
            // gatt then replaces the stored one.
            val device = service.bluetoothManager.adapter.getRemoteDevice(address)

            if (device == null){
                Logger.warn("ZiipBluetoothService: Device not found. Unable to connect.")
                service.broadcastUpdate("com.zenrelin.bluetooth.DEV(CE_CONNECTION_FAILED")
                return
            }
            // We want to directly connect to the device, so we are setting the autoConnect parameter to false.
            service.gatt = device.connectGatt(service.context, false, service.gattCallback)
            Logger.info("ZiipBluetoothService: Trying to create a new connection.")
        }
    }

    /**
     * The annotation covers the whole anonymous object, so the name and stopScan calls inside it
     * are not flagged for runtime permission checks.
     */
    @SuppressLint("MissingPermission", "DEPRECATION")
    private val scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            Logger.info("ZiipBluetoothManager: onScanResult callbackType=${callbackType}, result device=${result?.device} name=${result?.device?.name}")
            // A null result or device is ignored. A device whose name is null compares unequal to
            // both advertised names, so it falls through to the early return.
            result?.device?.let { device ->
                if (device.name?.lowercase() == (DeviceVersion.v1).advName.lowercase()) {
                    Logger.info("ZiipBluetoothManager: Found V1 device ${device.name}")
                    Logger.debug("ZiipBluetoothService: stopScanning() called")
                    // The scan is stopped before connecting, so further results for the same
                    // device cannot trigger repeated connect calls.
                    bluetoothLeScanner.stopScan(this)
                    deviceAddress = device.address
                    deviceVersion = DeviceVersion.v1
                } else if (device.name?.lowercase() == (DeviceVersion.v2).advName.lowercase()) {
                    Logger.info("ZiipBluetoothManager: Found V2 device ${device.name}")
                    Logger.debug("ZiipBluetoothService: stopScanning() called")
                    bluetoothLeScanner.stopScan(this)
                    deviceAddress = device.address
                    deviceVersion = DeviceVersion.v2
                } else {
                    // Returns from onScanResult without connecting when the name matches neither
                    // version.
                    return
                }
                // Runs only after one of the two name branches has stored the address, so connect
                // finds a non-null deviceAddress here.
                connect(this@ZiipBluetoothCommunicator)
            }
        }
    }

    /**
     * Created once with the instance and passed to every connectGatt call, so all connections
     * report through the same handler.
     */
    private val gattCallback: BluetoothGattCallback = GattCallBackImpl()

    @SuppressLint("MissingPermission")
    inner class GattCallBackImpl : BluetoothGattCallback() {
        // Only a CONNECTED state leads on to discovery; DISCONNECTED is broadcast, and the two
        // transitional states are just logged.
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            Logger.info("ZiipBluetoothService: onConnectionStateChange() called with: gatt = $gatt, status = $status, newState = $newState, gatt.device.address = ${gatt.device.address}, gatt.device.name = ${gatt.device.name}")
            when (newState) {
                BluetoothGatt.STATE_CONNECTED -> {
                    Logger.debug("ZiipBluetoothService: Connected to GATT server.")
                    // Discovery is started on the stored gatt, not the callback's parameter. If
                    // that field is null, or discoverServices returns false, a connection failure
                    // is broadcast.
                    if (this@ZiipBluetoothCommunicator.gatt?.discoverServices() == true) {
                        Logger.debug("ZiipBluetoothService: Started service discovery")
                    } else {
                        Logger.error("ZiipBluetoothService: Failed to start service discovery")
                        broadcastUpdate("com.zenrelin.bluetooth.DEV(CE_CONNECTION_FAILED")

                    }
                }
                BluetoothGatt.STATE_DISCONNECTED -> {
                    Logger.debug("ZiipBluetoothService: Disconnected from GATT server.")
                    broadcastUpdate("com.zenrelin.bluetooth.DEVICE_DISCONNECTED")
                }
                BluetoothGatt.STATE_CONNECTING -> {
                    Logger.debug("ZiipBluetoothService: Gatt connecting to device")
                }
                BluetoothGatt.STATE_DISCONNECTING -> {
                    Logger.debug("ZiipBluetoothService: Gatt disconnecting from device")
                }
                else ->
                    Logger.error("ZiipBluetoothService: Unexpected Gatt state: $newState")
            }
        }

        // Characteristic notifications are not handled.
        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        }

        // Reports a read result with the characteristic, its bytes decoded as a string from offset
        // 0, and the first byte read as an unsigned 8-bit integer.
        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            Logger.info("ZiipBluetoothService: onCharacteristicRead status=$status")
            Logger.info("ZiipBluetoothService: Characteristic data size: ${characteristic.value?.size}")
            // Any status other than GATT_SUCCESS maps to the failure action, and the data extra is
            // attached in both cases.
            val action = if (status == BluetoothGatt.GATT_SUCCESS) "com.zenrelin.bluetooth.CHARACTERISTIC_READ_SUCCESS" else "com.zenrelin.bluetooth.CHARACTERISTIC_READ_FAILURE"
            // The integer is read only when value is non-null. For example, a one-byte value of
            // 0x05 gives the integer 5 alongside its string decoding.
            val data = BluetoothGattCharacteristicData(
                characteristic,
                characteristic.getStringValue(0),
                if (characteristic.value == null) null else characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
            )
            broadcastUpdate(action, data)
        }

        // Write results carry only the characteristic; value and format are left null because
        // nothing is read back.
        @Deprecated("Deprecated in Java")
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            Logger.info("ZiipBluetoothService: onCharacteristicWrite status=$status")
            val action = if (status == BluetoothGatt.GATT_SUCCESS) "com.zenrelin.bluetooth.CHARACTERISTIC_WRITE_SUCCESS" else "com.zenrelin.bluetooth.CHARACTERISTIC_WRITE_FAILURE"
            val data = BluetoothGattCharacteristicData(
                characteristic,
                value = null,
                format = null
            )
            broadcastUpdate(action, data)
        }

        override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            Logger.info("ZiipBluetoothService: onDescriptorRead status=$status")
        }

        // DEVICE_CONNECTED is broadcast here rather than on the link-up state, so listeners hear
        // of the connection only after discovery has finished successfully.
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            Logger.info("ZiipBluetoothService: onServicesDiscovered() called with: gatt = $gatt, status = $status")
            val intentAction: String = if (status == BluetoothGatt.GATT_SUCCESS) {
                Logger.info("ZiipBluetoothService: Device is ready.")
                "com.zenrelin.bluetooth.DEVICE_CONNECTED"
            } else {
                Logger.warn("ZiipBluetoothService: onServicesDiscovered received: $status")
                "com.zenrelin.bluetooth.DEV(CE_CONNECTION_FAILED"
            }
            broadcastUpdate(intentAction)
        }
    }

    /**
     * Returns null and logs an error when there is no adapter or no gatt yet, or when the
     * discovered services do not include the UUID.
     */
    private fun getGattService(uuid: UUID): BluetoothGattService? {
        return when {
            bluetoothManager.adapter == null || gatt == null -> {
                Logger.error("ZiipBluetoothService: Trying to get GattService while service is not ready!")
                null
            }
            else -> gatt?.getService(uuid)
                .also {
                    if (it == null) Logger.error("ZiipBluetoothService: GattService not found $uuid")
                }
        }
    }

    /**
     * Sets the characteristic's value and queues the write through the deprecated two-step API.
     * The result arrives later in onCharacteristicWrite.
     */
    fun writeCharacteristic2(
        serviceUUID: UUID,
        characteristicUUID: UUID,
        values: ByteArray?
    ) {
        Logger.info("ZiipBluetoothService: writeCharacteristic() called with: serviceUUID = $serviceUUID, characteristicUUID = $characteristicUUID, values = $values")
        getGattService(serviceUUID)?.let { gattService ->
            gattService.getCharacteristic(characteristicUUID)
                ?.let { characteristic ->
                    characteristic.value = values
                    @Suppress("DEPRECATION")
                    gatt?.writeCharacteristic(characteristic)
                    // Returns from the whole function, so the failure broadcast below is sent only
                    // when the service or the characteristic could not be found.
                    return
                }
                ?: Logger.error("ZiipBluetoothService: BluetoothGattCharacteristic not found $characteristicUUID")
        }
            ?: Logger.error("ZiipBluetoothService: Gatt service not available when writing characteristic")
        // Sent without a data extra, unlike the callback's write failure, so receivers cannot tell
        // which characteristic failed.
        broadcastUpdate("com.zenrelin.bluetooth.CHARACTERISTIC_WRITE_FAILURE")
    }


    /**
     * Every outcome in this class reaches listeners through this method, as a broadcast whose
     * action string names the event.
     */
    private fun broadcastUpdate(
        action: String,
        data: BluetoothGattCharacteristicData? = null
    ) {
        val intent = Intent(action)
        // The extra is added only when data is given; connection-state broadcasts carry just the
        // action.
        data?.let { intent.putExtra("com.zenrelin.bluetooth.EXTRA_DATA", it) }
        Logger.info("ZiipBluetoothService: Broadcasting updating. broadcastUpdate() called with: action = $action, data = $data")
        context.sendBroadcast(intent)
    }
}
