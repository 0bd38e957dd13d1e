/*
 * Converts IssueRequestOtpBody to and from JSON, requiring delivery_option to be present and
 * non-null while address may be absent or null. fromJson gathers both values in the loop and
 * checks the required one only after the object ends, so the missing-key error comes after the
 * whole object has been read.
 */
package com.qualeto.android.data.network.body.card.issue

import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import app.db.DbHelpers
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class IssueRequestOtpBodyJsonAdapter(moshi: Moshi) : JsonAdapter<IssueRequestOtpBody>() {
    private val options = JsonReader.Options.of("delivery_option", "address")

    private val deliveryOptionAdapter = moshi.adapter<DeliveryOption>(DeliveryOption::class.java, emptySet(),
      "deliveryOption")

    private val addressAdapter = moshi.adapter<CardIssueAddress>(CardIssueAddress::class.java, emptySet(), "address")

    override fun fromJson(reader: JsonReader): IssueRequestOtpBody {
        reader.beginObject()
        var deliveryOption: DeliveryOption? = null
        var address: CardIssueAddress? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here fails at once with unexpectedNull, which is a
                // different error from the missing-key one raised later.
                0 -> deliveryOption = deliveryOptionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deliveryOption", "delivery_option",
                              reader)
                1 -> address = addressAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only when the key never appeared, since a null value has already thrown inside
        // the loop.
        if (deliveryOption == null) {
            throw Util.missingProperty("deliveryOption", "delivery_option", reader)
        }
        return IssueRequestOtpBody(deliveryOption, address)
    }

    override fun toJson(writer: JsonWriter, value: IssueRequestOtpBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delivery_option")
        deliveryOptionAdapter.toJson(writer, value.deliveryOption)
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.endObject()
    }

    /**
     * 41 equals the label's length in characters.
     */
    override fun toString(): String = DbHelpers.buildPrefixed(41, "GeneratedJsonAdapter(IssueRequestOtpBody)")
}
