/*
 * Converts EventResponse.Me2MePullRequest.Details to and from a JSON object with five optional
 * keys: amount, currency, event_id, payment_id and recipient. Three adapters cover them: a boxed
 * Double for amount, one String adapter shared by the three string fields, and a Recipient
 * adapter. Reading fills whichever keys appear and leaves the others null. Writing emits all five
 * keys in the order listed.
 */
package com.qualeto.android.data.network.response.event

import com.qualeto.android.data.network.response.event.EventResponse.Me2MePullRequest.Details
import com.qualeto.android.data.network.response.event.EventResponse.Me2MePullRequest.Recipient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class EventResponse_Me2MePullRequest_DetailsJsonAdapter(moshi: Moshi) : JsonAdapter<Details>() {
    /**
     * selectName maps these to indices 0 to 4; the when branches and the snake_case to camelCase
     * mapping rely on this order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("amount", "currency", "event_id", "payment_id",
        "recipient")
    val amountAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")
    /**
     * This String adapter also reads and writes event_id and payment_id, since all three are plain
     * nullable strings; no separate adapters exist for them.
     */
    val currencyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")
    val recipientAdapter: JsonAdapter<Recipient> = moshi.adapter(Recipient::class.java, emptySet(), "recipient")
    override fun fromJson(reader: JsonReader): Details {
        reader.beginObject()
        var amount: Double? = null
        var currency: String? = null
        var eventId: String? = null
        var paymentId: String? = null
        var recipient: Recipient? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Example: {"amount":12.5,"event_id":"e1","extra":[1]} sets amount to 12.5 and
                // eventId to "e1", skips extra whole, and leaves currency, paymentId and recipient
                // null.
                0 -> amount = amountAdapter.fromJson(reader)
                1 -> currency = currencyAdapter.fromJson(reader)
                2 -> eventId = currencyAdapter.fromJson(reader)
                3 -> paymentId = currencyAdapter.fromJson(reader)
                4 -> recipient = recipientAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} yields Details with every property null.
        return Details(
            amount = amount,
            currency = currency,
            eventId = eventId,
            paymentId = paymentId,
            recipient = recipient
        )
    }

    override fun toJson(writer: JsonWriter, value_: Details?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order regardless of input order, so a read and write round
        // trip can reorder keys but keeps their values.
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        currencyAdapter.toJson(writer, value_.currency)
        writer.name("event_id")
        currencyAdapter.toJson(writer, value_.eventId)
        writer.name("payment_id")
        currencyAdapter.toJson(writer, value_.paymentId)
        writer.name("recipient")
        recipientAdapter.toJson(writer, value_.recipient)
        writer.endObject()
    }

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("EventResponse.Me2MePullRequest.Details").append(')') }
}
