/*
 * Two connection states with snake_case strings; fromActiveFlag picks one from a nullable flag.
 */
package com.qualeto.android.core.analytics

enum class PeltariaState(val value: String) {
    NOT_CONNECTED("not_connected"),
    ACTIVE("active");

    companion object {
        /**
         * Only true yields ACTIVE; false and null both give NOT_CONNECTED.
         */
        fun fromActiveFlag(isActive: Boolean?): PeltariaState {
            return if (isActive == true) {
                ACTIVE
            } else {
                NOT_CONNECTED
            }
        }
    }
}
