/*
 * Parses and writes ManagersResponse JSON. fromJson reads each known key into a nullable local,
 * using a Boolean adapter and two list adapters fetched from Moshi. It skips unknown keys, then
 * requires can_review_managers before it builds the response, while the two lists may stay null.
 * toJson writes all three keys back in a fixed order with the same delegates.
 */
package com.qualeto.android.data.network.response.sylavel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class ManagersResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ManagersResponse>() {
    /**
     * Order matters here: selectName returns 0, 1 or 2 by position, and those numbers match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "can_review_managers",
        "manager_groups",
        "common_questions",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "canReviewManagers",
    )

    /**
     * The List<ManagerGroupResponse> type is built with Types.newParameterizedType so that Moshi
     * resolves the element adapter. The nullable type lets a JSON null through.
     */
    private val nullableListOfManagerGroupResponseAdapter:
            JsonAdapter<List<ManagersResponse.ManagerGroupResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ManagersResponse.ManagerGroupResponse::class.java),
        emptySet(),
        "managerGroups",
    )

    private val nullableListOfQuestionResponseAdapter:
            JsonAdapter<List<ManagersResponse.QuestionResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ManagersResponse.QuestionResponse::class.java),
        emptySet(),
        "commonQuestions",
    )

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ManagersResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ManagersResponse {
        var canReviewManagers: Boolean? = null
        var managerGroups: List<ManagersResponse.ManagerGroupResponse>? = null
        var commonQuestions: List<ManagersResponse.QuestionResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // can_review_managers must be a non-null boolean, and an explicit null throws
                // here.
                0 -> canReviewManagers = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "canReviewManagers",
                    "can_review_managers",
                    reader,
                )

                // A null value and an absent key both leave managerGroups null, and
                // ManagersResponse.transform turns that into an empty list.
                1 -> managerGroups = nullableListOfManagerGroupResponseAdapter.fromJson(reader)

                2 -> commonQuestions = nullableListOfQuestionResponseAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only canReviewManagers is checked for absence. For example, {"manager_groups": []}
        // throws a missing-property error.
        return ManagersResponse(
            canReviewManagers = canReviewManagers ?: throw Util.missingProperty(
                "canReviewManagers", "can_review_managers", reader
            ),
            managerGroups = managerGroups,
            commonQuestions = commonQuestions,
        )
    }

    override fun toJson(writer: JsonWriter, `value`: ManagersResponse?) {
        if (`value` == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Null lists are passed to their adapters as they are. Moshi's writer omits a name whose
        // value is null unless serializeNulls is enabled.
        writer.beginObject()
        writer.name("can_review_managers")
        booleanAdapter.toJson(writer, `value`.canReviewManagers)
        writer.name("manager_groups")
        nullableListOfManagerGroupResponseAdapter.toJson(writer, `value`.managerGroups)
        writer.name("common_questions")
        nullableListOfQuestionResponseAdapter.toJson(writer, `value`.commonQuestions)
        writer.endObject()
    }
}
