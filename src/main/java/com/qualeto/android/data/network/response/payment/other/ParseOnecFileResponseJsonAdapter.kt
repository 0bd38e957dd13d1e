/*
 * Reads and writes ParseOnecFileResponse with Moshi. parsed_file_id is the one required key: a
 * JSON null there fails at once, and its absence fails after the whole object has been read. The
 * other three keys are optional and stay null when missing. Unknown keys are skipped, and toJson
 * writes all four keys in declaration order.
 */
package com.qualeto.android.data.network.response.payment.other

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ParseOnecFileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ParseOnecFileResponse>() {

    /**
     * The position of each string fixes what selectName returns: 0 is parsed_file_id, 1 is
     * result_code, 2 is file_payments_count and 3 is parsed_payments_count.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "parsed_file_id",
        "result_code",
        "file_payments_count",
        "parsed_payments_count"
    )

    private val parsedFileIdAdapter: JsonAdapter<String?> = moshi
        .adapter(String::class.java, emptySet(), "parsedFileId")

    private val resultCodeAdapter: JsonAdapter<String?> = moshi
        .adapter(String::class.java, emptySet(), "resultCode")

    /**
     * This single adapter is built from the boxed Int type and serves both file_payments_count and
     * parsed_payments_count, since both are nullable Int.
     */
    private val filePaymentsCountAdapter: JsonAdapter<Int?> = moshi
        .adapter(Int::class.javaObjectType, emptySet(), "filePaymentsCount")

    override fun fromJson(reader: JsonReader): ParseOnecFileResponse {

        var parsedFileId: String? = null
        var resultCode: String? = null
        var filePaymentsCount: Int? = null
        var parsedPaymentsCount: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                // A parsed_file_id that is present but null throws here, and the error names both
                // the Kotlin property and the JSON key.
                0 -> parsedFileId = parsedFileIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parsedFileId", "parsed_file_id", reader)
                1 -> resultCode = resultCodeAdapter.fromJson(reader)
                2 -> filePaymentsCount = filePaymentsCountAdapter.fromJson(reader)
                3 -> parsedPaymentsCount = filePaymentsCountAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: {"result_code":"OK","file_payments_count":3} ends the loop with parsedFileId
        // still null, so missingProperty is thrown. Adding "parsed_file_id":"a" returns the object
        // with parsedPaymentsCount null.
        return ParseOnecFileResponse(
            parsedFileId = parsedFileId ?: throw Util.missingProperty("parsedFileId", "parsed_file_id", reader),
            resultCode = resultCode,
            filePaymentsCount = filePaymentsCount,
            parsedPaymentsCount = parsedPaymentsCount
        )
    }

    override fun toJson(writer: JsonWriter, value_: ParseOnecFileResponse?) {
        // Null input is refused; a nullSafe wrapper is needed to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("parsed_file_id")
        parsedFileIdAdapter.toJson(writer, value_.parsedFileId)

        writer.name("result_code")
        resultCodeAdapter.toJson(writer, value_.resultCode)

        writer.name("file_payments_count")
        filePaymentsCountAdapter.toJson(writer, value_.filePaymentsCount)

        writer.name("parsed_payments_count")
        filePaymentsCountAdapter.toJson(writer, value_.parsedPaymentsCount)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ParseOnecFileResponse" + ")"
    }
}
