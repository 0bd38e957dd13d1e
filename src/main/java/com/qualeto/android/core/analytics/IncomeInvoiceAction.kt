/*
 * Two income invoice actions, confirmation and transfer, with lowercase string values.
 */
package com.qualeto.android.core.analytics

enum class IncomeInvoiceAction(val value: String) {
    CONFIRMATION("confirmation"),
    TRANSFER("transfer")
}
