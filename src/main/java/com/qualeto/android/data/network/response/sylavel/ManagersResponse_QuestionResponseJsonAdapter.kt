/*
 * Reads and writes a question entry through Moshi: a question string, a base answer string and a
 * list of bullet-point answer objects, all three required. fromJson matches keys by index against
 * options and keeps each value in a local, building QuestionResponse only after the whole object
 * is read. Null values therefore fail at once with unexpectedNull, while absent keys fail at the
 * end with missingProperty. The list resolves its AnswerObjectResponse elements through the same
 * Moshi instance, and toJson writes the three keys in a fixed order.
 */
package com.qualeto.android.data.network.response.sylavel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ManagersResponse_QuestionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ManagersResponse.QuestionResponse>() {
    /**
     * The indices follow this order: 0 for question, 1 for answer_base and 2 for
     * answer_bullet_points.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("question", "answer_base", "answer_bullet_points")

    /**
     * One string adapter is shared by question and answerBase.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "question")

    /**
     * An empty JSON array is accepted and gives an empty list; only a null or missing
     * answer_bullet_points fails.
     */
    private val answerBulletPointsAdapter: JsonAdapter<List<ManagersResponse.AnswerObjectResponse>> =
            moshi.adapter(newParameterizedType(List::class.java,
            ManagersResponse.AnswerObjectResponse::class.java), emptySet(), "answerBulletPoints")

    /**
     * Example: {"question":"Q","answer_base":"A","answer_bullet_points":[]} gives a
     * QuestionResponse with an empty bullet list.
     */
    public override fun fromJson(reader: JsonReader): ManagersResponse.QuestionResponse {
        var question: String? = null
        var answerBase: String? = null
        var answerBulletPoints: List<ManagersResponse.AnswerObjectResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> question = stringAdapter.fromJson(reader) ?: throw unexpectedNull("question",
                        "question", reader)

                1 -> answerBase = stringAdapter.fromJson(reader) ?: throw unexpectedNull("answerBase",
                        "answer_base", reader)

                2 -> answerBulletPoints = answerBulletPointsAdapter.fromJson(reader) ?:
                        throw unexpectedNull("answerBulletPoints", "answer_bullet_points", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value are both skipped so that the next key is read
                    // correctly.
                    reader.skipValue()
                }
            }
        }
        // The presence checks below can run only after the object is closed, since a key may
        // appear anywhere in it.
        reader.endObject()
        return ManagersResponse.QuestionResponse(
                question = question ?: throw missingProperty("question", "question", reader),
                answerBase = answerBase ?: throw missingProperty("answerBase", "answer_base",
                        reader),
                answerBulletPoints = answerBulletPoints ?: throw missingProperty("answerBulletPoints",
                        "answer_bullet_points", reader)
        )
    }

    /**
     * A null value is rejected; use the nullSafe wrapper to write null.
     */
    public override fun toJson(writer: JsonWriter, value_: ManagersResponse.QuestionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("question")
        stringAdapter.toJson(writer, value_.question)
        writer.name("answer_base")
        stringAdapter.toJson(writer, value_.answerBase)
        writer.name("answer_bullet_points")
        answerBulletPointsAdapter.toJson(writer, value_.answerBulletPoints)
        writer.endObject()
    }

    /**
     * 55 is the exact length of the text built here.
     */
    public override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("ManagersResponse.QuestionResponse").append(')') }
}
