/*
 * Reads and writes ServiceQualityTypeObject, a JSON object whose one required key, type, holds a
 * ServiceQualityTypeResponse string. fromJson skips every other key. It throws at once on a null
 * type, and after the object closes on an absent type. toJson writes just that key.
 */
package com.qualeto.android.data.network.response.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ServiceEvaluationInfoResponse_ServiceQualityTypeObjectJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceEvaluationInfoResponse.ServiceQualityTypeObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val typeAdapter:
        JsonAdapter<ServiceEvaluationInfoResponse.ServiceQualityTypeResponse> =
        moshi.adapter(
            ServiceEvaluationInfoResponse.ServiceQualityTypeResponse::class.java,
            emptySet(),
            "type",
        )

    override fun fromJson(
        reader: JsonReader,
    ): ServiceEvaluationInfoResponse.ServiceQualityTypeObject {
        var type: ServiceEvaluationInfoResponse.ServiceQualityTypeResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // With one option, selectName can only return 0 for "type" or -1 for anything else,
            // which is skipped name and value together.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = typeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }
            }
        }
        reader.endObject()
        // An object with no type key, such as {}, fails here through missingProperty.
        return ServiceEvaluationInfoResponse.ServiceQualityTypeObject(
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ServiceEvaluationInfoResponse.ServiceQualityTypeObject?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // d() opens the object, u() writes a property name, m() closes the object
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * 76 is the exact length: 21 for the prefix, 54 for the nested class name and one parenthesis.
     */
    override fun toString(): String = buildString(76) {
        append("GeneratedJsonAdapter(")
        append("ServiceEvaluationInfoResponse.ServiceQualityTypeObject")
        append(')')
    }
}
