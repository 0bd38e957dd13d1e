/*
 * Reads and writes the CheckTimeResponse JSON object, whose title, description and check_time_icon
 * are all required strings. fromJson reads keys in any order into nullable locals. It throws at
 * once on an explicit null and, after the object closes, on any absent key. toJson writes the
 * three keys in options order.
 */
package com.qualeto.android.data.network.response.landarix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.internal.Util

class LandaRixInfoResponse_CheckTimeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LandaRixInfoResponse.CheckTimeResponse>()
{
    /**
     * Index 0 is title, 1 is description and 2 is check_time_icon, matching the when branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of("title", "description", "check_time_icon")

    /**
     * One String adapter is shared by all three fields.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): LandaRixInfoResponse.CheckTimeResponse
    {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        var checkTimeIcon: String? = null
        // Loops until the object's closing brace. An empty object {} skips the loop and then fails
        // on the missing title.
        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                0 ->
                {
                    // A JSON null here throws immediately, naming both the Kotlin property and the
                    // JSON key, without waiting for the end-of-object checks.
                    title = stringAdapter.fromJson(reader)
                    if (title == null)
                    {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 ->
                {
                    description = stringAdapter.fromJson(reader)
                    if (description == null)
                    {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                2 ->
                {
                    checkTimeIcon = stringAdapter.fromJson(reader)
                    if (checkTimeIcon == null)
                    {
                        throw Util.unexpectedNull("checkTimeIcon", "check_time_icon", reader)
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
        // If several keys are absent, only the first in the order title, description,
        // checkTimeIcon is reported.
        if (title == null)
        {
            throw Util.missingProperty("title", "title", reader)
        }
        if (description == null)
        {
            throw Util.missingProperty("description", "description", reader)
        }
        if (checkTimeIcon == null)
        {
            throw Util.missingProperty("checkTimeIcon", "check_time_icon", reader)
        }
        return LandaRixInfoResponse.CheckTimeResponse(title, description, checkTimeIcon)
    }

    /**
     * A null value throws NullPointerException, so callers that may pass null need the nullSafe
     * wrapper the message names.
     */
    override fun toJson(writer: JsonWriter, value_: LandaRixInfoResponse.CheckTimeResponse?)
    {
        if (value_ == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always has all three keys in the order title, description, check_time_icon,
        // whatever order the input used.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("check_time_icon")
        stringAdapter.toJson(writer, value_.checkTimeIcon)
        writer.endObject()
    }

    override fun toString(): String
    {
        // Returns a label built by DbHelpers.buildPrefixed from the number and the adapted type's
        // name.
        return DbHelpers.buildPrefixed(67, "GeneratedJsonAdapter(LandaRixInfoResponse.CheckTimeResponse)")
    }

}
