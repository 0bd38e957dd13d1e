package com.qualeto.android.core.analytics

/**
 * Pairs the exists and not_exists phone statuses with their string values.
 */
enum class PhoneStatus(val value: String) {
    EXISTS("exists"),
    NOT_EXISTS("not_exists");

    companion object
}
