/*
 * Account currencies, each carrying its display symbol; RUB is the only entry.
 */
package com.qualeto.android.data.network.response.company

enum class AccountCurrency(val symbol: String) {
    RUB("₽")
}
