package com.qualeto.android.data.network.response.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import mm.n_2
import om.b_2

class ServiceEvaluationInfoResponse_ServiceQualityObjectJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceEvaluationInfoResponse.ServiceQualityObject>() {
    /**
     * Indices 0 to 4 of this list are the when branches in fromJson, so keep the two in step.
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
     * The parsed constant's name is later matched against QualityType in
     * ServiceQualityObject.transform, so the constant names matter beyond parsing.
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
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options is skipped along with its value, so extra fields in a
                    // quality object don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here. A repeated key keeps its last value.
                    name = stringAdapter.fromJson(reader)
                        ?: throw b_2.l("name", "name", reader)
                }
                1 -> {
                    type = typeAdapter.fromJson(reader)
                        ?: throw b_2.l("type", "type", reader)
                }
                2 -> {
                    iconUnselected = stringAdapter.fromJson(reader)
                        ?: throw b_2.l(
                            "iconUnselected",
                            "icon_unselected",
                            reader,
                        )
                }
                3 -> {
                    iconSelected = stringAdapter.fromJson(reader)
                        ?: throw b_2.l(
                            "iconSelected",
                            "icon_selected",
                            reader,
                        )
                }
                4 -> {
                    iconAnimation = stringAdapter.fromJson(reader)
                        ?: throw b_2.l(
                            "iconAnimation",
                            "icon_animation",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // All five fields are required, and a missing key throws rather than defaulting. The
        // exception propagates, so one bad quality object fails the whole
        // proposed_personal_qualities list and the enclosing response.
        return ServiceEvaluationInfoResponse.ServiceQualityObject(
            name = name ?: throw b_2.f("name", "name", reader),
            type = type ?: throw b_2.f("type", "type", reader),
            iconUnselected = iconUnselected
                ?: throw b_2.f("iconUnselected", "icon_unselected", reader),
            iconSelected = iconSelected
                ?: throw b_2.f("iconSelected", "icon_selected", reader),
            iconAnimation = iconAnimation
                ?: throw b_2.f("iconAnimation", "icon_animation", reader),
        )
    }

    override fun toJson(
        writer: n_2,
        value_: ServiceEvaluationInfoResponse.ServiceQualityObject?,
    ) {
        // A null value throws. Otherwise all five keys are always written, in options order.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // d() opens the object, u() writes a property name, m() closes the object
        writer.d()
        writer.u("name")
        stringAdapter.toJson(writer, value_.name)
        writer.u("type")
        typeAdapter.toJson(writer, value_.type)
        writer.u("icon_unselected")
        stringAdapter.toJson(writer, value_.iconUnselected)
        writer.u("icon_selected")
        stringAdapter.toJson(writer, value_.iconSelected)
        writer.u("icon_animation")
        stringAdapter.toJson(writer, value_.iconAnimation)
        writer.m()
    }

    /**
     * Capacity 72 is the exact length: 21 for "GeneratedJsonAdapter(", 50 for the nested class
     * name and 1 for ")".
     */
    override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(")
        append("ServiceEvaluationInfoResponse.ServiceQualityObject")
        append(')')
    }
}
