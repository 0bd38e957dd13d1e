package com.qualeto.android.core.analytics

/**
 * Two start statuses, Ip and Fizik, each holding a lowercase string.
 */
enum class StartStatus(val value: String) {
    Ip("ip"),
    Fizik("fizik"),
}
