package com.qualeto.android.core.analytics

/**
 * Two refill types, card and ip, each holding a lowercase string in value.
 */
enum class ServicesRefillType(val value: String) {
    Card("card"),
    Ip("ip"),
}
