/*
 * Two event types, income_invoice and hice_new, each held as a string value.
 */
package com.qualeto.android.core.analytics

enum class EventType(val value: String) {

    INCOME_INVOICE("income_invoice"),
    HICE_NEW("hice_new")
}
