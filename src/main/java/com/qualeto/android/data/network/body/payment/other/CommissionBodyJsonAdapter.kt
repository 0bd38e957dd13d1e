/*
 * Reads and writes CommissionBody as JSON through four delegate adapters: boxed Double, String,
 * PaymentChannel and PaymentType. fromJson fills ten nullable locals by key index and skips
 * unknown keys. It then builds the body directly, because no field has a default or must be
 * present. toJson writes the ten keys in the order of options. How PaymentChannel and PaymentType
 * values map to JSON depends on the adapters Moshi supplies for them.
 */
package com.qualeto.android.data.network.body.payment.other

import com.qualeto.android.data.network.response.operation.PaymentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class CommissionBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommissionBody>() {

    /**
     * The branch numbers in fromJson are indexes into this list, so adding or reordering a key
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount",
        "currency",
        "dst_account",
        "dst_bic",
        "dst_inn",
        "dst_name",
        "payment_channel",
        "payment_type",
        "src_account",
        "purpose",
    )

    /**
     * The boxed Double type lets a null amount be read and written.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    /**
     * The name "paymentChannel" is only used in Moshi's error messages for this delegate.
     */
    private val nullablePaymentChannelAdapter: JsonAdapter<PaymentChannel?> =
        moshi.adapter(PaymentChannel::class.java, emptySet(), "paymentChannel")

    private val nullablePaymentTypeAdapter: JsonAdapter<PaymentType?> =
        moshi.adapter(PaymentType::class.java, emptySet(), "paymentType")

    override fun fromJson(reader: JsonReader): CommissionBody {
        var amount: Double? = null
        var currency: String? = null
        var dstAccount: String? = null
        var dstBic: String? = null
        var dstInn: String? = null
        var dstName: String? = null
        var paymentChannel: PaymentChannel? = null
        var paymentType: PaymentType? = null
        var srcAccount: String? = null
        var purpose: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1, and the name and value are both skipped; a repeated known key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> amount = nullableDoubleAdapter.fromJson(reader)
                1 -> currency = nullableStringAdapter.fromJson(reader)
                2 -> dstAccount = nullableStringAdapter.fromJson(reader)
                3 -> dstBic = nullableStringAdapter.fromJson(reader)
                4 -> dstInn = nullableStringAdapter.fromJson(reader)
                5 -> dstName = nullableStringAdapter.fromJson(reader)
                // Any failure to read a channel or type value comes from the delegate adapter and
                // ends this whole read.
                6 -> paymentChannel = nullablePaymentChannelAdapter.fromJson(reader)
                7 -> paymentType = nullablePaymentTypeAdapter.fromJson(reader)
                8 -> srcAccount = nullableStringAdapter.fromJson(reader)
                9 -> purpose = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // No null checks are needed here; for example, {} becomes a body with all ten fields null.
        return CommissionBody(
            amount = amount,
            currency = currency,
            dstAccount = dstAccount,
            dstBic = dstBic,
            dstInn = dstInn,
            dstName = dstName,
            paymentChannel = paymentChannel,
            paymentType = paymentType,
            srcAccount = srcAccount,
            purpose = purpose,
        )
    }

    override fun toJson(writer: JsonWriter, value: CommissionBody?) {
        // A null body can't be written as an object, so callers must wrap this adapter in
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null fields are written through the delegates; whether they appear as JSON null or are
        // left out depends on the writer's serializeNulls setting.
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value.amount)

        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)

        writer.name("dst_account")
        nullableStringAdapter.toJson(writer, value.dstAccount)

        writer.name("dst_bic")
        nullableStringAdapter.toJson(writer, value.dstBic)

        writer.name("dst_inn")
        nullableStringAdapter.toJson(writer, value.dstInn)

        writer.name("dst_name")
        nullableStringAdapter.toJson(writer, value.dstName)

        writer.name("payment_channel")
        nullablePaymentChannelAdapter.toJson(writer, value.paymentChannel)

        writer.name("payment_type")
        nullablePaymentTypeAdapter.toJson(writer, value.paymentType)

        writer.name("src_account")
        nullableStringAdapter.toJson(writer, value.srcAccount)

        writer.name("purpose")
        nullableStringAdapter.toJson(writer, value.purpose)
        writer.endObject()
    }

    /**
     * The capacity 36 equals the length of the appended text.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(CommissionBody)") }
}
