package com.qualeto.android.core.analytics

/**
 * Pairs the new and recovery password states with their string values.
 */
enum class NewPasswordState(val value: String) {
    NEW("new"),
    RECOVERY("recovery")
}
