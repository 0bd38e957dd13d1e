/*
 * Converts DeletePaymentsBody to and from a JSON object keyed payments_id, reading the value
 * through Moshi's adapter for List<String>. Nothing is required here: an absent key, a JSON null
 * or an empty object all yield a body whose list is null. Unknown keys are skipped.
 */
package com.qualeto.android.data.network.body.payment.other

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

public class DeletePaymentsBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeletePaymentsBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payments_id")

    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "paymentsIds")

    override fun fromJson(reader: JsonReader): DeletePaymentsBody {
        var paymentsIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the key repeats, the later list replaces the earlier one.
                    paymentsIds = listOfStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeletePaymentsBody(
            paymentsIds = paymentsIds,
        )
    }

    override fun toJson(writer: JsonWriter, value: DeletePaymentsBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payments_id")
        // A null list is handed to the list adapter, so whether the key appears depends on the
        // writer's serializeNulls setting.
        listOfStringAdapter.toJson(writer, value.paymentsIds)
        writer.endObject()
    }

    /**
     * Capacity 40 fits the 21-character prefix, 18-character name and closing parenthesis exactly.
     */
    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("DeletePaymentsBody").append(')')
        }
    }
}
