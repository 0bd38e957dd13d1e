/*
 * Gives each scenario a string value; only KYC is uppercase.
 */
package com.qualeto.android.domain.entity.common

enum class Scenario(val value: String) {
    ORS("ors"),
    SETTINGS("settings"),
    RESEND("resend"),
    KYC("KYC")
}
