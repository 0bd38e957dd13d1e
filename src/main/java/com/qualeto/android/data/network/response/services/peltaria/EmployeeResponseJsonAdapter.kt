/*
 * Reads and writes the EmployeeResponse object with the keys "employee" and "result_code". The
 * employee is required, so fromJson throws if its value is null or the key never appears, while
 * the result code may be absent or null. Unknown keys are skipped. toJson writes both keys in that
 * order.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class EmployeeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EmployeeResponse>() {
    val options = JsonReader.Options.of("employee", "result_code")
    val employeeAdapter = moshi.adapter<Employee>(Employee::class.java, emptySet(), "employee")
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "resultCode")
    override fun fromJson(reader: JsonReader): EmployeeResponse {
        var employee: Employee? = null
        var resultCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null fails here at once, with an error naming the
                // property and the reader's path.
                0 -> employee = employeeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("employee", "employee", reader)
                1 -> resultCode = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmployeeResponse(
                employee = employee ?: throw Util.missingProperty("employee", "employee", reader),
                resultCode = resultCode
        )
    }

    override fun toJson(writer: JsonWriter, value: EmployeeResponse?) {
        // Null values are rejected, so writing a nullable EmployeeResponse needs nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("employee")
        employeeAdapter.toJson(writer, value.employee)
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("EmployeeResponse").append(')')
    }
}
