/*
 * Eight failure kinds as a plain enum; no message or cause travels with them.
 */
package com.zenrelin.commonBle.bluetooth

/**
 * Errors a Bluetooth operation reports.
 */
enum class ZiipBluetoothError {
    BLUETOOTH_NOT_SUPPORTED,
    BLUETOOTH_NOT_ENABLED,
    PERMISSION_NOT_GRANTED,
    CONNECTION_FAILED,
    WRITE_FAILED,
    TIMEOUT,
    OPERATION_IN_PROGRESS,
    READ_FAILED
}
