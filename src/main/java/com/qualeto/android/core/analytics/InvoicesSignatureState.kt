package com.qualeto.android.core.analytics

/**
 * Pairs the add and edit signature states with their string values.
 */
enum class InvoicesSignatureState(val value: String) {
    ADD("add"),
    EDIT("edit");

    companion object
}
