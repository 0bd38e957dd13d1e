/*
 * Card plastic states, each paired with its own wire string.
 */
package com.qualeto.android.data.network.response.company

enum class PlasticStatus(val value: String) {
    NO_PLASTIC(value = "no_plastic"),
    ORDERED(value = "ordered"),
    ACTIVE(value = "active");

    companion object {
        /**
         * Returns null for null or for any string that matches no constant exactly.
         */
        fun fromValue(value: String?): PlasticStatus? {
            return entries.firstOrNull { it.value == value }
        }
    }
}
