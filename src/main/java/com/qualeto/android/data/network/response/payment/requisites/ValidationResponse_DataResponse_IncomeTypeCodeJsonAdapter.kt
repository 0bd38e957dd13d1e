/*
 * Reads and writes one IncomeTypeCode object with the keys key, title and description. key is
 * optional; title and description are required strings. fromJson collects the values in any order
 * and checks the required ones after the object ends. toJson writes all three keys in a fixed
 * order.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.internal.Util

class ValidationResponse_DataResponse_IncomeTypeCodeJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationResponse.DataResponse.IncomeTypeCode>()
{
    val options: JsonReader.Options = JsonReader.Options.of("key", "title", "description")

    /**
     * keyAdapter and stringAdapter are both String adapters; only results from stringAdapter are
     * null-checked.
     */
    val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): ValidationResponse.DataResponse.IncomeTypeCode
    {
        reader.beginObject()
        var key: String? = null
        var title: String? = null
        var description: String? = null
        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                // No null check here: a JSON null or a missing key leaves key null, and the object
                // is still built.
                0 -> key = keyAdapter.fromJson(reader)
                1 ->
                {
                    title = stringAdapter.fromJson(reader)
                    if (title == null)
                    {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 ->
                {
                    description = stringAdapter.fromJson(reader)
                    if (description == null)
                    {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                -1 ->
                {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // title is checked before description, so an object with neither reports only title.
        if (title == null)
        {
            throw Util.missingProperty("title", "title", reader)
        }
        if (description == null)
        {
            throw Util.missingProperty("description", "description", reader)
        }
        // For example, {"title":"T","description":"D"} yields key null, title T and description D.
        return ValidationResponse.DataResponse.IncomeTypeCode(key, title, description)
    }

    override fun toJson(writer: JsonWriter, value_: ValidationResponse.DataResponse.IncomeTypeCode?)
    {
        if (value_ == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        // key may be null here and goes to keyAdapter unchanged.
        keyAdapter.toJson(writer, value_.key)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String
    {
        // Returns a label built by DbHelpers.buildPrefixed from the number and the adapted type's
        // name.
        return DbHelpers.buildPrefixed(68, "GeneratedJsonAdapter(ValidationResponse.DataResponse.IncomeTypeCode)")
    }

}
