package com.qualeto.android.core.analytics

/**
 * Pairs each OrsButtonState case with a snake_case string; for every case, the constant name in
 * lowercase equals its value, e.g. DEBT_FNS gives "debt_fns".
 */
enum class OrsButtonState(val value: String) {
    SELECT_IP("select_ip"),
    APPOINTMENT_NOT_SET("appointment_not_set"),
    ONLINE_APPOINTMENT_NOT_SET("online_appointment_not_set"),
    ONLINE_APPOINTMENT_SET("online_appointment_set"),
    OFFLINE_APPOINTMENT_SET("offline_appointment_set"),
    REJECTED_BY_BANK("rejected_by_bank"),
    DEBT_FNS("debt_fns");

    companion object
}
