/*
 * Two scenarios whose strings match the same-named InvoicesDocumentScenario constants exactly.
 */
package com.qualeto.android.core.analytics

enum class InvoicesSelectScenario(val value: String) {
    FROM_INVOICES("from_invoices_list"),
    FROM_CONTRAGENT_LIST("from_contragent_invoices_list")
}
