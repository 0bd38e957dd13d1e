package com.qualeto.android.core.analytics

/**
 * Two input points, Services and PUSH, each paired with its lowercase string.
 */
enum class ServicesInputPoint(val value: String) {
    Services("services"),
    PUSH("push"),
}
