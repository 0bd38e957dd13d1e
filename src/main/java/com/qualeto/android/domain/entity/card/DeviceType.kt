/*
 * Device kinds, each carrying a capitalized string such as "Phone".
 */
package com.qualeto.android.domain.entity.card

enum class DeviceType(val value: String) {
    PHONE("Phone"),
    TABLET("Tablet"),
    COMPUTER("Computer"),
    WATCH("Watch");

    companion object
}
