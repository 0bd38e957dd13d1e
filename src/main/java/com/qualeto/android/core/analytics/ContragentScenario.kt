/*
 * Four contragent scenarios, three of them prefixed from_, each with a snake_case string value.
 */
package com.qualeto.android.core.analytics

enum class ContragentScenario(val value: String) {
    FROM_INVOICE("from_invoice"),
    AFTER_DELETE("after_delete"),
    FROM_DOCUMENT("from_document"),
    FROM_INVOICES_LIST("from_invoices_list")
}
