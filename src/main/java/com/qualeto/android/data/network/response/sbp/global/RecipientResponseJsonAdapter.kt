/*
 * Converts between JSON and RecipientResponse with Moshi. fromJson reads the object in one pass
 * and uses the index from selectName, checked against the six-key options table, to pick a nested
 * adapter and store the value in a local. The constructor is then called directly with all six
 * locals, so any key that never appears stays null. toJson writes the six keys back in the same
 * fixed order, and the partner_pam and result_code strings share one adapter.
 */
package com.qualeto.android.data.network.response.sbp.global

import app.db.DbHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class RecipientResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipientResponse>() {
    /**
     * Positions 0 to 5 here are the numbers matched in fromJson, so reordering this list requires
     * the same change in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currencies",
            "partner_bank", "partner_country", "partner_pam", "payment_categories",
            "result_code")

    /**
     * Built from a List<RecipientResponse.Currency> type, so each element goes through Moshi's
     * adapter for Currency.
     */
    private val currenciesAdapter: JsonAdapter<List<RecipientResponse.Currency>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RecipientResponse.Currency::class.java),
            kotlin.collections.emptySet(), "currencies")

    private val bankResponseAdapter: JsonAdapter<BankResponse?> =
            moshi.adapter(BankResponse::class.java, kotlin.collections.emptySet(),
            "partnerBank")

    private val countryResponseAdapter: JsonAdapter<CountryResponse?> =
            moshi.adapter(CountryResponse::class.java, kotlin.collections.emptySet(),
            "partnerCountry")

    /**
     * Serves both partner_pam and result_code.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            kotlin.collections.emptySet(), "partnerPam")

    private val paymentCategoriesAdapter: JsonAdapter<PaymentCategories?> =
            moshi.adapter(PaymentCategories::class.java, kotlin.collections.emptySet(),
            "paymentCategories")

    /**
     * Example: {"partner_pam":"a","extra":{"x":1}} matches index 3 and sets partnerPam to "a". It
     * skips extra along with its nested object, and the result has every other field null.
     */
    override fun fromJson(reader: JsonReader): RecipientResponse? {
        var currencies: List<RecipientResponse.Currency>? = null
        var partnerBank: BankResponse? = null
        var partnerCountry: CountryResponse? = null
        var partnerPam: String? = null
        var paymentCategories: PaymentCategories? = null
        var resultCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currencies = currenciesAdapter.fromJson(reader)
                1 -> partnerBank = bankResponseAdapter.fromJson(reader)
                2 -> partnerCountry = countryResponseAdapter.fromJson(reader)
                3 -> partnerPam = stringAdapter.fromJson(reader)
                4 -> paymentCategories = paymentCategoriesAdapter.fromJson(reader)
                // A repeated key is read again and overwrites the earlier value.
                5 -> resultCode = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader positioned at the
                    // next key, even when the value is an array or object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecipientResponse(currencies, partnerBank, partnerCountry, partnerPam,
                paymentCategories, resultCode)
    }

    override fun toJson(writer: JsonWriter, value: RecipientResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null. Whether a null name and value pair is
        // emitted depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("currencies")
        currenciesAdapter.toJson(writer, value.currencies)
        writer.name("partner_bank")
        bankResponseAdapter.toJson(writer, value.partnerBank)
        writer.name("partner_country")
        countryResponseAdapter.toJson(writer, value.partnerCountry)
        writer.name("partner_pam")
        stringAdapter.toJson(writer, value.partnerPam)
        writer.name("payment_categories")
        paymentCategoriesAdapter.toJson(writer, value.paymentCategories)
        writer.name("result_code")
        stringAdapter.toJson(writer, value.resultCode)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed, built by DbHelpers.buildPrefixed from the fixed
     * text.
     */
    override fun toString(): String = DbHelpers.buildPrefixed(39,
            "GeneratedJsonAdapter(RecipientResponse)")
}
