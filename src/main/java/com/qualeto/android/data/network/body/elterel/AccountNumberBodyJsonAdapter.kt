/*
 * A Moshi adapter that maps AccountNumberBody to and from a JSON object with a single
 * account_number key. The field is optional, so fromJson never fails on a missing or null value,
 * and toJson always names the key.
 */
package com.qualeto.android.data.network.body.elterel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class AccountNumberBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountNumberBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("account_number")

    private val accountNumberAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accountNumber")

    override fun fromJson(reader: JsonReader): AccountNumberBody {
        reader.beginObject()
        var accountNumber: String? = null
        while (reader.hasNext()) {
            // Only index 0 exists. Any other key returns -1 and is skipped along with its value,
            // so {"x":1} yields AccountNumberBody(null).
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> accountNumber = accountNumberAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If account_number appears more than once, the last value read is kept.
        return AccountNumberBody(accountNumber)
    }

    override fun toJson(writer: JsonWriter, value: AccountNumberBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_number")
        accountNumberAdapter.toJson(writer, value.accountNumber)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccountNumberBody)"
}
