/*
 * Declares the UUIDs a device information profile exposes. Subclasses supply their own service and
 * characteristic UUIDs, the full UUID list and the bytes for each index. The base class fixes the
 * standard service and characteristic UUIDs by putting 16-bit hex numbers into the Bluetooth base
 * UUID.
 */
package com.zenrelin.commonBle.bluetooth.provider

import java.util.UUID

// 16-bit assigned numbers expanded with the Bluetooth base UUID.
@Suppress("MemberVisibilityCanBePrivate")
abstract class DeviceInformationProfile  {
    abstract val serviceUuid: UUID
    /**
     * The format call puts the four hex digits after "0000", so "180a" becomes
     * 0000180a-0000-1000-8000-00805f9b34fb. Every other fixed UUID below is built the same way.
     */
    val deviceInfoServiceUuid: UUID = UUID.fromString(String.format("0000%s-0000-1000-8000-00805f9b34fb", "180a"))
    abstract val systemIdCharacteristic: UUID
    val systemIdUuid: UUID = UUID.fromString(String.format("0000%s-0000-1000-8000-00805f9b34fb", "2a23"))
    abstract val modelNumberCharacteristic: UUID
    val modelNumberUuid: UUID = UUID.fromString(String.format("0000%s-0000-1000-8000-00805f9b34fb", "2a24"))
    abstract val serialNumberCharacteristic: UUID
    val serialNumberUuid: UUID = UUID.fromString(String.format("0000%s-0000-1000-8000-00805f9b34fb", "2a25"))
    abstract val firmwareRevisionCharacteristic: UUID
    val firmwareRevisionUuid: UUID = UUID.fromString(String.format("0000%s-0000-1000-8000-00805f9b34fb", "2a26"))
    val hardwareRevisionUuid: UUID = UUID.fromString(String.format("0000%s-0000-1000-8000-00805f9b34fb", "2a27"))
    val softwareRevisionUuid: UUID = UUID.fromString(String.format("0000%s-0000-1000-8000-00805f9b34fb", "2a28"))
    val manufacturerNameUuid: UUID = UUID.fromString(String.format("0000%s-0000-1000-8000-00805f9b34fb", "2a29"))
    abstract val characteristicUuids: Array<UUID>
    /**
     * What each index selects is left to each subclass.
     */
    abstract fun getValueBytes(index: Int): ByteArray
}
