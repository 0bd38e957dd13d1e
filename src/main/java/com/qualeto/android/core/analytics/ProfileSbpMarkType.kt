package com.qualeto.android.core.analytics

/**
 * Pairs the selected and unselected mark types with their string values.
 */
enum class ProfileSbpMarkType(val value: String) {
    SELECTED("selected"),
    UNSELECTED("unselected");

    companion object
}
