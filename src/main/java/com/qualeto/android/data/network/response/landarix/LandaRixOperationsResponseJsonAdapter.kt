/*
 * Reads and writes LandaRixOperationsResponse JSON with three required keys: "result_code",
 * "message" and "operations". One String adapter serves both string fields, and each operation
 * element goes through Moshi's adapter for OperationResponse by way of a List adapter. fromJson
 * gathers values into locals in whatever order the keys come and skips unknown keys. It throws if
 * any required key is null or absent. toJson always writes the three keys in declaration order.
 */
package com.qualeto.android.data.network.response.landarix

import com.qualeto.android.data.network.response.operation.OperationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

// Generated code from Moshi Kotlin codegen plugin - read-only
@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier",
    "LocalVariableName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class LandaRixOperationsResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<LandaRixOperationsResponse>() {
    /**
     * Indices are 0 for result_code, 1 for message, 2 for operations, and -1 for anything else;
     * the when in fromJson is keyed to this order.
     */
    private val options: Options = Options.of("result_code", "message", "operations")

    /**
     * The "resultCode" name given here is the first property this adapter serves; message reuses
     * the same instance.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "resultCode")

    private val operationsAdapter: JsonAdapter<List<OperationResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OperationResponse::class.java),
        emptySet(), "operations")

    override fun toString(): String = "GeneratedJsonAdapter(LandaRixOperationsResponse)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LandaRixOperationsResponse {
        var resultCode: String? = null
        var message: String? = null
        var operations: List<OperationResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    resultCode = stringAdapter.fromJson(reader)
                    if (resultCode == null) {
                        throw Util.unexpectedNull("resultCode", "result_code", reader)
                    }
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                2 -> {
                    operations = operationsAdapter.fromJson(reader)
                    // An "operations": null value fails here, while an empty array passes and
                    // yields an empty list.
                    if (operations == null) {
                        throw Util.unexpectedNull("operations", "operations", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName followed by skipValue consumes both halves of an unknown entry, so
                    // the loop stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"result_code":"0","message":"ok"} reaches this point with operations still
        // null and throws missingProperty for operations.
        return LandaRixOperationsResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code",
                reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            operations = operations ?: throw Util.missingProperty("operations", "operations",
                reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: LandaRixOperationsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("operations")
        operationsAdapter.toJson(writer, value_.operations)
        writer.endObject()
    }
}
