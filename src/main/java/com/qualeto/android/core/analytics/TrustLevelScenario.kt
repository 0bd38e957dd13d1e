package com.qualeto.android.core.analytics

/**
 * PUSH gives "push", the same string PeltariaScenario.PUSH carries.
 */
enum class TrustLevelScenario(val value: String) {
    PROFILE("profile"),
    PUSH("push"),
}
