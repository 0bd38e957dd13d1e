package com.qualeto.android.data.network.response.services.peltaria

import mm.g_2
import mm.i_2
import transform.Transformer

@i_2(generateAdapter = true)
data class EmployeeResponse(
        @g_2(name = "employee")
        val employee: Employee,

        @g_2(name = "result_code")
        val resultCode: String?
) : Transformer<Any?> {
    /**
     * Only the employee's transform result is returned. resultCode is not carried over.
     */
    override fun transform() = employee.transform()
}
