/*
 * Reads and writes the ServiceQualityObject nested in ServiceEvaluationInfoResponse as a JSON
 * object with five required keys. The type key goes through Moshi's adapter for
 * ServiceQualityTypeResponse, and the other four keys share one string adapter. fromJson collects
 * values in any key order, skips unknown keys and builds the object after the closing brace.
 * toJson always emits the five keys in the order of options.
 */
package com.qualeto.android.data.network.response.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ServiceEvaluationInfoResponse_ServiceQualityObjectJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceEvaluationInfoResponse.ServiceQualityObject>() {
    /**
     * Indexes 0 to 4 here are the branch numbers in fromJson and must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "type",
        "icon_unselected",
        "icon_selected",
        "icon_animation",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name",
    )

    /**
     * Turns the JSON strings listed on the enum's Json annotations into constants; a string
     * outside that list makes fromJson fail.
     */
    private val typeAdapter: JsonAdapter<ServiceEvaluationInfoResponse.ServiceQualityTypeResponse> =
        moshi.adapter(
            ServiceEvaluationInfoResponse.ServiceQualityTypeResponse::class.java,
            emptySet(),
            "type",
        )

    override fun fromJson(reader: JsonReader): ServiceEvaluationInfoResponse.ServiceQualityObject {
        var name: String? = null
        var type: ServiceEvaluationInfoResponse.ServiceQualityTypeResponse? = null
        var iconUnselected: String? = null
        var iconSelected: String? = null
        var iconAnimation: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key missing from options yields -1 and is left unconsumed, so its name and value
            // are both skipped. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }
                // An explicit null for type throws here, before the enum-to-QualityType mapping in
                // transform() ever runs.
                1 -> {
                    type = typeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    iconUnselected = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "iconUnselected",
                            "icon_unselected",
                            reader,
                        )
                }
                3 -> {
                    iconSelected = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "iconSelected",
                            "icon_selected",
                            reader,
                        )
                }
                4 -> {
                    iconAnimation = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "iconAnimation",
                            "icon_animation",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // Reached only after endObject. Any local still null means its key never appeared, and
        // missingProperty reports both the Kotlin and JSON names, for example iconAnimation and
        // icon_animation.
        return ServiceEvaluationInfoResponse.ServiceQualityObject(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            iconUnselected = iconUnselected
                ?: throw Util.missingProperty("iconUnselected", "icon_unselected", reader),
            iconSelected = iconSelected
                ?: throw Util.missingProperty("iconSelected", "icon_selected", reader),
            iconAnimation = iconAnimation
                ?: throw Util.missingProperty("iconAnimation", "icon_animation", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ServiceEvaluationInfoResponse.ServiceQualityObject?,
    ) {
        // Refuses null with NullPointerException; callers that need null support wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // d() opens the object, u() writes a property name, m() closes the object
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("icon_unselected")
        stringAdapter.toJson(writer, value_.iconUnselected)
        writer.name("icon_selected")
        stringAdapter.toJson(writer, value_.iconSelected)
        writer.name("icon_animation")
        stringAdapter.toJson(writer, value_.iconAnimation)
        writer.endObject()
    }

    /**
     * 72 is the exact result length: 21 characters of prefix, 50 of
     * ServiceEvaluationInfoResponse.ServiceQualityObject and one parenthesis.
     */
    override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(")
        append("ServiceEvaluationInfoResponse.ServiceQualityObject")
        append(')')
    }
}
