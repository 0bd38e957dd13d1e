/*
 * Reads and writes EventResponse.Me2MePullRequest.Recipient as a flat JSON object with five string
 * keys, all sharing one String adapter from Moshi. Every field is optional: fromJson keeps
 * whatever the adapter returns, including null, and passes all five to the constructor by
 * position, while toJson writes every key in a fixed order.
 */
package com.qualeto.android.data.network.response.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class EventResponse_Me2MePullRequest_RecipientJsonAdapter(moshi: Moshi) :
    JsonAdapter<EventResponse.Me2MePullRequest.Recipient>() {
    /**
     * selectName returns the position in this list, so the order here must match the branch
     * numbers 0 to 4 in fromJson; the key "PAM" is upper case and is matched exactly as written.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("bank_icon", "bank_name", "bank_id", "PAM", "phone_number")

    /**
     * One adapter serves all five fields because they share the same type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bankIcon")

    override fun toString(): String =
        "GeneratedJsonAdapter(EventResponse.Me2MePullRequest.Recipient)"

    override fun fromJson(reader: JsonReader): EventResponse.Me2MePullRequest.Recipient {
        var bankIcon: String? = null
        var bankName: String? = null
        var bankId: String? = null
        var pam: String? = null
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> bankIcon = stringAdapter.fromJson(reader)
                1 -> bankName = stringAdapter.fromJson(reader)
                2 -> bankId = stringAdapter.fromJson(reader)
                3 -> pam = stringAdapter.fromJson(reader)
                4 -> phoneNumber = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are passed by position, so they must stay in the constructor's parameter
        // order; a key missing from the input leaves its value null.
        return EventResponse.Me2MePullRequest.Recipient(
            bankIcon,
            bankName,
            bankId,
            pam,
            phoneNumber,
        )
    }

    override fun toJson(writer: JsonWriter, value: EventResponse.Me2MePullRequest.Recipient?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bank_icon")
        stringAdapter.toJson(writer, value.bankIcon)
        writer.name("bank_name")
        stringAdapter.toJson(writer, value.bankName)
        writer.name("bank_id")
        stringAdapter.toJson(writer, value.bankId)
        writer.name("PAM")
        stringAdapter.toJson(writer, value.pam)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.endObject()
    }
}
