package com.qualeto.android.data.network.logging.datadog

/**
 * The category an error report is filed under; value is the text the report carries.
 */
enum class ErrorCategory(val value: String) {
    PUSH("push"),
    SOCKET("socket"),
    SOCKET_CONNECTION("socket_connection"),
    SOCKET_CONNECTION_CURRENCY_EXCHANGE("socket_connection_currency_exchange"),
    SOCKET_CURRENCY_EXCHANGE("socket_currency_exchange"),
    SOCKET_CRYPTO_CURRENCY_RATE("socket_crypto_currency_rate"),
    SOCKET_CRYPTO_WALLETS_PROFILE("socket_crypto_wallets_profile"),
}
