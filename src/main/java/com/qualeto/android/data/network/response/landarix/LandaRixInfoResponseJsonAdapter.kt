/*
 * Converts between JSON objects and LandaRixInfoResponse using Moshi's streaming reader and
 * writer. The four string fields share one String adapter, and the two nested objects are read and
 * written by the adapters Moshi supplies for their classes, so those adapters' rules apply inside
 * them. fromJson reads keys in any order into local variables, then checks them and builds the
 * response. toJson writes the six keys in a fixed order.
 */
package com.qualeto.android.data.network.response.landarix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.internal.Util

/**
 * Reads and writes LandaRixInfoResponse, with all six properties required. An explicit null
 * throws unexpectedNull as soon as it is read. An absent key throws missingProperty after the
 * object ends.
 */
class LandaRixInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LandaRixInfoResponse>()
{
    /**
     * The order of these names sets the indexes that selectName returns: result_code is 0 and
     * check_time is 5. The when branches in fromJson depend on this mapping.
     */
    val options: JsonReader.Options = JsonReader.Options.of("result_code", "title", "message", "safe_environment_icon", "internal_process", "check_time")

    /**
     * This one String adapter reads and writes all four string properties.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resultCode")

    val internalProcessResponseAdapter: JsonAdapter<LandaRixInfoResponse.InternalProcessResponse> = moshi.adapter(LandaRixInfoResponse.InternalProcessResponse::class.java, emptySet(), "internalProcess")

    val checkTimeResponseAdapter: JsonAdapter<LandaRixInfoResponse.CheckTimeResponse> = moshi.adapter(LandaRixInfoResponse.CheckTimeResponse::class.java, emptySet(), "checkTime")

    override fun fromJson(reader: JsonReader): LandaRixInfoResponse
    {
        // The next token must start an object; any other token makes the reader throw before any
        // field is read.
        reader.beginObject()
        // A null local means the key has not been seen yet; a repeated key simply overwrites the
        // earlier value.
        var resultCode: String? = null
        var title: String? = null
        var message: String? = null
        var landaRixIcon: String? = null
        var internalProcess: LandaRixInfoResponse.InternalProcessResponse? = null
        var checkTime: LandaRixInfoResponse.CheckTimeResponse? = null
        while (reader.hasNext())
        {
            // For an unknown name selectName returns -1 and does not consume the name, which is
            // why the -1 branch skips the name before the value.
            when (reader.selectName(options))
            {
                0 ->
                {
                    resultCode = stringAdapter.fromJson(reader)
                    if (resultCode == null)
                    {
                        throw Util.unexpectedNull("resultCode", "result_code", reader)
                    }
                }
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
                    message = stringAdapter.fromJson(reader)
                    if (message == null)
                    {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                3 ->
                {
                    landaRixIcon = stringAdapter.fromJson(reader)
                    if (landaRixIcon == null)
                    {
                        throw Util.unexpectedNull("landaRixIcon", "safe_environment_icon", reader)
                    }
                }
                4 ->
                {
                    // The nested adapter consumes the whole internal_process object, including its
                    // points array, before the loop reads the next key.
                    internalProcess = internalProcessResponseAdapter.fromJson(reader)
                    if (internalProcess == null)
                    {
                        throw Util.unexpectedNull("internalProcess", "internal_process", reader)
                    }
                }
                5 ->
                {
                    checkTime = checkTimeResponseAdapter.fromJson(reader)
                    if (checkTime == null)
                    {
                        throw Util.unexpectedNull("checkTime", "check_time", reader)
                    }
                }
                -1 ->
                {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    // Skips the whole value, nested objects and arrays included, so an unknown key
                    // with a complex value does not throw off the scan.
                    reader.skipValue()
                }
            }
        }
        // Checks for absent keys run after the object is closed and follow declaration order. If
        // several keys are missing, only the first is reported, starting with resultCode.
        reader.endObject()
        if (resultCode == null)
        {
            throw Util.missingProperty("resultCode", "result_code", reader)
        }
        if (title == null)
        {
            throw Util.missingProperty("title", "title", reader)
        }
        if (message == null)
        {
            throw Util.missingProperty("message", "message", reader)
        }
        if (landaRixIcon == null)
        {
            throw Util.missingProperty("landaRixIcon", "safe_environment_icon", reader)
        }
        if (internalProcess == null)
        {
            throw Util.missingProperty("internalProcess", "internal_process", reader)
        }
        if (checkTime == null)
        {
            throw Util.missingProperty("checkTime", "check_time", reader)
        }
        // The checks above smart-cast all six locals to non-null, so the constructor never
        // receives a null.
        return LandaRixInfoResponse(resultCode, title, message, landaRixIcon, internalProcess, checkTime)
    }

    /**
     * A null Kotlin value is rejected outright, not written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: LandaRixInfoResponse?)
    {
        if (value_ == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all six keys on every call, in the same order as options, whatever order they
        // were read in.
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("safe_environment_icon")
        stringAdapter.toJson(writer, value_.landaRixIcon)
        writer.name("internal_process")
        internalProcessResponseAdapter.toJson(writer, value_.internalProcess)
        writer.name("check_time")
        checkTimeResponseAdapter.toJson(writer, value_.checkTime)
        writer.endObject()
    }

    override fun toString(): String
    {
        // Returns a label built by DbHelpers.buildPrefixed from the number and the adapted type's
        // name; reading and writing never use it.
        return DbHelpers.buildPrefixed(49, "GeneratedJsonAdapter(LandaRixInfoResponse)")
    }

}
