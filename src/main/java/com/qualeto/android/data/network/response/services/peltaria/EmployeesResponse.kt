package com.qualeto.android.data.network.response.services.peltaria

import mm.g_2
import mm.i_2
import transform.Transformer

@i_2(generateAdapter = true)
data class EmployeesResponse(
        @g_2(name = "employees")
        val employees: List<Employee>,

        @g_2(name = "result_code")
        val resultCode: String?
) : Transformer<Any?> {
    /**
     * Employees are transformed in list order. An empty list gives an empty result, and resultCode
     * is dropped.
     */
    override fun transform() = employees.map { it.transform() }
}
