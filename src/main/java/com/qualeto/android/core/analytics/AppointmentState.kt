/*
 * Pairs appointment set and not-set states with their appointment_-prefixed string values.
 */
package com.qualeto.android.core.analytics

enum class AppointmentState(val value: String) {
    SET("appointment_set"),
    NOT_SET("appointment_not_set");

    companion object
}
