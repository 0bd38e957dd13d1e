/*
 * Reads and writes ServiceEvaluationInfoResponse as a JSON object with seven required keys. The
 * constructor asks Moshi once for an adapter per field type, and fromJson and toJson both reuse
 * them; the three string fields share one adapter. fromJson gathers each value into a nullable
 * local while scanning keys in any order. It builds the response only after the object closes, so
 * an absent key is reported at that point. A key present with null is reported as soon as it is
 * read.
 */
package com.qualeto.android.data.network.response.service

import com.qualeto.android.data.network.response.sylavel.ManagerInfoResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ServiceEvaluationInfoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceEvaluationInfoResponse>() {
    /**
     * The position of each name is the index that selectName returns and that the when branches in
     * fromJson test, so reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "description",
        "image",
        "proposed_personal_qualities",
        "can_send_tips",
        "proposed_tips_amount",
        "default_tips_amount",
    )

    /**
     * Shared by name, description and image, though it is requested under the field name "name".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name",
    )

    // Types.newParameterizedType builds the List<T> type for the given element class
    private val serviceQualityListAdapter: JsonAdapter<List<ServiceEvaluationInfoResponse.ServiceQualityObject>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ServiceEvaluationInfoResponse.ServiceQualityObject::class.java),
            emptySet(),
            "proposedPersonalQualities",
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "canSendTips",
    )

    private val tipListAdapter: JsonAdapter<List<ManagerInfoResponse.TipObject>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ManagerInfoResponse.TipObject::class.java),
        emptySet(),
        "proposedTipsAmount",
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java, emptySet(), "defaultTipsAmount",
    )

    /**
     * Example: in {"name":"A","extra":1,...} the extra key is skipped. If "image" appears twice,
     * the later value wins, because each branch just overwrites its local.
     */
    override fun fromJson(reader: JsonReader): ServiceEvaluationInfoResponse {
        var name: String? = null
        var description: String? = null
        var image: String? = null
        var proposedPersonalQualities: List<ServiceEvaluationInfoResponse.ServiceQualityObject>? = null
        var canSendTips: Boolean? = null
        var proposedTipsAmount: List<ManagerInfoResponse.TipObject>? = null
        var defaultTipsAmount: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index from options, or -1 without consuming the name
            // when the key is not listed; hence skipName runs before skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws at once through unexpectedNull rather than being stored,
                // so every local is either still unset or non-null.
                0 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                }
                2 -> {
                    image = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image", "image", reader)
                }
                3 -> {
                    proposedPersonalQualities = serviceQualityListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "proposedPersonalQualities",
                            "proposed_personal_qualities",
                            reader,
                        )
                }
                4 -> {
                    canSendTips = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("canSendTips", "can_send_tips", reader)
                }
                5 -> {
                    proposedTipsAmount = tipListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "proposedTipsAmount",
                            "proposed_tips_amount",
                            reader,
                        )
                }
                6 -> {
                    defaultTipsAmount = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "defaultTipsAmount",
                            "default_tips_amount",
                            reader,
                        )
                }
            }
        }
        // Consumes the closing brace before the required-key checks below, so those checks see
        // every key the object had.
        reader.endObject()
        // Each ?: fires only for a key that never appeared, since a present null already threw
        // inside the loop. missingProperty names both the Kotlin property and its JSON key.
        return ServiceEvaluationInfoResponse(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description
                ?: throw Util.missingProperty("description", "description", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            proposedPersonalQualities = proposedPersonalQualities
                ?: throw Util.missingProperty(
                    "proposedPersonalQualities",
                    "proposed_personal_qualities",
                    reader,
                ),
            canSendTips = canSendTips
                ?: throw Util.missingProperty("canSendTips", "can_send_tips", reader),
            proposedTipsAmount = proposedTipsAmount
                ?: throw Util.missingProperty(
                    "proposedTipsAmount",
                    "proposed_tips_amount",
                    reader,
                ),
            defaultTipsAmount = defaultTipsAmount
                ?: throw Util.missingProperty(
                    "defaultTipsAmount",
                    "default_tips_amount",
                    reader,
                ),
        )
    }

    /**
     * Writes all seven keys every time, in a fixed order, and hands each list to its element
     * adapter. A null value is refused with NullPointerException unless the adapter is wrapped
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ServiceEvaluationInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // d() opens the object, u() writes a property name, m() closes the object
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("proposed_personal_qualities")
        serviceQualityListAdapter.toJson(writer, value_.proposedPersonalQualities)
        writer.name("can_send_tips")
        booleanAdapter.toJson(writer, value_.canSendTips)
        writer.name("proposed_tips_amount")
        tipListAdapter.toJson(writer, value_.proposedTipsAmount)
        writer.name("default_tips_amount")
        doubleAdapter.toJson(writer, value_.defaultTipsAmount)
        writer.endObject()
    }

    /**
     * The capacity 51 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(",
     * 29 of the class name and one closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("ServiceEvaluationInfoResponse")
        append(')')
    }
}
