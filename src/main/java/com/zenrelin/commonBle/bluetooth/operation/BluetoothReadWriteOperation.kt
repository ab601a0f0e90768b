/*
 * Runs one of two GATT jobs on a connected device, chosen by the constructor used: reading the
 * seven device information characteristics into a DeviceInfo, or writing a treatment as a chain of
 * characteristic writes. Both jobs keep a FIFO queue in pendingPackets and take one item per
 * success callback from the base class's receiver, so only one request is outstanding at a time.
 * Progress is reported after each step from totalPackets and the queue size. An empty queue on a
 * success callback ends the job with disconnectAndUnregister and a result callback. An exception
 * while starting a job is reported as READ_FAILED or WRITE_FAILED.
 */
package com.zenrelin.commonBle.bluetooth.operation

import android.content.Context
import android.os.Handler
import android.os.Looper
import bluetooth.BluetoothCallback
import bluetooth.DeviceInfo
import com.zenrelin.commonBle.bluetooth.ZiipBluetoothError
import com.zenrelin.commonBle.bluetooth.provider.BluetoothGattCharacteristicData
import com.zenrelin.commonBle.bluetooth.provider.ZiipBluetoothService
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.firmwareUpdate.CheckFirmwareVersionFragment
import java.util.LinkedList
import java.util.UUID
import app.logging.Logger

class BluetoothReadWriteOperation : ZiipBluetoothOperation {

    /**
     * Fixed by the constructor and checked by every callback, so a treatment operation ignores
     * read successes and a device info operation ignores write successes.
     */
    private val mode: Int
    /**
     * Either the DeviceInfo filled in field by field as reads arrive, or the TreatmentRepoModel
     * being written; each callback casts it according to mode.
     */
    private val payload: Any
    /**
     * Holds UUIDs to read in device info mode and CharacteristicPacket items to write in treatment
     * mode. For a treatment it stays null until the delayed runnable in onConnected builds the
     * packets, so a write success arriving before then is ignored.
     */
    private var pendingPackets: LinkedList<Any>? = null
    /**
     * Denominator for progress, set when the queue is filled: 7 for device info, waveform count
     * plus 1 for a treatment.
     */
    private var totalPackets = 0

    constructor(
        context: Context,
        service: ZiipBluetoothService,
        listener: CheckFirmwareVersionFragment
    ) : super(context, service, listener) {
        // Only this constructor creates the queue up front, which the !! accesses on the device
        // info path rely on.
        mode = MODE_DEVICE_INFO
        pendingPackets = LinkedList()
        payload = DeviceInfo()
    }

    constructor(
        context: Context,
        service: ZiipBluetoothService,
        listener: BluetoothCallback,
        treatment: TreatmentRepoModel
    ) : super(context, service, listener) {
        mode = MODE_TREATMENT
        payload = treatment
    }

    companion object {
        private const val MODE_DEVICE_INFO = 0
        private const val MODE_TREATMENT = 1
    }

