package com.qualeto.android.core.analytics

/**
 * Six success steps; passport has two values, PASSPORT_SENT and PASSPORT_VERIFIED, each with its
 * own string.
 */
enum class SuccessStepsScenarion(val value: String) {
    SELECTED_IP("selected_ip"),
    SELECTED_IP_SEARCH("selected_ip_search"),
    APPOINTMENT("appointment"),
    PASSPORT_SENT("passport_sent"),
    PASSPORT_VERIFIED("passport_verified"),
    EMAIL("email"),
}
