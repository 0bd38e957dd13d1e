/*
 * Two exchange actions, exchanging or opening an account, each with a string value.
 */
package com.qualeto.android.core.analytics

enum class ExchangeAction(val value: String) {

    EXCHANGE("exchange"),
    OPEN_ACCOUNT("open_account")
}
