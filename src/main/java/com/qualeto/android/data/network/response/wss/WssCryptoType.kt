package com.qualeto.android.data.network.response.wss

/**
 * WebSocket notification types for cryptocurrency-related events.
 *
 * Defines the type values used in WebSocket notifications
 * related to cryptocurrency operations.
 *
 * @property value The string representation of the type
 */
enum class WssCryptoType(val value: String) {
    UNKNOWN("unknown"),
    DIGITAL_CURRENCY_RATES("digital_currency_rates"),
}
