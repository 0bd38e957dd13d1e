package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import mm.n_2
import om.b_2

class EmployeeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EmployeeResponse>() {
    /**
     * Index 0 is "employee" and index 1 is "result_code", matching the when branches below.
     */
    val options = JsonReader.Options.of("employee", "result_code")
    val employeeAdapter = moshi.adapter(Employee::class.java, emptySet(), "employee")
    val stringAdapter = moshi.adapter(String::class.java, emptySet(), "resultCode")
    override fun fromJson(reader: JsonReader): EmployeeResponse {
        var employee: Employee? = null
        var resultCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "employee" throws at once, because the field is non-null.
                0 -> employee = employeeAdapter.fromJson(reader) ?: throw b_2.l("employee", "employee", reader)
                1 -> resultCode = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // response are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the "employee" key is missing, this throws only after the whole object has been read.
        // resultCode may still be null.
        return EmployeeResponse(
                employee = employee ?: throw b_2.f("employee", "employee", reader),
                resultCode = resultCode
        )
    }

    override fun toJson(writer: n_2, value: EmployeeResponse?) {
        // Null is refused here instead of being written out.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.u("employee")
        employeeAdapter.toJson(writer, value.employee)
        writer.u("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.m()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("EmployeeResponse").append(')')
    }
}
