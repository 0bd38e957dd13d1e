/*
 * Reads and writes CryptoServiceInfoResponse as a JSON object with Moshi. fromJson walks the
 * object's keys once and matches each against the options table by index. It decodes the value
 * with the adapter for that field type into a local nullable holder, and only after endObject
 * checks that all thirteen holders were filled before calling the constructor. toJson writes the
 * same thirteen keys back in a fixed order. The options table, the when branches and the key
 * strings in both methods must be kept in step when a field is added or renamed.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.common.CommonText
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CryptoServiceInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CryptoServiceInfoResponse>() {
    /**
     * Position in this list is the number selectName returns, so reordering it means renumbering
     * the when branches; for example a key of "title" yields 2 and "offer_text" yields 11.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "result_code", "navigation_title", "title", "description", "1st_section_title",
            "1st_section_1st_text", "1st_section_2nd_text", "2nd_section_title", "2nd_section_1st_text",
            "2nd_section_2nd_text", "offer_title", "offer_text", "button_text"
    )

    private val resultCodeAdapter: JsonAdapter<ResultCode> =
            moshi.adapter(ResultCode::class.java, emptySet(), "resultCode")

    /**
     * One String adapter serves all eleven string fields; the name argument does not limit it to
     * navigationTitle.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "navigationTitle")

    /**
     * Offer text is a nested object, so its decoding is delegated to whatever adapter Moshi
     * supplies for CommonText.
     */
    private val commonTextAdapter: JsonAdapter<CommonText> =
            moshi.adapter(CommonText::class.java, emptySet(), "offerText")

    override fun fromJson(reader: JsonReader): CryptoServiceInfoResponse {
        // Each holder starts null, meaning not yet seen; a null left after the loop marks a key
        // absent from the input.
        var resultCode: ResultCode? = null
        var navigationTitle: String? = null
        var title: String? = null
        var description: String? = null
        var firstSectionTitle: String? = null
        var firstSectionFirstText: String? = null
        var firstSectionSecondText: String? = null
        var secondSectionTitle: String? = null
        var secondSectionFirstText: String? = null
        var secondSectionSecondText: String? = null
        var offerTitle: String? = null
        var offerText: CommonText? = null
        var buttonText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is decoded twice, and the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws at once rather than waiting
                // for the missing-key check, so null and absent are reported differently.
                0 -> resultCode = resultCodeAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "resultCode", "result_code", reader
                )
                1 -> navigationTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "navigationTitle", "navigation_title", reader
                )
                2 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "title", "title", reader
                )
                3 -> description = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "description", "description", reader
                )
                4 -> firstSectionTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "firstSectionTitle", "1st_section_title", reader
                )
                5 -> firstSectionFirstText = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "firstSectionFirstText", "1st_section_1st_text", reader
                )
                6 -> firstSectionSecondText = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "firstSectionSecondText", "1st_section_2nd_text", reader
                )
                7 -> secondSectionTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "secondSectionTitle", "2nd_section_title", reader
                )
                8 -> secondSectionFirstText = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "secondSectionFirstText", "2nd_section_1st_text", reader
                )
                9 -> secondSectionSecondText = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "secondSectionSecondText", "2nd_section_2nd_text", reader
                )
                10 -> offerTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "offerTitle", "offer_title", reader
                )
                11 -> offerText = commonTextAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "offerText", "offer_text", reader
                )
                12 -> buttonText = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "buttonText", "button_text", reader
                )
                -1 -> {
                    // Unknown keys are consumed name and value together, so extra fields are
                    // ignored instead of breaking parsing; skipping only the name would leave the
                    // reader positioned at the value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis checks run in argument order, so when several keys are missing the error names
        // resultCode first if it is absent, then navigationTitle, and so on.
        return CryptoServiceInfoResponse(
                resultCode ?: throw missingProperty("resultCode", "result_code", reader),
                navigationTitle ?: throw missingProperty("navigationTitle", "navigation_title", reader),
                title ?: throw missingProperty("title", "title", reader),
                description ?: throw missingProperty("description", "description", reader),
                firstSectionTitle ?: throw missingProperty(
                        "firstSectionTitle", "1st_section_title", reader
                ),
                firstSectionFirstText ?: throw missingProperty(
                        "firstSectionFirstText", "1st_section_1st_text", reader
                ),
                firstSectionSecondText ?: throw missingProperty(
                        "firstSectionSecondText", "1st_section_2nd_text", reader
                ),
                secondSectionTitle ?: throw missingProperty(
                        "secondSectionTitle", "2nd_section_title", reader
                ),
                secondSectionFirstText ?: throw missingProperty(
                        "secondSectionFirstText", "2nd_section_1st_text", reader
                ),
                secondSectionSecondText ?: throw missingProperty(
                        "secondSectionSecondText", "2nd_section_2nd_text", reader
                ),
                offerTitle ?: throw missingProperty("offerTitle", "offer_title", reader),
                offerText ?: throw missingProperty("offerText", "offer_text", reader),
                buttonText ?: throw missingProperty("buttonText", "button_text", reader)
        )
    }

    /**
     * Writes every field, including resultCode, in the same key order as the options table; keys
     * that fromJson skipped are not written back, so a read followed by a write drops them.
     */
    override fun toJson(writer: JsonWriter, value: CryptoServiceInfoResponse?) {
        // A null value is rejected because this adapter always emits an object; nullSafe is the
        // wrapper for nullable writes.
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value.resultCode)
        writer.name("navigation_title")
        stringAdapter.toJson(writer, value.navigationTitle)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("1st_section_title")
        stringAdapter.toJson(writer, value.firstSectionTitle)
        writer.name("1st_section_1st_text")
        stringAdapter.toJson(writer, value.firstSectionFirstText)
        writer.name("1st_section_2nd_text")
        stringAdapter.toJson(writer, value.firstSectionSecondText)
        writer.name("2nd_section_title")
        stringAdapter.toJson(writer, value.secondSectionTitle)
        writer.name("2nd_section_1st_text")
        stringAdapter.toJson(writer, value.secondSectionFirstText)
        writer.name("2nd_section_2nd_text")
        stringAdapter.toJson(writer, value.secondSectionSecondText)
        writer.name("offer_title")
        stringAdapter.toJson(writer, value.offerTitle)
        writer.name("offer_text")
        commonTextAdapter.toJson(writer, value.offerText)
        writer.name("button_text")
        stringAdapter.toJson(writer, value.buttonText)
        writer.endObject()
    }

    /**
     * The capacity 47 is the exact length of the result: 21 for the prefix, 25 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CryptoServiceInfoResponse").append(')')
    }
}
