package device.identity

/**
 * Names of the preference files InstallIdStore opens: the device's info and the install id.
 */
object Preferences {
    const val DEVICE_INFO_PREFERENCES = "device_info_preferences"
    const val INSTALL_ID_PREFERENCES = "install_id_preferences"
}
