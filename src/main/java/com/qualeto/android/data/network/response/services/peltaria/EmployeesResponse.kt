/*
 * Wraps a required employee list and an optional result code. transform maps each employee through
 * its own transform, keeps the list order, and drops resultCode.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class EmployeesResponse(
        @Json(name = "employees")
        val employees: List<Employee>,

        @Json(name = "result_code")
        val resultCode: String?
) : Transformer<Any?> {
    override fun transform() = employees.map { it.transform() }
}
