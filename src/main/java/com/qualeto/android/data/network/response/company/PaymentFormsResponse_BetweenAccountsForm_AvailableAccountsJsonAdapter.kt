/*
 * Reads and writes AvailableAccounts, which pairs one source account string with a list of
 * destination account strings. Both keys are required and neither may be null. Unknown keys are
 * skipped, and a repeated key keeps its last value.
 */
package com.qualeto.android.data.network.response.company

import com.qualeto.android.data.network.response.company.PaymentFormsResponse.BetweenAccountsForm.AvailableAccounts
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PaymentFormsResponse_BetweenAccountsForm_AvailableAccountsJsonAdapter(moshi: Moshi) :
    JsonAdapter<AvailableAccounts>() {
    /**
     * Index 0 fills srcAccount and index 1 fills dstAccounts in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("src_account", "dst_accounts")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "srcAccount")

    /**
     * Elements are decoded by the Moshi instance's list adapter; an empty array is accepted and
     * becomes an empty list.
     */
    val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "dstAccounts"
    )

    override fun fromJson(reader: JsonReader): AvailableAccounts {
        var srcAccount: String? = null
        var dstAccounts: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null src_account fails here, before the rest of the object is
                // read.
                0 -> srcAccount = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "srcAccount",
                    "src_account",
                    reader
                )

                1 -> dstAccounts = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "dstAccounts",
                    "dst_accounts",
                    reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"src_account":"a"} reaches this point and throws missingProperty naming
        // dstAccounts and dst_accounts.
        return AvailableAccounts(
            srcAccount = srcAccount ?: throw missingProperty("srcAccount", "src_account", reader),
            dstAccounts = dstAccounts ?: throw missingProperty("dstAccounts", "dst_accounts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AvailableAccounts?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("src_account")
        stringAdapter.toJson(writer, value.srcAccount)
        writer.name("dst_accounts")
        listOfStringAdapter.toJson(writer, value.dstAccounts)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 80 equals the length of the label appended below.
        return buildString(80) {
            append("GeneratedJsonAdapter(PaymentFormsResponse.BetweenAccountsForm.AvailableAccounts)")
        }
    }
}
