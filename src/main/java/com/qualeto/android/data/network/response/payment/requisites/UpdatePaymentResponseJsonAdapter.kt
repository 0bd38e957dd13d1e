/*
 * Reads and writes UpdatePaymentResponse by hand through a Moshi JsonReader and JsonWriter. The
 * constructor builds one child adapter per field plus a name table. fromJson walks the object
 * once, collects fields into local variables and checks the required ones before building the
 * response. toJson writes the same four names in a fixed order.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.qualeto.android.data.network.response.event.signature.PaymentResponse
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class UpdatePaymentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdatePaymentResponse>() {
    /**
     * The child adapters are typed as nullable so that a JSON null can be read and then rejected
     * with a named error, rather than failing inside the child adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,emptySet(), "resultCode")
    private val nullablePaymentResponseAdapter: JsonAdapter<PaymentResponse?> = moshi.adapter(PaymentResponse::class.java,emptySet(), "payment")

    private val nullableCommissionTokenResponseAdapter: JsonAdapter<CommissionTokenResponse?> = moshi.adapter(CommissionTokenResponse::class.java,emptySet(), "commission")
    private val nullableListOfValidationErrorAdapter: JsonAdapter<List<Error.ValidationError>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Error.ValidationError::class.java),emptySet(), "errors")
    /**
     * The order of these names fixes the indexes that selectName returns in fromJson, so 0 is
     * result_code and 3 is errors. Reordering them means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_code","data", "commission", "errors")

    override fun fromJson(reader: JsonReader): UpdatePaymentResponse {
        var resultCode: String? = null
        var payment: PaymentResponse? = null
        var commission: CommissionTokenResponse? = null
        var errors: List<Error.ValidationError>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one in the local
            // variable.
            when (reader.selectName(options)) {
                0 -> {
                    resultCode = nullableStringAdapter.fromJson(reader)
                    // A key that is present with a null value fails here through unexpectedNull. A
                    // key that is absent is caught after the loop through missingProperty.
                    if (resultCode == null) throw Util.unexpectedNull("resultCode", "result_code", reader)
                }
                1 -> {
                    payment = nullablePaymentResponseAdapter.fromJson(reader)
                    if (payment == null) throw Util.unexpectedNull("payment", "data", reader)
                }
                2 -> {
                    commission = nullableCommissionTokenResponseAdapter.fromJson(reader)
                    if (commission == null) throw Util.unexpectedNull("commission", "commission", reader)
                }
                // errors is optional, so both a null value and a missing key leave it null without
                // an error.
                3 -> errors = nullableListOfValidationErrorAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    // For example, in {"result_code":"OK","extra":1,...} the key "extra" maps to
                    // -1, and its name and value are both dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run after endObject, so every key has been seen before the adapter decides
        // that a required one is missing.
        if (resultCode == null) throw Util.missingProperty("resultCode", "result_code", reader)
        if (payment == null) throw Util.missingProperty("payment", "data", reader)
        if (commission == null) throw Util.missingProperty("commission", "commission", reader)

        return UpdatePaymentResponse(
            resultCode = resultCode,
            payment = payment,
            commission = commission,
            errors = errors
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdatePaymentResponse?) {
        // A null top-level value is rejected here. Callers must wrap the adapter with nullSafe to
        // write null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("result_code")
        nullableStringAdapter.toJson(writer, value.resultCode)
        writer.name("data")
        nullablePaymentResponseAdapter.toJson(writer, value.payment)
        writer.name("commission")
        nullableCommissionTokenResponseAdapter.toJson(writer, value.commission)
        writer.name("errors")
        nullableListOfValidationErrorAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    /**
     * The capacity fits the output exactly: "GeneratedJsonAdapter(" is 21 characters,
     * "UpdatePaymentResponse" is 21 and ")" is 1, giving 43.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("UpdatePaymentResponse").append(')')
    }
}
