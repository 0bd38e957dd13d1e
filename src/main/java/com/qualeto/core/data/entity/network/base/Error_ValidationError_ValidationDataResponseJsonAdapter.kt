/*
 * Reads and writes Error.ValidationError.ValidationDataResponse, a JSON object that holds three
 * optional nested objects: "payment", "budget" and "requisites". The budget and requisites types
 * share the simple name ValidationResponse.DataResponse but come from different packages. For that
 * reason, the requisites one is written fully qualified throughout. fromJson records in a bit mask
 * which keys it read and, when any is missing, calls a cached reflective constructor that fills
 * defaults for the unread ones. toJson writes all three keys in a fixed order.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.android.data.network.response.event.signature.PaymentResponse
import com.qualeto.android.data.network.response.payment.budget.ValidationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class Error_ValidationError_ValidationDataResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Error.ValidationError.ValidationDataResponse>() {
    val options: JsonReader.Options =
        JsonReader.Options.of("payment", "budget", "requisites")

    val paymentAdapter: JsonAdapter<PaymentResponse?> = moshi.adapter(
        PaymentResponse::class.java,
        emptySet(), "payment"
    )

    /**
     * ValidationResponse here is the imported budget type; the requisites type below shares its
     * simple name, so it is spelled out in full.
     */
    val budgetAdapter: JsonAdapter<ValidationResponse.DataResponse?> = moshi.adapter(
        ValidationResponse.DataResponse::class.java,
        emptySet(), "budget"
    )

    val requisitesAdapter: JsonAdapter<com.qualeto.android.data.network.response.payment.requisites.ValidationResponse.DataResponse?> =
        moshi.adapter(
            com.qualeto.android.data.network.response.payment.requisites.ValidationResponse.DataResponse::class.java,
            emptySet(), "requisites"
        )

    /**
     * Filled the first time an input lacks a key, then reused; volatile so a constructor stored by
     * one thread is seen by others.
     */
    @Volatile
    var constructorCache: Constructor<Error.ValidationError.ValidationDataResponse>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Error.ValidationError.ValidationDataResponse? {
        var payment: PaymentResponse? = null
        var budget: ValidationResponse.DataResponse? = null
        var requisites: com.qualeto.android.data.network.response.payment.requisites.ValidationResponse.DataResponse? = null
        // Bit 0 tracks payment, bit 1 budget and bit 2 requisites; a set bit means "use the
        // default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    payment = paymentAdapter.fromJson(reader)
                    // Cleared even when the value read is JSON null, so an explicit null replaces
                    // the default instead of keeping it.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    budget = budgetAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    requisites = requisitesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // Unless all three fields were read, the constructor with default arguments is called reflectively.
        return if (mask0 == -0x8) {
            // Reached only when bits 0 to 2 are all cleared: -1 & ~1 & ~2 & ~4 = -8.
            Error.ValidationError.ValidationDataResponse(payment, budget, requisites)
        } else {
            var tempConstructor = constructorCache
            if (tempConstructor == null) {
                // The parameter list is the three fields, then the int mask, then the marker type;
                // it has to match the class's default-argument constructor exactly, or the lookup
                // throws.
                tempConstructor =
                    Error.ValidationError.ValidationDataResponse::class.java.getDeclaredConstructor(
                        PaymentResponse::class.java,
                        ValidationResponse.DataResponse::class.java,
                        com.qualeto.android.data.network.response.payment.requisites.ValidationResponse.DataResponse::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                constructorCache = tempConstructor
            }
            // Example: input with only payment and budget gives mask -4 (bit 2 still set), so
            // requisites takes its declared default while the other two use the values read.
            tempConstructor!!.newInstance(payment, budget, requisites, mask0, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value: Error.ValidationError.ValidationDataResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment")
        // Null values are handed to the writer, which drops the name or writes null according to
        // its serializeNulls setting.
        paymentAdapter.toJson(writer, value.payment)
        writer.name("budget")
        budgetAdapter.toJson(writer, value.budget)
        writer.name("requisites")
        requisitesAdapter.toJson(writer, value.requisites)
        writer.endObject()
    }

    override fun toString(): String {
        // 66 = 21 + 44 + 1, the exact length of the result.
        return buildString(66) {
            append("GeneratedJsonAdapter(")
                .append("Error.ValidationError.ValidationDataResponse")
                .append(')')
        }
    }
}
