/*
 * Pairs a target characteristic UUID with the bytes to write to it.
 */
package com.zenrelin.commonBle.bluetooth.operation

import java.util.UUID

class CharacteristicPacket(
    val characteristicUUID: UUID,
    // For characteristic writes
    val values: ByteArray
)
