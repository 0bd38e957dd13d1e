/*
 * Reads and writes CommissionTokenResponse as a JSON object with amount and token keys. fromJson
 * records in a bit mask which defaulted parameters were read. If token appeared, it calls the
 * primary constructor. Otherwise it calls the Kotlin default-argument constructor through
 * reflection, so token takes its declared default. That constructor is looked up once and cached
 * in constructorRef.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.qualeto.android.data.network.response.common.AmountResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommissionTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CommissionTokenResponse>() {
    @Volatile
    private var constructorRef: Constructor<CommissionTokenResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("amount", "token")

    private val amountAdapter: JsonAdapter<AmountResponse> =
            moshi.adapter(AmountResponse::class.java, emptySet(), "amount")

    private val tokenAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): CommissionTokenResponse {
        var amount: AmountResponse? = null
        var token: String? = null
        // Bit 1 (value 2) stands for token, the second constructor parameter, and a cleared bit
        // means the value was read. Starting from -1 (all bits set), reading token leaves
        // 0xfffffffd, which is -3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = amountAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("amount", "amount", reader)
                1 -> {
                    // A JSON null token is accepted and still counts as present, so it clears the
                    // bit like any other value.
                    token = tokenAdapter.fromJson(reader)
                    // token was present, so its default value is not used
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when token was read, so this path calls the constructor
        // directly; amount is still required on both paths.
        if (mask0 == 0xfffffffd.toInt()) {
            return CommissionTokenResponse(
                    amount = amount ?: throw
                    Util.missingProperty("amount", "amount", reader),
                    token = token)
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<CommissionTokenResponse> = this.constructorRef
                    ?: CommissionTokenResponse::class.java.getDeclaredConstructor(AmountResponse::class.java,
                            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The mask and a null marker fill the synthetic int and marker parameters; the bits
            // still set tell the constructor which defaults to apply.
            return localConstructor.newInstance(
                    amount ?: throw
                    Util.missingProperty("amount", "amount", reader),
                    token,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommissionTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("CommissionTokenResponse")
        append(')')
    }
}
