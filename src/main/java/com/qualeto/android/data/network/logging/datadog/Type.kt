package com.qualeto.android.data.network.logging.datadog

/**
 * The kind tag that network reports carry in RUM and Sentry.
 */
enum class Type(val value: String) {
    HTTP("http"),
}
