/*
 * Immutable value describing the device and its operating system; data class equality compares all
 * nine fields.
 */
package datadog.context

import com.datadog.android.v2.api.context.DeviceType

data class DeviceInfo(
    val deviceName: String,
    val deviceBrand: String,
    val deviceModel: String,
    val deviceType: DeviceType,
    val deviceBuildId: String,
    val osName: String,
    val osMajorVersion: String,
    val osVersion: String,
    val architecture: String
)
