/*
 * Four triggers, interaction, successful open, successful request or failed request, each with a
 * string value.
 */
package com.qualeto.android.core.analytics

enum class EventTrigger(val value: String) {
    INTERACTION("interaction"),
    SUCCESS_OPEN("success_open"),
    SUCCESS_REQUEST("success_request"),
    FAILED_REQUEST("failed_request")
}
