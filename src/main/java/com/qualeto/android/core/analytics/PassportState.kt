package com.qualeto.android.core.analytics

/**
 * Every value carries a passport_ prefix, so SEND gives "passport_send".
 */
enum class PassportState(val value: String) {
    SEND("passport_send"),
    NOT_SEND("passport_not_send"),
    VERIFIED("passport_verified")
}
