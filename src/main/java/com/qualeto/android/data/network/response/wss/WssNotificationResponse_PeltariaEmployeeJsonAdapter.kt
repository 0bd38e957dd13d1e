/*
 * Maps the PeltariaEmployee notification to and from a JSON object whose "params" key holds an
 * Employee, read and written by Moshi's Employee adapter. Extra keys are skipped, and a missing
 * params is allowed.
 */
package com.qualeto.android.data.network.response.wss

import com.qualeto.android.data.network.response.services.peltaria.Employee
import com.qualeto.android.data.network.response.wss.WssNotificationResponse.PeltariaEmployee
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import app.db.DbHelpers

class WssNotificationResponse_PeltariaEmployeeJsonAdapter(moshi: Moshi) : JsonAdapter<PeltariaEmployee>() {
    val options = JsonReader.Options.of("params")
    val employeeAdapter = moshi.adapter<Employee>(Employee::class.java, emptySet(), "params")

    public override fun toString() = DbHelpers.buildPrefixed(59, "GeneratedJsonAdapter(WssNotificationResponse.PeltariaEmployee)")

    public override fun toJson(writer: JsonWriter, value: PeltariaEmployee?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("params")
        employeeAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): PeltariaEmployee {
        var params: Employee? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Because selectName leaves an unmatched name in place, skipName must run
                    // before skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
                // There is no null check: whatever the Employee adapter returns, null included, is
                // stored.
                0 -> params = employeeAdapter.fromJson(reader)
            }
        }
        // endObject has to follow the loop so that the closing brace is consumed before the reader
        // moves on.
        reader.endObject()
        return PeltariaEmployee(
                params
        )
    }
}
