/*
 * Reads and writes the invoice list response, handing each element of invoices to the InvoiceObj
 * adapter through a parameterized List adapter resolved from Moshi. result_code and invoices are
 * both required.
 */
package com.qualeto.android.data.network.response.invoicing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

public class InvoicesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InvoicesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result_code", "invoices")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "resultCode",
    )

    /**
     * List<InvoiceObj> is built with Types.newParameterizedType so that Moshi can find a
     * collection adapter whose elements use the InvoiceObj adapter.
     */
    private val invoicesAdapter: JsonAdapter<List<InvoiceObj>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, InvoiceObj::class.java),
        emptySet(),
        "invoices",
    )

    /**
     * A null value for either key throws unexpectedNull during the loop, and a missing key throws
     * missingProperty afterwards. An empty array is accepted: {"result_code":"ok","invoices":[]}
     * parses to an empty invoices list.
     */
    override fun fromJson(reader: JsonReader): InvoicesResponse = reader.run {
        var resultCode: String? = null
        var invoices: List<InvoiceObj>? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode", "result_code", reader)
                1 -> invoices = invoicesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("invoices", "invoices", reader)
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        InvoicesResponse(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
            invoices = invoices ?: throw Util.missingProperty("invoices", "invoices", reader),
        )
    }

    /**
     * Writes result_code and then invoices, and throws on a null response.
     */
    override fun toJson(writer: JsonWriter, value: InvoicesResponse?): Unit = writer.run {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("result_code")
        stringAdapter.toJson(writer, value.resultCode)

        name("invoices")
        invoicesAdapter.toJson(writer, value.invoices)

        endObject()
    }

    override fun toString(): String =
        buildString(38) { append("GeneratedJsonAdapter").append('(').append("InvoicesResponse").append(')') }
}
