/*
 * Reads and writes a ChangePhoneBody as a JSON object with the keys code and new_phone_number. One
 * String adapter serves both fields, and unknown keys are skipped on read.
 */
package com.qualeto.android.data.network.body.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

/**
 * Converts [ChangePhoneBody] objects to JSON and back.
 */
class ChangePhoneBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ChangePhoneBody>() {
    /**
     * Index 0 is code and 1 is new_phone_number; the when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "new_phone_number")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * Both fields are optional, so {"new_phone_number":"x"} gives a null code and a phone of x;
     * absent keys never raise.
     */
    override fun fromJson(reader: JsonReader): ChangePhoneBody {
        var code: String? = null
        var phone: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                1 -> phone = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChangePhoneBody(code = code, phone = phone)
    }

    override fun toJson(writer: JsonWriter, value_: ChangePhoneBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options table, code first.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("new_phone_number")
        stringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChangePhoneBody)"
}
