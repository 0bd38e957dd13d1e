/*
 * Pairs each document scenario with a string; the two FROM_ values repeat those in
 * InvoicesSelectScenario.
 */
package com.qualeto.android.core.analytics

enum class InvoicesDocumentScenario(val value: String) {
    FROM_INVOICES("from_invoices_list"),
    FROM_CONTRAGENT_LIST("from_contragent_invoices_list"),
    AFTER_RECOVERY("after_recovery"),
    AFTER_CREATE("after_create"),
    AFTER_EDIT("after_edit"),
    AFTER_ACT_CLOSED("after_act_closed")
}
