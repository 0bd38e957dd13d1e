/*
 * Three income invoice document choices, new, not required or not selected, with string values.
 */
package com.qualeto.android.core.analytics

enum class IncomeInvoiceDocType(val value: String) {
    NEW("new"),
    NOT_REQUIRED("not_required"),
    NOT_SELECTED("not_selected")
}
