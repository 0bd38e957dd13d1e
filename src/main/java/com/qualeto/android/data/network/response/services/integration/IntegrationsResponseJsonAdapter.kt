/*
 * Reads and writes IntegrationsResponse as a JSON object with the keys accounts, integrations and
 * result_code. The constructor resolves one delegate adapter per property type from the Moshi
 * instance, and every fromJson and toJson call reuses them. Reading does not depend on key order
 * and ignores keys it does not know. Writing emits the three names in a fixed order.
 */
package com.qualeto.android.data.network.response.services.integration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class IntegrationsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IntegrationsResponse>() {

    private val options: JsonReader.Options
    private val accountsAdapter: JsonAdapter<List<IntegrationsResponse.Account>?>
    private val integrationsAdapter: JsonAdapter<List<IntegrationsResponse.Integration>?>
    private val stringAdapter: JsonAdapter<String?>

    init {
        // The position of each name fixes the index that selectName returns, so the when branches
        // 0, 1 and 2 must follow this order.
        options = JsonReader.Options.of("accounts", "integrations", "result_code")
        // Element adapters come from Moshi, so each Account inside the list is parsed by whatever
        // adapter Moshi holds for that class.
        accountsAdapter = moshi.adapter<List<IntegrationsResponse.Account>?>(
            Types.newParameterizedType(
                List::class.java, IntegrationsResponse.Account::class.java
            ), emptySet(), "accounts"
        )
        integrationsAdapter = moshi.adapter<List<IntegrationsResponse.Integration>?>(
            Types.newParameterizedType(
                List::class.java, IntegrationsResponse.Integration::class.java
            ), emptySet(), "integrations"
        )
        stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "resultCode")
    }

    override fun fromJson(reader: JsonReader): IntegrationsResponse {
        reader.beginObject()
        // Locals start as null, so a key absent from the body leaves its property null; a repeated
        // key overwrites the earlier value.
        var accounts: List<IntegrationsResponse.Account>? = null
        var integrations: List<IntegrationsResponse.Integration>? = null
        var resultCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accounts = accountsAdapter.fromJson(reader)
                1 -> integrations = integrationsAdapter.fromJson(reader)
                2 -> resultCode = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1, so the name is unknown. Skipping the name and its
                    // whole value, however deeply nested, leaves the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IntegrationsResponse(accounts, integrations, resultCode)
    }

    override fun toJson(writer: JsonWriter, value_: IntegrationsResponse?) {
        // Null is rejected rather than written; a caller who wants null output must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written even for null values; with Moshi's JsonWriter a null property is
        // dropped unless serializeNulls is on.
        writer.name("accounts")
        accountsAdapter.toJson(writer, value_.accounts)
        writer.name("integrations")
        integrationsAdapter.toJson(writer, value_.integrations)
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 42 equals the text's length: 21 for the prefix with its parenthesis, 20 for
        // the class name and 1 for the closing parenthesis.
        return buildString(42) { append("GeneratedJsonAdapter(IntegrationsResponse)") }
    }
}
