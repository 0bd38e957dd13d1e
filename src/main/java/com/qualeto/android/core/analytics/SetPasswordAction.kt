package com.qualeto.android.core.analytics

/**
 * Two password steps, creating then confirmation, each with a lowercase string.
 */
enum class SetPasswordAction(val value: String) {
    CREATING("creating"),
    CONFIRMATION("confirmation"),
}
