/*
 * Converts QrPaymentBody to and from a JSON object with five keys. Reading uses one adapter per
 * value type obtained from Moshi and tracks with a bit mask whether the two defaulted keys, bind
 * and intent_id, appeared. When both appeared, the public constructor is called directly.
 * Otherwise a cached reflective constructor receives the mask and applies the class defaults.
 * Writing always emits all five keys in a fixed order.
 */
package com.qualeto.android.data.network.body.sbp.c2b

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class QrPaymentBodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<QrPaymentBody>() {

    /**
     * Each name's index here is the branch number in fromJson, so the two lists must stay in the
     * same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount",
            "currency",
            "qr_id",
            "bind",
            "intent_id")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "currency")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "bind")

    @Volatile
    private var constructorRef: Constructor<QrPaymentBody>? = null

    override fun fromJson(reader: JsonReader): QrPaymentBody {
        var amount: Double? = null
        var currency: String? = null
        var qrId: String? = null
        var bind: Boolean? = null
        var intentId: String? = null
        // Only bit 3 (bind, 0x8) and bit 4 (intent_id, 0x10) are ever cleared. Bits 0 to 2 stay
        // set for amount, currency and qr_id. The defaults-applying constructor consults only the
        // bits of parameters that declare a default. A missing amount, currency or qr_id therefore
        // just stays null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = doubleAdapter.fromJson(reader)
                1 -> currency = stringAdapter.fromJson(reader)
                2 -> qrId = stringAdapter.fromJson(reader)
                3 -> {
                    bind = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    intentId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 with bits 3 and 4 cleared, meaning both defaulted keys were seen. If
        // intent_id is missing, the mask is 0xfffffff7, so the reflective path runs and intentId
        // takes its default.
        return if (mask0 == 0xffffffe7.toInt()) {
            QrPaymentBody(
                    amount = amount,
                    currency = currency,
                    qrId = qrId,
                    bind = bind,
                    intentId = intentId
            )
        } else {
            // Some defaulted properties were absent: let the synthetic constructor apply their defaults
            val localConstructor: Constructor<QrPaymentBody> = this.constructorRef ?:
            QrPaymentBody::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // The parameter classes in the lookup above must list the five property types in
            // order, followed by the Int mask and the marker; these arguments follow the same
            // layout.
            localConstructor.newInstance(
                    amount,
                    currency,
                    qrId,
                    bind,
                    intentId,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null value is rejected; null properties are still handed to their adapters in key order.
     */
    override fun toJson(writer: JsonWriter, value_: QrPaymentBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("qr_id")
        stringAdapter.toJson(writer, value_.qrId)
        writer.name("bind")
        booleanAdapter.toJson(writer, value_.bind)
        writer.name("intent_id")
        stringAdapter.toJson(writer, value_.intentId)
        writer.endObject()
    }

    /**
     * Capacity 35 is 21 prefix characters, 13 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("QrPaymentBody").append(')')
    }
}
