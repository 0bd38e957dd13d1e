package com.qualeto.android.core.analytics

/**
 * Four password conditions, including NOT_SET, each mapped to a snake_case string.
 */
enum class SetPasswordCondition(val value: String) {
    COUNT("count"),
    UPPER("upper"),
    NUMBER("number"),
    NOT_SET("not_set"),
}
