package com.qualeto.android.core.analytics

/**
 * Two scenarios; the PUSH string "push" also appears in ServicesInputPoint and TrustLevelScenario.
 */
enum class PeltariaScenario(val value: String) {
    SERVICES("services"),
    PUSH("push");

    companion object {
    }
}
