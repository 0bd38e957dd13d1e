package com.qualeto.android.core.analytics

/**
 * Pairs the default and not_default statuses with their string values.
 */
enum class ProfileSbpStatus(val value: String) {
    DEFAULT("default"),
    NOT_DEFAULT("not_default");

    companion object
}