    override fun onConnected() {
        when (mode) {
            MODE_DEVICE_INFO -> {
                Logger.forest.info("DeviceInfoReader: Reading device info")
                try {
                    // Queueing resets the queue and totalPackets before the first read, so each
                    // later read success computes progress against 7.
                    queueDeviceInfoReads()
                    readNextCharacteristic()
                } catch (t: Exception) {
                    Logger.forest.error(t, "DeviceInfoReader: Reading device info failed")
                    disconnectAndUnregister()
                    listener.onBluetoothError(ZiipBluetoothError.READ_FAILED)
                }
            }
            MODE_TREATMENT -> {
                val treatment = payload as TreatmentRepoModel
                Logger.forest.info(
                    "TreatmentWriter: Device connected, starting write for treatment ${treatment.name} (${treatment.id})"
                )
                // Packets are built and the first write is sent one second after connection, on
                // the main thread. A bad waveform makes buildPackets throw inside this runnable,
                // where it is caught and reported to the listener.
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        pendingPackets = buildPackets(payload as TreatmentRepoModel)
                        writeNextPacket()
                    } catch (t: Exception) {
                        Logger.forest.error(t, "TreatmentWriter: Writing treatment failed")
                        disconnectAndUnregister()
                        listener.onBluetoothError(ZiipBluetoothError.WRITE_FAILED)
                    }
                }, 1000)
            }
        }
    }

    override fun onReadSuccess(data: BluetoothGattCharacteristicData) {
        when (mode) {
            MODE_DEVICE_INFO -> {
                // A characteristic with no string value is stored as "Unknown" rather than null.
                val value = data.stringValue ?: "Unknown"
                val profile = communicator.profile
                // Reads are matched by characteristic UUID, so an unmatched UUID sets no field but
                // still counts as a completed step.
                when (data.characteristic?.uuid) {
                    profile.firmwareRevisionUuid -> (payload as DeviceInfo).firmwareRevision = value
                    profile.hardwareRevisionUuid -> (payload as DeviceInfo).hardwareRevision = value
                    profile.manufacturerNameUuid -> (payload as DeviceInfo).manufacturerName = value
                    profile.modelNumberUuid -> (payload as DeviceInfo).modelNumber = value
                    profile.serialNumberUuid -> (payload as DeviceInfo).serialNumber = value
                    profile.softwareRevisionUuid -> (payload as DeviceInfo).softwareRevision = value
                    profile.systemIdUuid -> (payload as DeviceInfo).systemId = value
                }
                // progress
                val packets = pendingPackets!!
                if (packets.isEmpty()) {
                    disconnectAndUnregister()
                    listener.onDeviceInfo(payload as DeviceInfo)
                } else if (totalPackets > 0) {
                    val progress =
                        Math.rint((totalPackets - packets.size).toFloat() / totalPackets * 100.0)
                    listener.onProgress(progress)
                    readNextCharacteristic()
                }
            }
        }
    }

    override fun onWriteSuccess(data: BluetoothGattCharacteristicData) {
        when (mode) {
            MODE_TREATMENT -> {
                // The acknowledged packet was polled before it was sent. With 2 waveforms the
                // queue starts with 4 packets and totalPackets is 3: after the first write 3 are
                // queued and progress is rint(0/3*100) = 0, then 33 and 67 follow, and the fourth
                // acknowledgement finds the queue empty and reports the treatment as synced.
                pendingPackets?.let {
                    if (it.isEmpty()) {
                        disconnectAndUnregister()
                        listener.onTreatmentSynced(payload as TreatmentRepoModel)
                    } else if (totalPackets > 0) {
                        val progress =
                            Math.rint((totalPackets - it.size).toFloat() / totalPackets * 100.0)
                        listener.onProgress(progress)
                        writeNextPacket()
                    }
                }
            }
        }
    }

    /** Builds the packets that write a treatment: waveform count, each waveform, treatment number. */
    private fun buildPackets(treatment: TreatmentRepoModel): LinkedList<Any> {
        val waveforms = treatment.waveforms
        // The waveform count packet is not counted here, so totalPackets is one less than the
        // number of packets queued.
        totalPackets = waveforms.size + /* treatment number */ 1
        val packets = LinkedList<Any>()
        val profile = communicator.profile

        // The count is sent as one byte; toByte keeps only the low 8 bits, so 300 waveforms would
        // go out as 44.
        packets.add(CharacteristicPacket(profile.serialNumberCharacteristic, byteArrayOf(waveforms.size.toByte())))

        // Add waveforms, each given as 16 space-separated byte values
        for (index in waveforms.indices) {
            val waveform = waveforms[index]
            // The waveform at each position goes to the characteristic at the same position in
            // characteristicUuids.
            val characteristicUUID = profile.characteristicUuids[index]
            val values = ByteArray(16)
            // Splitting on a single space means a doubled or leading space yields an empty part,
            // which then fails either the count check or the byte parse.
            val parts = waveform.split(" ").toTypedArray()
            if (parts.size != 16) {
                throw RuntimeException(
                    "BluetoothTreatmentWriter: Invalid number of values in waveform ${parts.size}"
                )
            }
            for (i in parts.indices) {
                try {
                    // toByte parses signed decimal, so each value must lie in -128..127; "200"
                    // throws NumberFormatException, which is rethrown with the offending text.
                    values[i] = parts[i].toByte()
                } catch (e: NumberFormatException) {
                    throw RuntimeException(
                        "BluetoothTreatmentWriter: Invalid byte value in waveform ${parts[i]}", e
                    )
                }
            }
            packets.add(CharacteristicPacket(characteristicUUID, values))
        }

        // The treatment number goes last, encoded by the profile's getValueBytes, to the profile's
        // modelNumberCharacteristic.
        packets.add(
            CharacteristicPacket(
                profile.modelNumberCharacteristic,
                profile.getValueBytes(treatment.treatmentNumber)
            )
        )
        return packets
    }

    /** Queues reads of the device information characteristics. */
    private fun queueDeviceInfoReads() {
        // Clearing first makes a repeated call start over with exactly the seven UUIDs below.
        val packets = pendingPackets!!
        packets.clear()
        val profile = communicator.profile
        packets.add(profile.firmwareRevisionUuid)
        packets.add(profile.hardwareRevisionUuid)
        packets.add(profile.manufacturerNameUuid)
        packets.add(profile.modelNumberUuid)
        packets.add(profile.serialNumberUuid)
        packets.add(profile.softwareRevisionUuid)
        packets.add(profile.systemIdUuid)
        totalPackets = packets.size
    }

    /** Reads the next queued device information characteristic, if any. */
    private fun readNextCharacteristic() {
        // An empty queue polls null and nothing is read; completion is detected in onReadSuccess,
        // which only calls this while UUIDs remain.
        val characteristicUUID = pendingPackets!!.poll() as UUID?
        characteristicUUID?.let {
            val serviceUUID = communicator.profile.deviceInfoServiceUuid
            Logger.forest.info(
                "ZiipBluetoothService: readCharacteristic() called with: serviceUUID = $serviceUUID, characteristicUUID = $characteristicUUID"
            )
            val gattService = communicator.getGattService(serviceUUID)
            if (gattService != null) {
                val characteristic = gattService.getCharacteristic(characteristicUUID)
                if (characteristic != null) {
                    // No value is returned here; the next step happens when onReadSuccess is
                    // called for this characteristic.
                    communicator.gatt?.readCharacteristic(characteristic)
                } else {
                    Logger.forest.error("ZiipBluetoothService: BluetoothGattCharacteristic not found $characteristicUUID")
                    // The failure action goes to broadcastUpdate2; onReceive handles that action
                    // by disconnecting and reporting READ_FAILED.
                    communicator.broadcastUpdate2("com.zenrelin.bluetooth.CHARACTERISTIC_READ_FAILURE", null)
                }
            } else {
                Logger.forest.error("ZiipBluetoothService: Gatt service not available when reading characteristic")
                communicator.broadcastUpdate2("com.zenrelin.bluetooth.CHARACTERISTIC_READ_FAILURE", null)
            }
        }
    }

    /**
     * Takes the head of the queue and passes it to communicator.writeCharacteristic with the
     * profile's firmwareRevisionCharacteristic as first argument. An empty or null queue throws,
     * which the try in onConnected turns into WRITE_FAILED; onWriteSuccess only calls this while
     * packets remain.
     */
    private fun writeNextPacket() {
        val packet = pendingPackets?.poll() as CharacteristicPacket?
        packet?.let {
            communicator.writeCharacteristic(
                communicator.profile.firmwareRevisionCharacteristic,
                it.characteristicUUID,
                it.values
            )
        } ?: run { throw RuntimeException("No packets left to write") }
    }
}
