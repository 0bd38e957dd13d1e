package com.qualeto.android.core.analytics

/**
 * Two values extend their names: ADD gives "add_employee" and EDIT gives "edit_employee".
 */
enum class PeltariaEmployeeState(val value: String) {
    ADD("add_employee"),
    GRANT_ACCESS("grant_access"),
    EDIT("edit_employee")
}
