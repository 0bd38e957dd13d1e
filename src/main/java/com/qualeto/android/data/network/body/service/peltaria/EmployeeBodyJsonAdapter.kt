/*
 * Converts EmployeeBody to and from a JSON object with five keys. Three delegate adapters come
 * from the Moshi instance: one for a list of MerchantId, one for strings, and one for the boxed
 * Boolean. fromJson matches each key against options, keeps the decoded value in a local, and
 * constructs the body after endObject. toJson writes every key in a fixed order, and each value
 * goes through the same adapter that reads it.
 */
package com.qualeto.android.data.network.body.service.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

class EmployeeBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EmployeeBody>() {
    /**
     * The indices 0 to 4 that selectName returns follow this order, and the when branches in
     * fromJson depend on it. Inserting a key here without renumbering those branches would send
     * values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "merchants",
        "name",
        "phone",
        "position",
        "refunds_allowed"
    )

    /**
     * newParameterizedType builds the List<MerchantId> type, so Moshi resolves a list adapter that
     * decodes each element with the adapter it finds for MerchantId.
     */
    private val nullableListOfMerchantIdAdapter: JsonAdapter<List<MerchantId>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MerchantId::class.java),
            emptySet(),
            "merchants"
        )

    /**
     * Shared by name, phone and position. The field name passed in is "name" for all three.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name"
        )

    /**
     * javaObjectType requests the boxed java.lang.Boolean type, which matches the nullable
     * refundsAllowed field.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "refundsAllowed"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): EmployeeBody {
        var merchants: List<MerchantId>? = null
        var name: String? = null
        var phone: String? = null
        var position: String? = null
        var refundsAllowed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"phone":"p","phone":"q","extra":[1]} leaves phone as "q" because the last
            // value wins. The extra key and its array are skipped, and the other fields stay null.
            when (reader.selectName(options)) {
                0 -> merchants = nullableListOfMerchantIdAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> phone = nullableStringAdapter.fromJson(reader)
                3 -> position = nullableStringAdapter.fromJson(reader)
                4 -> refundsAllowed = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmployeeBody(
            merchants = merchants,
            name = name,
            phone = phone,
            position = position,
            refundsAllowed = refundsAllowed
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: EmployeeBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key order is fixed, from merchants to refunds_allowed, whatever order the keys had
        // when read.
        writer.beginObject()
        writer.name("merchants")
        nullableListOfMerchantIdAdapter.toJson(writer, value.merchants)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("position")
        nullableStringAdapter.toJson(writer, value.position)
        writer.name("refunds_allowed")
        nullableBooleanAdapter.toJson(writer, value.refundsAllowed)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(EmployeeBody)") }
}
