package device

/**
 * The pay settings presenter's settings callback slot (PaySettingsPresenter.settingsCallback).
 * No caller sets or calls it, so it declares no members.
 */
interface DeviceCompat
