/*
 * Maps each integration scenario to its string; ONE_C carries the digit-led value "1c".
 */
package com.qualeto.android.core.analytics

enum class IntegrationScenario(val value: String) {
    ONE_C("1c"),
    CONTUR_ELBA("contur_elba"),
    MOE_DELO("moe_delo")
}
