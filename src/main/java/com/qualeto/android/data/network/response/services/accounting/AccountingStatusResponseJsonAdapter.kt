/*
 * Reads and writes AccountingStatusResponse as a JSON object with the keys info, responses and
 * status. Each value goes to the Moshi adapter for Info, ApplicationForm or AccountingStatus.
 * Reading fills three locals as the keys arrive, in any order, and builds the response once the
 * object closes. Writing emits all three keys in a fixed order.
 */
package com.qualeto.android.data.network.response.services.accounting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class AccountingStatusResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AccountingStatusResponse>() {
    /**
     * Each name's position is the index selectName returns, and it must match the when branches in
     * fromJson: 0 is info, 1 is responses, 2 is status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("info", "responses", "status")

    private val infoAdapter: JsonAdapter<Info?> =
        moshi.adapter(Info::class.java, emptySet(), "info")

    private val responsesAdapter: JsonAdapter<ApplicationForm?> =
        moshi.adapter(ApplicationForm::class.java, emptySet(), "responses")

    private val statusAdapter: JsonAdapter<AccountingStatus?> =
        moshi.adapter(AccountingStatus::class.java, emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(AccountingStatusResponse)"

    override fun fromJson(reader: JsonReader): AccountingStatusResponse {

        var info: Info? = null
        var responses: ApplicationForm? = null
        var status: AccountingStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> info = infoAdapter.fromJson(reader)
                // The JSON key responses carries the application form answers as a single object,
                // not as a list.
                1 -> responses = responsesAdapter.fromJson(reader)
                2 -> status = statusAdapter.fromJson(reader)
                -1 -> {
                    // Keys not listed in options are skipped, name and value, so extra fields from
                    // the server are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves its property null, and a key repeated within the object keeps its
        // last value.
        return AccountingStatusResponse(info, responses, status)
    }

    override fun toJson(writer: JsonWriter, value: AccountingStatusResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // Every key is written even when its property is null, and each value adapter decides how
        // that null is emitted.
        writer.name("info")
        infoAdapter.toJson(writer, value.info)
        writer.name("responses")
        responsesAdapter.toJson(writer, value.responses)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
