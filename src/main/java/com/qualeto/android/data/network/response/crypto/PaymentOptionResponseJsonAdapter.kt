/*
 * Converts between JSON objects and PaymentOptionResponse with Moshi's streaming reader and
 * writer. The constructor asks the given Moshi for one delegate adapter per property type, and
 * fromJson and toJson send each property through them. fromJson collects values into local
 * nullable variables while scanning keys, then checks that every required one was found before
 * building the object. toJson writes the six keys back in a fixed order. Only received_amount may
 * be null or absent; the other five keys must be present with non-null values.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.common.AmountResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("unused", "NAME_SHADOWING")
class PaymentOptionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentOptionResponse>() {
    /**
     * Key order here fixes the indices that selectName returns and that the when branches in
     * fromJson match on, so the list and the branches must change together: partner_type is 0 and
     * description is 5.
     */
    val options: JsonReader.Options = JsonReader.Options.of("partner_type", "exchange_rate_message",
            "received_amount", "hint", "title", "description")

    val partnerTypeAdapter: JsonAdapter<PartnerTypeResponse> = moshi.adapter(PartnerTypeResponse::class.java,
            emptySet(), "partnerType")

    /**
     * One string adapter serves exchange_rate_message, hint and title alike.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "exchangeRateMessage")

    val amountResponseAdapter: JsonAdapter<AmountResponse?> = moshi.adapter(AmountResponse::class.java,
            emptySet(), "receivedAmount")

    val descriptionResponseAdapter: JsonAdapter<DescriptionResponse> =
            moshi.adapter(DescriptionResponse::class.java, emptySet(), "description")

    /**
     * Capacity 43 is the exact length of the returned text: 20 for the prefix, 21 for the class
     * name and 2 for the parentheses.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter").append('(').append("PaymentOptionResponse").append(')')
            }

    /**
     * A key that appears twice leaves the later value, since each branch simply reassigns its
     * variable.
     */
    override fun fromJson(reader: JsonReader): PaymentOptionResponse {
        var partnerType: PartnerTypeResponse? = null
        var exchangeRateMessage: String? = null
        var receivedAmount: AmountResponse? = null
        var hint: String? = null
        var title: String? = null
        var description: DescriptionResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(this.options)
            when (index) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required key fails here with unexpectedNull, while a
                // key that never appears is caught only after the loop by missingProperty.
                0 -> partnerType = partnerTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partnerType",
                            "partner_type", reader)
                1 -> exchangeRateMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exchangeRateMessage",
                            "exchange_rate_message", reader)
                // No null check here, so an explicit null and an absent key both leave
                // receivedAmount null.
                2 -> receivedAmount = amountResponseAdapter.fromJson(reader)
                3 -> hint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hint", "hint",
                        reader)
                4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                5 -> description = descriptionResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                            "description", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        return PaymentOptionResponse(
            partnerType = partnerType ?: throw Util.missingProperty("partnerType",
                    "partner_type", reader),
            exchangeRateMessage = exchangeRateMessage ?: throw Util.missingProperty("exchangeRateMessage",
                    "exchange_rate_message", reader),
            receivedAmount = receivedAmount,
            hint = hint ?: throw Util.missingProperty("hint", "hint", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description",
                    "description", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentOptionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("partner_type")
        this.partnerTypeAdapter.toJson(writer, value.partnerType)
        writer.name("exchange_rate_message")
        this.stringAdapter.toJson(writer, value.exchangeRateMessage)
        writer.name("received_amount")
        this.amountResponseAdapter.toJson(writer, value.receivedAmount)
        writer.name("hint")
        this.stringAdapter.toJson(writer, value.hint)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("description")
        this.descriptionResponseAdapter.toJson(writer, value.description)
        writer.endObject()
    }
}
