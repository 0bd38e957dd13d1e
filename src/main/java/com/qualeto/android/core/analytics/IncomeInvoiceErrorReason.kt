/*
 * Three income invoice error reasons: rate change, changed conditions, or a failed request.
 */
package com.qualeto.android.core.analytics

enum class IncomeInvoiceErrorReason(val value: String) {
    CHANGE_RATE("change_rate"),
    CHANGE_CONDITIONS("change_conditions"),
    REQUEST_FAILED("request_failed")
}
