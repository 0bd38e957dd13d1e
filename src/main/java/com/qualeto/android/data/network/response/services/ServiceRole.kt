/*
 * Pairs each role with a string; fromValue returns null when no string matches exactly.
 */
package com.qualeto.android.data.network.response.services

enum class ServiceRole(val value: String) {
    BUSINESS("business"),
    PERSONAL("personal");

    companion object {
        fun fromValue(value: String) = entries.find { it.value == value }
    }
}
