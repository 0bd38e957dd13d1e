/*
 * Reads and writes AdditionalAccountsResponse as a JSON object with the keys client_accounts and
 * possibilities. Both lists go through list adapters that Moshi builds for the element types.
 */
package com.qualeto.android.data.network.response.elterel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

public class AdditionalAccountsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdditionalAccountsResponse>() {
    /**
     * The order of these names sets the indices that selectName returns, so they must match the
     * branches in fromJson.
     */
    public val options: JsonReader.Options = JsonReader.Options.of("client_accounts", "possibilities")

    public val clientAccountsAdapter: JsonAdapter<List<ClientAccountResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ClientAccountResponse::class.java), emptySet(), "clientAccounts")

    public val possibilitiesAdapter: JsonAdapter<List<PossibilityResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            PossibilityResponse::class.java), emptySet(), "possibilities")

    public override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("AdditionalAccountsResponse").append(')') }

    public override fun fromJson(reader: JsonReader): AdditionalAccountsResponse {
        var clientAccounts: List<ClientAccountResponse>? = null
        var possibilities: List<PossibilityResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the last value wins. A key that never appears leaves its
            // field null.
            when (reader.selectName(this.options)) {
                0 -> clientAccounts = this.clientAccountsAdapter.fromJson(reader)
                1 -> possibilities = this.possibilitiesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdditionalAccountsResponse(clientAccounts = clientAccounts, possibilities =
                possibilities)
    }

    public override fun toJson(writer: JsonWriter, value: AdditionalAccountsResponse?) {
        // A null value is rejected rather than written as JSON null. Callers who need null must
        // wrap the adapter in nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_accounts")
        this.clientAccountsAdapter.toJson(writer, value.clientAccounts)
        writer.name("possibilities")
        this.possibilitiesAdapter.toJson(writer, value.possibilities)
        writer.endObject()
    }
}
