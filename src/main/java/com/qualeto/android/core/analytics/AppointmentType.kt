/*
 * Two appointment kinds with string values; fromOnline maps true to ONLINE and false to OFFLINE.
 */
package com.qualeto.android.core.analytics

enum class AppointmentType(val value: String) {
    OFFLINE("offline"),
    ONLINE("online");

    companion object {

        fun fromOnline(online: Boolean): AppointmentType = when (online) {
            true -> ONLINE
            false -> OFFLINE
        }
    }
}
