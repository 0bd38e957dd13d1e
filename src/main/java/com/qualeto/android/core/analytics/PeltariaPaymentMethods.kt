package com.qualeto.android.core.analytics

/**
 * Two payment method kinds, online and offline, each with a lowercase string in value.
 */
enum class PeltariaPaymentMethods(val value: String) {
    ONLINE("online"),
    OFFLINE("offline"),
}
