/*
 * Supplies a fixed set of 128-bit GATT UUIDs and hands them out through the
 * DeviceInformationProfile getters it overrides. Every UUID is built once in the static
 * initializer by putting a four-digit hex suffix into one shared base template. The singleton
 * INSTANCE has no state of its own: each getter returns a static field, so all callers get the
 * same UUID objects and the same extraUuids array. getValueBytes encodes an int as a single byte.
 */
package com.zenrelin.commonBle.bluetooth.provider;

import java.util.Arrays;
import java.util.UUID;

public final class StandardBleProvider extends DeviceInformationProfile {
   public static final StandardBleProvider INSTANCE = new StandardBleProvider();
   public static final String brandName = "Nimbo";
   /**
    * Each UUID field is assigned once in the static block below, and the getters return it by
    * reference.
    */
   public static final UUID serviceUuid;
   public static final UUID readUuid;
   public static final UUID writeUuid;
   public static final UUID notifyUuid;
   public static final UUID indicateUuid;
   /**
    * Holds thirty-two UUIDs with suffixes 2b21 through 2b40, in that order. getCharacteristicUuids
    * returns this array itself, so a caller that writes into it changes it for every later caller.
    */
   public static final UUID[] extraUuids;

   /**
    * The overrides follow the profile's order: service 2b00, system id 2b01, model number 2b10,
    * serial number 2b11 and firmware revision 2b12, the same layout as GattUuids' 1140, 1141,
    * 1170, 1171 and 1172.
    */
   @Override
   public final UUID getServiceUuid() {
      return serviceUuid;
   }

   @Override
   public final UUID getSystemIdCharacteristic() {
      return readUuid;
   }

   @Override
   public final UUID getModelNumberCharacteristic() {
      return writeUuid;
   }

   @Override
   public final UUID getSerialNumberCharacteristic() {
      return notifyUuid;
   }

   @Override
   public final UUID getFirmwareRevisionCharacteristic() {
      return indicateUuid;
   }

   /**
    * This is not an override, and it returns the same UUID object as
    * getFirmwareRevisionCharacteristic, the one with suffix 2b12.
    */
   public final UUID getIndicateCharacteristic() {
      return indicateUuid;
   }

   @Override
   public final UUID[] getCharacteristicUuids() {
      return extraUuids;
   }

   @Override
   public final byte[] getValueBytes(int value) {
      return new byte[]{(byte)value};
   }

   static {
      // Parsed and discarded; not stored in any field.
      UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b08"}, 1)));
      UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b09"}, 1)));
      // Arrays.copyOf wraps the single suffix as the varargs array for String.format, and the
      // suffix replaces %s. For example, 2b00 yields 00002b00-9d1d-11e4-89d3-123b93f75cba. A
      // malformed result would make UUID.fromString throw IllegalArgumentException, and class
      // initialization would fail.
      serviceUuid = UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b00"}, 1)));
      readUuid = UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b01"}, 1)));
      writeUuid = UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b10"}, 1)));
      notifyUuid = UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b11"}, 1)));
      indicateUuid = UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b12"}, 1)));
      // Elements follow the suffix order, so index 0 holds 2b21 and index 31 holds 2b40.
      extraUuids = new UUID[]{UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b21"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b22"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b23"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b24"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b25"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b26"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b27"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b28"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b29"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b2a"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b2b"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b2c"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b2d"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b2e"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b2f"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b30"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b31"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b32"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b33"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b34"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b35"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b36"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b37"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b38"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b39"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b3a"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b3b"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b3c"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b3d"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b3e"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b3f"}, 1))), UUID.fromString(String.format("0000%s-9d1d-11e4-89d3-123b93f75cba", Arrays.copyOf(new Object[]{"2b40"}, 1)))};
   }
}
