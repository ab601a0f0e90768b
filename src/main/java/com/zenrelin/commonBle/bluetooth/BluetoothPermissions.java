/*
 * Exposes a singleton and a static delegate built at class initialization from BluetoothProvider's
 * BLUETOOTH_PERMISSIONS companion object.
 */
package com.zenrelin.commonBle.bluetooth;

import D8.e_2;

public final class BluetoothPermissions {
   public static final BluetoothPermissions INSTANCE = new BluetoothPermissions();
   public static final e_2 bluetoothPermissions$delegate = kotlin.a_2.b(BluetoothProvider$Companion$BLUETOOTH_PERMISSIONS$2.c);
}
