/*
 * Reads and writes the Employees object, whose only mapped key is "with_access_amount", an
 * optional integer. fromJson stores that value when present, skips every other key and builds
 * Employees once the object closes. toJson writes the single key.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class EmployeesJsonAdapter(moshi: Moshi) : JsonAdapter<Employees>() {
    val options = JsonReader.Options.of("with_access_amount")
    /**
     * javaObjectType requests the boxed Integer type rather than primitive int, which matches the
     * nullable property. A missing key leaves withAccessAmount null, so {} gives
     * Employees(withAccessAmount = null).
     */
    val withAccessAmountAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "withAccessAmount")
    override fun fromJson(reader: JsonReader): Employees {
        var withAccessAmount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> withAccessAmount = withAccessAmountAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Employees(
                withAccessAmount = withAccessAmount
        )
    }

    override fun toJson(writer: JsonWriter, value: Employees?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("with_access_amount")
        withAccessAmountAdapter.toJson(writer, value.withAccessAmount)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Employees").append(')')
    }
}
