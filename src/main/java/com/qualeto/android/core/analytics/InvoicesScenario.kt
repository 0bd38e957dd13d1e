/*
 * Pairs each invoices scenario with a string; FROM_CONTRAGENT_LIST's value also appears in
 * InvoicesDocumentScenario and InvoicesSelectScenario.
 */
package com.qualeto.android.core.analytics

enum class InvoicesScenario(val value: String) {
    FROM_MAIN("from_main"),
    FROM_INVOICE("from_invoice"),
    FROM_DOCUMENT("from_document"),
    FROM_CONTRAGENT_LIST("from_contragent_invoices_list"),
    AFTER_DELETE("after_delete"),
    PUSH("push"),
    DEEPLINK("deeplink")
}
