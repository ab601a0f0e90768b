/*
 * Supplies the identifiers for the second device generation: the name that BleScanCallback
 * matches, plus the service and characteristic UUIDs overridden from DeviceInformationProfile.
 * Every UUID comes from one template in which only a four-hex-digit segment changes. getValueBytes
 * turns an integer into a fixed eight-byte payload.
 */
package com.zenrelin.commonBle.bluetooth.provider

import timber.log.Timber
import java.util.UUID

internal object GattUuids: DeviceInformationProfile() {
    /**
     * BleScanCallback compares this name case-insensitively under Locale.ROOT, so an advertised
     * name that differs only in letter case still matches.
     */
    val DEVICE_NAME = "ZIIP_2.0"

    // GATT UUIDs etc.
    private val SYSTEM_ID = UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1160"))
    private val MODEL_NUMBER = UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1161"))
    /**
     * The segment is substituted into the template, so 1140 gives
     * 63631140-a2db-4ea7-8c92-42e47a412355. Each UUID.fromString runs when the object is first
     * initialised, and a malformed string would throw at that point.
     */
    override val serviceUuid = UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1140"))
    override val systemIdCharacteristic = UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1141"))
    override val modelNumberCharacteristic = UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1170"))
    override val serialNumberCharacteristic = UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1171"))
    override val firmwareRevisionCharacteristic = UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1172"))
    /**
     * Thirty-two UUIDs whose segments run in hex from 1173 to 1192 with no gaps, stored in
     * ascending order of that segment.
     */
    override val characteristicUuids = arrayOf(
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1173")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1174")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1175")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1176")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1177")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1178")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1179")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "117a")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "117b")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "117c")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "117d")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "117e")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "117f")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1180")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1181")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1182")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1183")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1184")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1185")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1186")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1187")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1188")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1189")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "118a")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "118b")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "118c")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "118d")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "118e")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "118f")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1190")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1191")),
            UUID.fromString(String.format("6363%s-a2db-4ea7-8c92-42e47a412355", "1192"))
    )

    /**
     * Writes the decimal text of value into the buffer, left-aligned and padded with zeros. For
     * example, 42 gives the bytes for '4' and '2' followed by six zeros, and -5 begins with the
     * byte for '-'. Characters beyond the seventh are dropped rather than rejected: 12345678
     * stores 1234567 and logs one error, while Int.MIN_VALUE, at eleven characters, logs four.
     */
    override fun getValueBytes(value: Int): ByteArray {
        // First bytes are filled with bytes from treatment index; the last byte stays zero
        var counter = 0
        // A new zeroed array is made on each call, so the unused positions need no clearing.
        val buffer: ByteArray = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0)
        // toByteArray encodes as UTF-8, and digits and the minus sign are ASCII, so each character
        // becomes exactly one byte.
        var tstr = value.toString().toByteArray()
        for (i: Byte in tstr) {
            // counter counts characters seen, not bytes stored, so it keeps rising past 7 and logs
            // once for each dropped character.
            if (counter < 7)
                buffer[counter] = i
            else
                Timber.e("ERROR!  serializing too-long treatment number $value")
            counter++
        }
        return buffer
    }
}
