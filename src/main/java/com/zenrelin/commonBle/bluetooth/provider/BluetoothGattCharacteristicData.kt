package com.zenrelin.commonBle.bluetooth.provider

import android.bluetooth.BluetoothGattCharacteristic
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This class will hold some data points from the BluetoothGattCharacteristic which can be parsed out for more than one use.
 */
@Parcelize
data class BluetoothGattCharacteristicData(
        val characteristic: BluetoothGattCharacteristic?,
        val stringValue: String?,
        val uint8Value: Int?

        ) : Parcelable
