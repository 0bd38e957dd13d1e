/*
 * Holds the employee payload and the result code of a response. transform delegates to the
 * employee's own transform and drops resultCode.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class EmployeeResponse(
        @Json(name = "employee")
        val employee: Employee,

        @Json(name = "result_code")
        val resultCode: String?
) : Transformer<Any?> {
    override fun transform() = employee.transform()
}
