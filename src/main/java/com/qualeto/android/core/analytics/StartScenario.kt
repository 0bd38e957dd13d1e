package com.qualeto.android.core.analytics

/**
 * Eight start scenarios, each carrying its own lowercase or snake_case string in value.
 */
enum class StartScenario(val value: String) {
    LOGOUT("logout"),
    ORS("ors"),
    AUTH("auth"),
    DEEPLINK("deeplink"),
    OPEN("open"),
    PHONE_INPUT("phone_input"),
    MAIN_EVENT("main_event"),
    SUCCESS_REGISTRATION("success_registration"),
}
