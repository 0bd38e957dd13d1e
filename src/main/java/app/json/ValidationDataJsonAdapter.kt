/*
 * Decodes a validation error's data object into one of three shapes by probing its field names
 * before consuming it. Each probe runs on a peekJson copy, so the real reader stays at the object
 * start. An "id" field selects PaymentResponse, "income_type_code_required" selects the requisites
 * DataResponse, and anything else falls back to the budget DataResponse. Writing is a no-op.
 */
package app.json

import com.qualeto.android.data.network.adapter.DateAdapter
import com.qualeto.android.data.network.adapter.EnumTypeAdapters
import com.qualeto.android.data.network.response.event.signature.PaymentResponse
import com.qualeto.android.data.network.response.payment.budget.ValidationResponse as BudgetValidationResponse
import com.qualeto.android.data.network.response.payment.requisites.ValidationResponse
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.json.moshi.PaymentResponseRegistry

class ValidationDataJsonAdapter : JsonAdapter<Error.ValidationError.ValidationDataResponse>() {

    /**
     * PaymentResponseRegistry.create() is added beside the shared enum and date adapters so the
     * PaymentResponse branch can be decoded.
     */
    private val moshi: Moshi = Moshi.Builder()
        .add(EnumTypeAdapters())
        .add(DateAdapter())
        .add(PaymentResponseRegistry.create())
        .build()

    override fun fromJson(reader: JsonReader): Error.ValidationError.ValidationDataResponse? {
        return when {
            // setFailOnUnknown(false) on the peeked copy lets hasField skip fields without
            // throwing. Each branch peeks afresh because hasField closes the copy it used.
            reader.peekJson().apply { setFailOnUnknown(false) }.hasField("id") -> {
                Error.ValidationError.ValidationDataResponse(
                    moshi.adapter(PaymentResponse::class.java).fromJson(reader)
                )
            }
            reader.peekJson().apply { setFailOnUnknown(false) }.hasField("income_type_code_required") -> {
                Error.ValidationError.ValidationDataResponse(
                    requisites = moshi.adapter(ValidationResponse.DataResponse::class.java).fromJson(reader)
                )
            }
            else -> {
                // Any object lacking both probe fields, including one with no fields at all, is
                // read as a budget DataResponse.
                Error.ValidationError.ValidationDataResponse(
                    budget = moshi.adapter(BudgetValidationResponse.DataResponse::class.java).fromJson(reader)
                )
            }

        }
    }

    override fun toJson(writer: JsonWriter, value: Error.ValidationError.ValidationDataResponse?) {
        // Only reading is supported; nothing is written.
    }

    companion object {
        // Tells whether the object this reader is at has a field with the given name; closes the reader.
        @JvmStatic
        fun JsonReader.hasField(name: String): Boolean {

            // The reader must sit at an object start, since beginObject throws otherwise. Only
            // top-level names are checked: {"a":{"id":1}} gives -1 for "a", skips the nested
            // object, and returns false.
            beginObject()

            val options = JsonReader.Options.of(name)

            while (hasNext()) {
                // selectName returns -1 for any name other than the one in options, so that name
                // and its value are skipped; any other result is the match.
                when (selectName(options)) {
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                    else -> {
                        close()
                        return true
                    }
                }
            }

            close()

            return false
        }
    }
}
