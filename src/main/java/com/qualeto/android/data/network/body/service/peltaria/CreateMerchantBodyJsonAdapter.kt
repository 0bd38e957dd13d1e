/*
 * Converts CreateMerchantBody to and from a JSON object with five string keys. fromJson reads the
 * object one key at a time, matches each name against options, keeps the value in a local, and
 * builds the body only after the object closes. toJson writes the same five keys in a fixed order.
 * Both directions share one string adapter that is taken from the Moshi instance when the adapter
 * is constructed.
 */
package com.qualeto.android.data.network.body.service.peltaria

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.JsonWriter

class CreateMerchantBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateMerchantBody>() {
    /**
     * The order here must match the when branches in fromJson: selectName returns 0 for address_id
     * through 4 for payment_purpose, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address_id",
        "link",
        "mcc",
        "name",
        "payment_purpose"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "addressId"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CreateMerchantBody {
        var addressId: String? = null
        var link: String? = null
        var mcc: String? = null
        var name: String? = null
        var paymentPurpose: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A missing key leaves its local null, and a repeated key overwrites the earlier
            // value, so the last one wins. For example, {"mcc":"a","x":1} sets mcc to "a", skips x
            // and leaves the other four null.
            when (reader.selectName(options)) {
                0 -> addressId = stringAdapter.fromJson(reader)
                1 -> link = stringAdapter.fromJson(reader)
                2 -> mcc = stringAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader)
                4 -> paymentPurpose = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // isOnline is not passed, so it takes its default of false.
        return CreateMerchantBody(
            addressId = addressId,
            link = link,
            mcc = mcc,
            name = name,
            paymentPurpose = paymentPurpose
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CreateMerchantBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Only the five mapped properties are written; isOnline has no key.
        writer.beginObject()
        writer.name("address_id")
        stringAdapter.toJson(writer, value.addressId)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("mcc")
        stringAdapter.toJson(writer, value.mcc)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("payment_purpose")
        stringAdapter.toJson(writer, value.paymentPurpose)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(CreateMerchantBody)") }
}
