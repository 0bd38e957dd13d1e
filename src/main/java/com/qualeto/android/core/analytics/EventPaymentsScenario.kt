/*
 * Three event payments scenarios, main_event, payments and deeplink, each with a string value.
 */
package com.qualeto.android.core.analytics

enum class EventPaymentsScenario(val value: String) {
    MAIN_EVENT("main_event"),
    PAYMENTS("payments"),
    DEEPLINK("deeplink")
}
