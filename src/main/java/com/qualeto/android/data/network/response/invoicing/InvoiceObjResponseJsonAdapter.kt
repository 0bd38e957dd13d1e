/*
 * Reads and writes the single-invoice response envelope, pairing the result_code string with an
 * invoice object whose parsing is handed to the InvoiceObj adapter resolved from Moshi. Both
 * fields are required in each direction.
 */
package com.qualeto.android.data.network.response.invoicing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class InvoiceObjResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InvoiceObjResponse>() {

    /**
     * Index 0 is result_code and 1 is invoice; these must stay in step with the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result_code",
        "invoice"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "resultCode"
    )

    private val invoiceAdapter: JsonAdapter<InvoiceObj> = moshi.adapter(
        InvoiceObj::class.java,
        emptySet(),
        "invoice"
    )

    /**
     * Keys may arrive in any order and unknown keys are skipped. A null result_code or invoice
     * throws unexpectedNull during the loop, while an absent one throws missingProperty after
     * endObject; e.g. {"result_code":"ok"} fails on the missing invoice.
     */
    override fun fromJson(reader: JsonReader): InvoiceObjResponse {
        var resultCode: String? = null
        var invoice: InvoiceObj? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    resultCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                }

                1 -> {
                    invoice = invoiceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("invoice", "invoice", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InvoiceObjResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
            invoice = invoice ?: throw Util.missingProperty("invoice", "invoice", reader)
        )
    }

    /**
     * Emits result_code and then invoice, and rejects a null envelope rather than writing JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: InvoiceObjResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result_code")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.name("invoice")
        invoiceAdapter.toJson(writer, value_.invoice)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "InvoiceObjResponse" + ")"
}
