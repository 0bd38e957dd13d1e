/*
 * Lists device kinds, each carrying a capitalized string value.
 */
package com.qualeto.android.data.network.response.card.info

enum class DeviceType(val value: String) {
    PHONE("Phone"),
    TABLET("Tablet"),
    COMPUTER("Computer"),
    WATCH("Watch");

    companion object
}
