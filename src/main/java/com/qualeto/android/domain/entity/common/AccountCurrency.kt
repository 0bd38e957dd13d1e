/*
 * Maps each account currency to its sign string; RUB is the only constant.
 */
package com.qualeto.android.domain.entity.common

enum class AccountCurrency(val symbol: String) {
    RUB("₽")
}
