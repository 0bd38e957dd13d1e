/*
 * Maps TrustLevelResponse.Description to and from JSON with a required question string and a
 * required answer object. fromJson loops over the keys, stores question through the String adapter
 * and hands answer to the Answer adapter from Moshi. It then checks that both were seen before
 * building the instance. toJson writes question before answer.
 */
package com.qualeto.android.data.network.response.trustlevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class TrustLevelResponse_DescriptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrustLevelResponse.Description>() {
    /**
     * selectName returns 0 for question and 1 for answer, matching the when branches below; any
     * other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("question","answer")

    private val questionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "question")

    private val answerAdapter: JsonAdapter<TrustLevelResponse.Answer> =
        moshi.adapter(TrustLevelResponse.Answer::class.java, emptySet(), "answer")

    override fun fromJson(reader: JsonReader): TrustLevelResponse.Description {
        var question: String? = null
        var answer: TrustLevelResponse.Answer? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> question = questionAdapter.fromJson(reader) ?: throw unexpectedNull("question",
                    "question", reader)
                // Parsing answer recurses into the Answer adapter, so an error inside its text
                // array surfaces while this key is being read.
                1 -> answer = answerAdapter.fromJson(reader) ?: throw unexpectedNull("answer",
                    "answer", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For an empty object, question is checked first, so the error names question even when
        // answer is missing too.
        return TrustLevelResponse.Description(
            question = question ?: throw missingProperty("question", "question", reader),
            answer = answer ?: throw missingProperty("answer", "answer", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrustLevelResponse.Description?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("question")
        questionAdapter.toJson(writer, value_.question)
        writer.name("answer")
        answerAdapter.toJson(writer, value_.answer)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("TrustLevelResponse.Description").append(')')
    }
}
