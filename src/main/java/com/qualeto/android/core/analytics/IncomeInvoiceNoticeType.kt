/*
 * Two income invoice notice types, order and notification, each with a string value.
 */
package com.qualeto.android.core.analytics

enum class IncomeInvoiceNoticeType(val value: String) {
    ORDER("order"),
    NOTIFICATION("notification")
}
