/*
 * Reads and writes one coin entry as WalletResponse.Coin, with five required properties: currency,
 * balance, equivalent, icon_url and name. fromJson collects the values by key position into
 * nullable locals and builds the Coin only once the object ends. toJson writes the five keys in
 * the same order as options.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class WalletResponse_CoinJsonAdapter(moshi: Moshi) :
    JsonAdapter<WalletResponse.Coin>() {
    /**
     * Index order matters: selectName returns 0 for currency through 4 for name, matching the when
     * branches below.
     */
    val options: Options = Options.of("currency",
            "balance",
            "equivalent",
            "icon_url",
            "name")

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "currency")

    /**
     * Shared by both numeric fields, balance and equivalent.
     */
    val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter<Double>(Double::class.java, emptySet(), "balance")

    public override fun fromJson(reader: JsonReader): WalletResponse.Coin {
        var currency: String? = null
        var balance: Double? = null
        var equivalent: Double? = null
        var iconUrl: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Given {"balance":1.5,"foo":true}, balance maps to 1 and is stored, and foo maps to
            // -1 and is skipped; after the object ends, currency is reported missing.
            when (reader.selectName(options)) {
                0 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                        "currency", reader)

                1 -> balance = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
                        "balance", reader)

                // An explicit null here fails at once through unexpectedNull rather than being
                // reported as a missing property.
                2 -> equivalent = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("equivalent",
                        "equivalent", reader)

                3 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
                        "icon_url", reader)

                4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Kotlin checks these arguments left to right, so when several keys are absent, the first
        // one in this list is the one reported.
        return WalletResponse.Coin(
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
            equivalent = equivalent ?: throw Util.missingProperty("equivalent", "equivalent", reader),
            iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WalletResponse.Coin?) {
        if (value_ == null) {
            // Null is refused; a nullable Coin must go through nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("balance")
        doubleAdapter.toJson(writer, value_.balance)
        writer.name("equivalent")
        doubleAdapter.toJson(writer, value_.equivalent)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * 41 is the exact length of GeneratedJsonAdapter(WalletResponse.Coin).
     */
    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("WalletResponse.Coin")
            append(')')
        }
}
