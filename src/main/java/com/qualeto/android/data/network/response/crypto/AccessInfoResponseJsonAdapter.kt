/*
 * Reads and writes AccessInfoResponse as a JSON object whose keys are the nine names in options.
 * fromJson walks the object once, matching each key by its index in options and storing the value
 * in a nullable local, then builds the response only when all nine were found; toJson writes the
 * same nine keys back in fixed order. Two delegate adapters, one for ResultCode and one shared by
 * every String field, are looked up from Moshi once and reused on each call.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AccessInfoResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AccessInfoResponse>() {

    /**
     * Key order here defines the indices 0 to 8 matched in fromJson, so inserting or moving a name
     * shifts every branch after it and the when cases must be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "result_code",
            "title",
            "final_check_title",
            "final_check_description",
            "description",
            "user_verification_button",
            "user_verification_prompt",
            "card_activation_button",
            "mail_button"
    )

    private val resultCodeAdapter: JsonAdapter<ResultCode> = moshi.adapter(ResultCode::class.java, emptySet(), "resultCode")
    /**
     * One String adapter serves all eight string fields; the name "title" passed here is only the
     * field name Moshi reports if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): AccessInfoResponse {
        // Each local starts null so that, after the loop, null means the key never appeared, which
        // is told apart from an explicit JSON null caught inside the loop.
        var resultCode: ResultCode? = null
        var title: String? = null
        var finalTitle: String? = null
        var finalDescription: String? = null
        var description: String? = null
        var userVerificationButton: String? = null
        var userVerificationPrompt: String? = null
        var cardActivationButton: String? = null
        var mailButton: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key; a repeated
            // key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for a required key fails at once with unexpectedNull,
                    // naming both the Kotlin property and the JSON key, e.g. for "result_code":
                    // null.
                    resultCode = resultCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "resultCode", "result_code",
                            reader
                    )
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title", "title",
                            reader
                    )
                }
                2 -> {
                    finalTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "finalTitle", "final_check_title",
                            reader
                    )
                }
                3 -> {
                    finalDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "finalDescription", "final_check_description",
                            reader
                    )
                }
                4 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "description", "description",
                            reader
                    )
                }
                5 -> {
                    userVerificationButton = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "userVerificationButton", "user_verification_button",
                            reader
                    )
                }
                6 -> {
                    userVerificationPrompt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "userVerificationPrompt", "user_verification_prompt",
                            reader
                    )
                }
                7 -> {
                    cardActivationButton = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cardActivationButton", "card_activation_button",
                            reader
                    )
                }
                8 -> {
                    mailButton = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "mailButton", "mail_button",
                            reader
                    )
                }
                -1 -> {
                    // Unknown keys are dropped: skipName consumes the name and skipValue the whole
                    // value, nested objects or arrays included, so extra server fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object here leaves the reader after the closing brace for whatever reads
        // next.
        reader.endObject()
        // Any key never seen leaves its local null and throws missingProperty; e.g. a body lacking
        // "mail_button" fails here even if every other key is present.
        return AccessInfoResponse(
                resultCode ?: throw Util.missingProperty(
                        "resultCode", "result_code",
                        reader
                ),
                title ?: throw Util.missingProperty(
                        "title", "title",
                        reader
                ),
                finalTitle ?: throw Util.missingProperty(
                        "finalTitle", "final_check_title",
                        reader
                ),
                finalDescription ?: throw Util.missingProperty(
                        "finalDescription", "final_check_description",
                        reader
                ),
                description ?: throw Util.missingProperty(
                        "description", "description",
                        reader
                ),
                userVerificationButton ?: throw Util.missingProperty(
                        "userVerificationButton", "user_verification_button",
                        reader
                ),
                userVerificationPrompt ?: throw Util.missingProperty(
                        "userVerificationPrompt", "user_verification_prompt",
                        reader
                ),
                cardActivationButton ?: throw Util.missingProperty(
                        "cardActivationButton", "card_activation_button",
                        reader
                ),
                mailButton ?: throw Util.missingProperty(
                        "mailButton", "mail_button",
                        reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccessInfoResponse?) {
        if (value_ == null) {
            // A null response cannot be written as an object; callers that need null output must
            // wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options, each name call followed by exactly one
        // value, as JsonWriter requires.
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("final_check_title")
        stringAdapter.toJson(writer, value_.finalTitle)
        writer.name("final_check_description")
        stringAdapter.toJson(writer, value_.finalDescription)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("user_verification_button")
        stringAdapter.toJson(writer, value_.userVerificationButton)
        writer.name("user_verification_prompt")
        stringAdapter.toJson(writer, value_.userVerificationPrompt)
        writer.name("card_activation_button")
        stringAdapter.toJson(writer, value_.cardActivationButton)
        writer.name("mail_button")
        stringAdapter.toJson(writer, value_.mailButton)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 is the exact length of the result: 21 characters of prefix, 18 for the class name and
        // 1 for the closing parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("AccessInfoResponse").append(')')
        }
    }
}
