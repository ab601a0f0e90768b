/*
 * Holds the Device Information strings read from the device, one mutable field per characteristic,
 * filled in as each read completes.
 */
package bluetooth

/**
 * Values read from the device's Device Information service (0x180a); each stays null until its
 * characteristic has been read.
 */
class DeviceInfo {
    var firmwareRevision: String? = null
    var hardwareRevision: String? = null
    var manufacturerName: String? = null
    var modelNumber: String? = null
    var serialNumber: String? = null
    var softwareRevision: String? = null
    var systemId: String? = null

    /**
     * Prints every field, with unread ones as "null", so a partly read device still logs in full.
     */
    override fun toString(): String =
        "DeviceInfo(firmwareRevision=$firmwareRevision, hardwareRevision=$hardwareRevision, " +
            "manufacturerName=$manufacturerName, modelNumber=$modelNumber, serialNumber=$serialNumber, " +
            "softwareRevision=$softwareRevision, systemId=$systemId)"
}
