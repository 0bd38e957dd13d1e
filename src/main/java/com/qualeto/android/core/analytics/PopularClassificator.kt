package com.qualeto.android.core.analytics

/**
 * Holds a single case, NOT_SET, whose value is "not_set".
 */
enum class PopularClassificator(val value: String) {
    NOT_SET("not_set")
}
