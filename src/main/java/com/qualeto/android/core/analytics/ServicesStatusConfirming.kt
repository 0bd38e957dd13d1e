package com.qualeto.android.core.analytics

/**
 * Two confirming statuses whose strings are snake_case forms of the constant names.
 */
enum class ServicesStatusConfirming(val value: String) {
    HadRevenues("had_revenues"),
    HadTaxes("had_taxes"),
}
