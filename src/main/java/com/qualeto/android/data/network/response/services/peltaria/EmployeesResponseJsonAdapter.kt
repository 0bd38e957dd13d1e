/*
 * Reads and writes the EmployeesResponse object with the keys "employees" and "result_code". The
 * list is required, so fromJson throws when its value is null or the key never appears, while the
 * result code may be absent or null. Unknown keys are skipped. toJson writes both keys in that
 * order.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EmployeesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EmployeesResponse>() {
    val options = JsonReader.Options.of("employees", "result_code")
    /**
     * Types.newParameterizedType builds List<Employee>, so Moshi supplies a list adapter that
     * decodes each element with the Employee adapter. Passing a plain List::class.java would lose
     * the element type.
     */
    val employeesAdapter = moshi.adapter<List<Employee>>(Types.newParameterizedType(List::class.java, Employee::class.java), emptySet(), "employees")
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "resultCode")
    override fun fromJson(reader: JsonReader): EmployeesResponse {
        var employees: List<Employee>? = null
        var resultCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array [] is accepted and becomes an empty list; only a JSON null throws
                // here.
                0 -> employees = employeesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("employees", "employees", reader)
                1 -> resultCode = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmployeesResponse(
                employees = employees ?: throw Util.missingProperty("employees", "employees", reader),
                resultCode = resultCode
        )
    }

    override fun toJson(writer: JsonWriter, value: EmployeesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("employees")
        employeesAdapter.toJson(writer, value.employees)
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("EmployeesResponse").append(')')
    }
}
