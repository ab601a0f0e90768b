package device

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothLeScanner
import java.util.UUID

/**
 * Stand-in for the ZIIP device, the Bluetooth LE peripheral the app syncs treatments to (it can't be
 * had under Robolectric). It is played on Robolectric's Bluetooth shadows: the device advertises
 * under the V2 name, and a GATT connection to it discovers its services, answers reads of the Device
 * Information service (model, serial, firmware revision...) and takes writes, each kept in [writes]
 * so that a test can read back what the app sent. Its GATT table is the one the app addresses
 * (GattUuids: the waveform service 1172 with the count 1171, waveforms 1173..1192 and treatment
 * number 1170; the command service 1141 with characteristic 1140, which takes "fr" to enter update mode).
 */
class ZiipDevice(
    val address: String = "D0:5F:B8:20:00:01",
    val name: String = "ZIIP_2.0",
) {
    var modelNumber = "ZIIP 2.0"
    var serialNumber = "ZP2-004217"
    var firmwareRevision = "2.0.5"
    var hardwareRevision = "B"
    var softwareRevision = "2.0.5"
    var manufacturerName = "Zenrelin"
    var systemId = "ZIIP-SYS-01"

    /** Every characteristic write the device took, in order: characteristic UUID and bytes. */
    val writes = mutableListOf<Pair<UUID, ByteArray>>()

    /** Answer given to writes: a GATT status, BluetoothGatt.GATT_SUCCESS unless a test fails them. */
    var writeStatus = BluetoothGatt.GATT_SUCCESS

    /** Makes the phone able to reach the device (BLE feature, permissions, adapter on) and starts advertising. */
    fun install(): ZiipDevice {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(address)
        Shadow.extract<ShadowBluetoothDevice>(device).apply {
            setName(name)
            setGattConnectionInterceptor { gatt -> accept(gatt) }
        }
        Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner)
            .addScanResult(ScanResult(device, null, -48, 0L))
        return this
    }

    /** The bytes written to one of the device's own characteristics ("1140", "1171"...), in order. */
    fun writesTo(characteristic: String): List<ByteArray> =
        writes.filter { it.first == uuid(characteristic) }.map { it.second }

    private fun accept(gatt: BluetoothGatt) {
        val shadow = Shadow.extract<ShadowBluetoothGatt>(gatt)
        services().forEach(shadow::addDiscoverableService)
        shadow.setGattCallback(Peripheral(shadow.gattCallback))
        // The link comes up after connectGatt has returned, as a radio link does.
        Handler(Looper.getMainLooper()).post { if (!shadow.isClosed) gatt.connect() }
    }

    private fun services(): List<BluetoothGattService> {
        val info = BluetoothGattService(standard("180a"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        mapOf(
            "2a23" to systemId, "2a24" to modelNumber, "2a25" to serialNumber, "2a26" to firmwareRevision,
            "2a27" to hardwareRevision, "2a28" to softwareRevision, "2a29" to manufacturerName,
        ).forEach { (id, value) ->
            info.addCharacteristic(
                BluetoothGattCharacteristic(standard(id), BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ)
                    .apply { setValue(value) }
            )
        }
        val waveforms = writable("1172", listOf("1170", "1171") + (0x1173..0x1192).map { "%04x".format(it) })
        val command = writable("1141", listOf("1140"))
        return listOf(info, waveforms, command)
    }

    private fun writable(service: String, characteristics: List<String>) =
        BluetoothGattService(uuid(service), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            characteristics.forEach {
                addCharacteristic(
                    BluetoothGattCharacteristic(uuid(it), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
                )
            }
        }

    /** Sits between the phone's GATT client and the app's callback: keeps what is written, answers with [writeStatus]. */
    private inner class Peripheral(private val app: BluetoothGattCallback) : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
            app.onConnectionStateChange(gatt, status, newState)

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

        @Deprecated("API 33")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) =
            app.onCharacteristicRead(gatt, characteristic, status)

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
            app.onCharacteristicRead(gatt, characteristic, value, status)

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            writes += characteristic.uuid to (characteristic.value ?: ByteArray(0)).copyOf()
            app.onCharacteristicWrite(gatt, characteristic, writeStatus)
        }

        override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int, value: ByteArray) =
            app.onDescriptorRead(gatt, descriptor, status, value)
    }

    companion object {
        fun uuid(id: String): UUID = UUID.fromString("6363$id-a2db-4ea7-8c92-42e47a412355")
        fun standard(id: String): UUID = UUID.fromString("0000$id-0000-1000-8000-00805f9b34fb")
    }
}
