/*
 * Converts a JSON object holding a wallets array and an equivalent_currency string into a
 * CryptoWalletsProfile, and writes a profile back in the same shape. The constructor asks Moshi
 * once for a list adapter and a string adapter, and both fromJson and toJson hand each value to
 * them. While reading, the two values collect in local nullable variables as the keys are walked.
 * The profile is built only after the closing brace is consumed, so a key that is absent and a key
 * set to JSON null fail at different points.
 */
package com.qualeto.android.data.network.response.wss

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * Generated JSON adapter for `CryptoWalletsProfileResponse.CryptoWalletsProfile`.
 *
 * Maps the `wallets` and `equivalent_currency` JSON keys to the profile properties.
 * Both properties are required and must not be null; unknown keys are skipped.
 *
 * @param moshi The Moshi instance for creating child adapters
 *
 * @see CryptoWalletsProfileResponse.CryptoWalletsProfile
 * @see CryptoWalletsProfileResponse.CryptoWalletInfoResponse
 */
class CryptoWalletsProfileResponse_CryptoWalletsProfileJsonAdapter(moshi: Moshi) :
    JsonAdapter<CryptoWalletsProfileResponse.CryptoWalletsProfile>() {
    /**
     * The position in this list is what selectName returns: 0 for wallets, 1 for
     * equivalent_currency, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("wallets", "equivalent_currency")

    /**
     * The List type is built with its element class so that Moshi can resolve an adapter for
     * CryptoWalletInfoResponse elements. The trailing name labels the property in Moshi's error
     * messages.
     */
    private val walletsAdapter: JsonAdapter<List<CryptoWalletsProfileResponse.CryptoWalletInfoResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CryptoWalletsProfileResponse.CryptoWalletInfoResponse::class.java),
            emptySet(), "wallets")

    private val equivalentCurrencyAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "equivalentCurrency")

    override fun fromJson(reader: JsonReader): CryptoWalletsProfileResponse.CryptoWalletsProfile {
        // Both values start as null, so a null after the loop means the key never appeared. A JSON
        // null is rejected earlier, inside the loop.
        var wallets: List<CryptoWalletsProfileResponse.CryptoWalletInfoResponse>? = null
        var equivalentCurrency: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // The error carries the Kotlin name first and the JSON key second. For example,
                // {"wallets": null} fails here and never reaches construction.
                0 -> wallets = walletsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wallets", "wallets", reader)
                1 -> equivalentCurrency = equivalentCurrencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("equivalentCurrency", "equivalent_currency", reader)
                -1 -> {
                    // When selectName returns -1 the name is still unread, so both the name and
                    // its value are skipped. This leaves the reader on the next key. Skipping only
                    // the name would make the loop read a value as if it were a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The missing-property checks run only after this call. For example, {"wallets": []} is
        // read in full and then fails because equivalent_currency is missing.
        reader.endObject()

        return CryptoWalletsProfileResponse.CryptoWalletsProfile(
            wallets = wallets ?: throw Util.missingProperty("wallets", "wallets", reader),
            equivalentCurrency = equivalentCurrency ?: throw Util.missingProperty("equivalentCurrency", "equivalent_currency", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
            value: CryptoWalletsProfileResponse.CryptoWalletsProfile?) {
        // The parameter is nullable because of the JsonAdapter signature. A null value is refused
        // here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written in the order wallets, then equivalent_currency, whatever order
        // the input used.
        writer.name("wallets")
        walletsAdapter.toJson(writer, value.wallets)
        writer.name("equivalent_currency")
        equivalentCurrencyAdapter.toJson(writer, value.equivalentCurrency)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "CryptoWalletsProfileResponse.CryptoWalletsProfile" + ")"
}
