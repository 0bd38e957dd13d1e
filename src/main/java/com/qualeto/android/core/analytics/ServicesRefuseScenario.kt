package com.qualeto.android.core.analytics

/**
 * Two refusal scenarios, form and view, each with its lowercase string.
 */
enum class ServicesRefuseScenario(val value: String) {
    Form("form"),
    View("view"),
}
