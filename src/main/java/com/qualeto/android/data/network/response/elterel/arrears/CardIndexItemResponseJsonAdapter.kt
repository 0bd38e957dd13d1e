/*
 * Moshi adapter for CardIndexItemResponse as a JSON object with the keys accounts, arrears, icons
 * and title. fromJson accepts the keys in any order, dispatches on the index that selectName
 * returns from options, and skips keys it does not know. toJson writes the four keys in a fixed
 * order. The string list adapter is shared by accounts and icons, and the plain string adapter is
 * used only for title.
 */
package com.qualeto.android.data.network.response.elterel.arrears

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class CardIndexItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardIndexItemResponse>() {
    /**
     * Positions here are the indices matched in fromJson's when branches; reordering one without
     * the other misroutes values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accounts",
        "arrears", "icons", "title")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "accounts")

    /**
     * The element type is ArrearResponse, while the Kotlin type admits null elements, matching the
     * nullable elements of the arrears property.
     */
    private val nullableListOfNullableArrearResponseAdapter:
            JsonAdapter<List<ArrearResponse?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ArrearResponse::class.java), emptySet(), "arrears")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(" + "CardIndexItemResponse" + ")"

    override fun fromJson(reader: JsonReader): CardIndexItemResponse {
        // No key is required, so an empty object {} yields an item whose four fields are all null.
        var accounts: List<String>? = null
        var arrears: List<ArrearResponse?>? = null
        var icons: List<String>? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accounts = nullableListOfStringAdapter.fromJson(reader)
                // Elements are read through the nested adapter, and each may come back null.
                1 -> arrears = nullableListOfNullableArrearResponseAdapter.fromJson(reader)
                2 -> icons = nullableListOfStringAdapter.fromJson(reader)
                3 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader continues after this object.
        reader.endObject()
        return CardIndexItemResponse(
            accounts = accounts,
            arrears = arrears,
            icons = icons,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value_: CardIndexItemResponse?) {
        // A null top-level value is rejected instead of written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accounts")
        nullableListOfStringAdapter.toJson(writer, value_.accounts)
        writer.name("arrears")
        nullableListOfNullableArrearResponseAdapter.toJson(writer, value_.arrears)
        writer.name("icons")
        nullableListOfStringAdapter.toJson(writer, value_.icons)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
