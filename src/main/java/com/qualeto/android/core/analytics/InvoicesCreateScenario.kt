/*
 * Pairs each invoice-creation scenario with a fixed string.
 */
package com.qualeto.android.core.analytics

enum class InvoicesCreateScenario(val value: String) {
    /**
     * These two values carry a repeat_ prefix that the constant names lack, so name and value
     * cannot stand in for each other.
     */
    FROM_INVOICES("repeat_invoices_list"),
    FROM_CONTRAGENT_LIST("repeat_contragent_invoices_list"),
    NEW("new"),
    REPEAT_DOCUMENT_SETTINGS("repeat_document_settings"),
    EDIT_DOCUMENT_SETTINGS("edit_document_settings"),
    CHECK_PARTNER("check_partner");

    companion object
}
