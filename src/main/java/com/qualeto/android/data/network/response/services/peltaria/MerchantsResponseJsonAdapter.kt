/*
 * Reads and writes MerchantsResponse as a JSON object whose one known key, merchants, holds an
 * array read by an adapter built for List<Merchant>. Unlike the fields in the other adapters,
 * merchants is mandatory. An explicit null fails at once, and a missing key fails after the object
 * is closed, both through Moshi's Util error helpers.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MerchantsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerchantsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("merchants")

    private val merchantListAdapter: JsonAdapter<List<Merchant>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Merchant::class.java
            ), emptySet(),
            "merchants")

    override fun fromJson(reader: JsonReader): MerchantsResponse {
        var merchants: List<Merchant>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws immediately, naming the property, so this branch never
                // stores null in merchants.
                0 -> merchants =
                    merchantListAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull(
                                "merchants", "merchants", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, merchants is still null and building the response throws a
        // missing-property error. An empty array [] is accepted and gives an empty list.
        return MerchantsResponse(
            merchants =
                merchants ?: throw Util.missingProperty("merchants",
                    "merchants", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MerchantsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("merchants")
        merchantListAdapter.toJson(writer, value_.merchants)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MerchantsResponse)"
    }
}
