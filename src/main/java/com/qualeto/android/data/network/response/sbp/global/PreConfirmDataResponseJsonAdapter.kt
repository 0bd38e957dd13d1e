/*
 * Converts PreConfirmDataResponse to and from JSON with Moshi's streaming reader and writer. The
 * constructor gets one adapter per distinct field type from the given Moshi instance and reuses it
 * for every field of that type, so the three amount fields share one adapter and the four text
 * fields share another. fromJson matches each key against a fixed name table and collects the
 * values in locals before building the object. toJson writes every key in the same order as the
 * table.
 */
package com.qualeto.android.data.network.response.sbp.global

import com.qualeto.android.data.network.response.common.AmountResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class PreConfirmDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PreConfirmDataResponse>() {
    /**
     * The positions in this table are the indexes that selectName returns, so the order here must
     * stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "commission", "exchange_details", "partner_amount", "partner_bank", "partner_country", "partner_pam", "partner_phone", "payment_category_code", "purpose")
    private val amountResponseAdapter: JsonAdapter<AmountResponse?> = moshi.adapter(AmountResponse::class.java, emptySet(), "amount")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "exchangeDetails")
    private val bankResponseAdapter: JsonAdapter<BankResponse?> = moshi.adapter(BankResponse::class.java, emptySet(), "partnerBank")
    private val countryResponseAdapter: JsonAdapter<CountryResponse?> = moshi.adapter(CountryResponse::class.java, emptySet(), "partnerCountry")
    private val paymentCategoryCodeResponseAdapter: JsonAdapter<PaymentCategoryCodeResponse?> = moshi.adapter(PaymentCategoryCodeResponse::class.java, emptySet(), "paymentCategoryCode")

    override fun fromJson(reader: JsonReader): PreConfirmDataResponse {
        reader.beginObject()
        var amount: AmountResponse? = null
        var commission: AmountResponse? = null
        var exchangeDetails: String? = null
        var partnerAmount: AmountResponse? = null
        var partnerBank: BankResponse? = null
        var partnerCountry: CountryResponse? = null
        var partnerPam: String? = null
        var partnerPhone: String? = null
        var paymentCategoryCode: PaymentCategoryCodeResponse? = null
        var purpose: String? = null

        // Keys may arrive in any order. A key seen twice keeps its last value, and a key that
        // never appears leaves its field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> amount = amountResponseAdapter.fromJson(reader)
                1 -> commission = amountResponseAdapter.fromJson(reader)
                2 -> exchangeDetails = stringAdapter.fromJson(reader)
                3 -> partnerAmount = amountResponseAdapter.fromJson(reader)
                4 -> partnerBank = bankResponseAdapter.fromJson(reader)
                5 -> partnerCountry = countryResponseAdapter.fromJson(reader)
                6 -> partnerPam = stringAdapter.fromJson(reader)
                7 -> partnerPhone = stringAdapter.fromJson(reader)
                8 -> paymentCategoryCode = paymentCategoryCodeResponseAdapter.fromJson(reader)
                9 -> purpose = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} yields an instance with every field null.
        return PreConfirmDataResponse(amount, commission, exchangeDetails, partnerAmount, partnerBank, partnerCountry, partnerPam, partnerPhone, paymentCategoryCode, purpose)
    }

    override fun toJson(writer: JsonWriter, value: PreConfirmDataResponse?) {
        // A null top-level value is rejected, but nullable fields inside a non-null value are
        // still passed to their adapters.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            // Each key is written even when its field is null; the field adapter and the writer's
            // null settings decide how a null appears.
            writer.name("amount")
            amountResponseAdapter.toJson(writer, value.amount)
            writer.name("commission")
            amountResponseAdapter.toJson(writer, value.commission)
            writer.name("exchange_details")
            stringAdapter.toJson(writer, value.exchangeDetails)
            writer.name("partner_amount")
            amountResponseAdapter.toJson(writer, value.partnerAmount)
            writer.name("partner_bank")
            bankResponseAdapter.toJson(writer, value.partnerBank)
            writer.name("partner_country")
            countryResponseAdapter.toJson(writer, value.partnerCountry)
            writer.name("partner_pam")
            stringAdapter.toJson(writer, value.partnerPam)
            writer.name("partner_phone")
            stringAdapter.toJson(writer, value.partnerPhone)
            writer.name("payment_category_code")
            paymentCategoryCodeResponseAdapter.toJson(writer, value.paymentCategoryCode)
            writer.name("purpose")
            stringAdapter.toJson(writer, value.purpose)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PreConfirmDataResponse)"
    }
}
