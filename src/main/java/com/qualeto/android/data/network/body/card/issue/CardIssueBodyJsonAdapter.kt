/*
 * Reads and writes CardIssueBody as a JSON object with "code" and "address", handing the nested
 * address to the adapter Moshi supplies for CardIssueAddress, so address keys are handled there.
 * Unknown keys are skipped, and absent ones leave null.
 */
package com.qualeto.android.data.network.body.card.issue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.JsonWriter

class CardIssueBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CardIssueBody>() {
    /**
     * Index 0 maps to code and index 1 to address in fromJson's when.
     */
    private val options = JsonReader.Options.of("code", "address")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "code")

    private val addressAdapter = moshi.adapter<CardIssueAddress>(CardIssueAddress::class.java, emptySet(), "address")

    override fun fromJson(reader: JsonReader): CardIssueBody {
        reader.beginObject()
        var code: String? = null
        var address: CardIssueAddress? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                1 -> address = addressAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardIssueBody(code, address)
    }

    override fun toJson(writer: JsonWriter, value: CardIssueBody?) {
        // A null body is rejected here; call sites that may pass null need the nullSafe wrapper
        // the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.endObject()
    }

    /**
     * 35 equals the label's length in characters.
     */
    override fun toString(): String = DbHelpers.buildPrefixed(35, "GeneratedJsonAdapter(CardIssueBody)")
}
