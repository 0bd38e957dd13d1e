/*
 * Reads and writes ReferenceOperation as a JSON object with amount, created_at and id. fromJson
 * fills three locals by the index selectName finds in options, skips anything else, and builds the
 * object. toJson writes the three names in the same order.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.qualeto.android.data.network.response.common.AmountResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON Moshi's adapter for ReferenceOperation
 */

class ReferenceOperationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReferenceOperation>() {
    /**
     * Index 0 is amount, 1 is created_at and 2 is id; keep this list and the when branches in
     * step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount",
        "created_at", "id")

    private val amountAdapter: JsonAdapter<AmountResponse?> = moshi.adapter(AmountResponse::class.java,
        emptySet(), "amount")

    /**
     * This adapter is shared by created_at and id.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "createdAt")

    /**
     * Every key is optional: an absent one leaves its field null, and a repeated one keeps the
     * last value.
     */
    override fun fromJson(reader: JsonReader): ReferenceOperation {
        var amount: AmountResponse? = null
        var createdAt: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = amountAdapter.fromJson(reader)
                1 -> createdAt = stringAdapter.fromJson(reader)
                2 -> id = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReferenceOperation(amount, createdAt, id)
    }

    override fun toJson(writer: JsonWriter?, value_: ReferenceOperation?) {
        // A null value is rejected outright; use nullSafe() to write one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer!!.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ReferenceOperation" + ")"
    }
}
