package com.qualeto.android.core.analytics

/**
 * Constants use mixed case while values stay lowercase, so Auth gives "auth".
 */
enum class LogoutScenario(val value: String) {
    Auth("auth"),
    Profile("profile")
}
