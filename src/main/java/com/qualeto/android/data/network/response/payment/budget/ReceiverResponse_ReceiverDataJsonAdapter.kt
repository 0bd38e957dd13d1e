/*
 * Reads and writes ReceiverResponse.ReceiverData as a JSON object whose snake_case keys map to its
 * nine constructor properties. fromJson walks the object once, matching each key against options
 * and storing each value in a local. It builds the object only after endObject, so required fields
 * are checked against the whole object whatever the key order. toJson writes the same nine keys in
 * the fixed options order. Each value goes through one of three adapters taken from the Moshi
 * instance at construction.
 */
package com.qualeto.android.data.network.response.payment.budget

import com.qualeto.android.data.network.response.event.signature.PartnerType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ReceiverResponse_ReceiverDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReceiverResponse.ReceiverData>() {
    /**
     * Key order here fixes the indexes that selectName returns in fromJson, so "partner_type" is 0
     * and "dst_account" is 8; reordering these strings without changing the when branches would
     * send values to the wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "partner_type", "dst_inn", "dst_kpp", "okato", "dst_name",
        "dst_bank_name", "dst_bic", "dst_bank_cs", "dst_account",
    )
    private val partnerTypeAdapter: JsonAdapter<PartnerType> = moshi.adapter(
        PartnerType::class.java, emptySet(), "partnerType",
    )
    /**
     * Shared by the two required string keys, dst_inn and dst_kpp.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "dstInn",
    )
    /**
     * Serves the six optional string keys, okato through dst_account.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "okato",
    )

    override fun fromJson(reader: JsonReader): ReceiverResponse.ReceiverData {
        // All locals start null, so after the loop a null means the key was absent or, for
        // optional keys, was given as JSON null.
        var partnerType: PartnerType? = null
        var dstInn: String? = null
        var dstKpp: String? = null
        var okato: String? = null
        var dstName: String? = null
        var dstBankName: String? = null
        var dstBic: String? = null
        var dstBankCs: String? = null
        var dstAccount: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For required keys an explicit JSON null fails at once through unexpectedNull,
                // which names both the Kotlin property and the JSON key.
                0 -> {
                    partnerType = partnerTypeAdapter.fromJson(reader)
                        ?: throw unexpectedNull("partnerType", "partner_type", reader)
                }

                1 -> {
                    dstInn = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("dstInn", "dst_inn", reader)
                }

                2 -> {
                    dstKpp = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("dstKpp", "dst_kpp", reader)
                }

                // Optional keys accept null: {"okato": null} leaves okato null exactly as if the
                // key were missing, and a repeated key overwrites the earlier value.
                3 -> okato = nullableStringAdapter.fromJson(reader)
                4 -> dstName = nullableStringAdapter.fromJson(reader)
                5 -> dstBankName = nullableStringAdapter.fromJson(reader)
                6 -> dstBic = nullableStringAdapter.fromJson(reader)
                7 -> dstBankCs = nullableStringAdapter.fromJson(reader)
                8 -> dstAccount = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Index -1 means the key is not in options, for example "comment"; both the
                    // name and its whole value are consumed so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local still null here was never present, so missingProperty reports the first
        // absent one in argument order, partnerType before dstInn before dstKpp.
        return ReceiverResponse.ReceiverData(
            partnerType = partnerType ?: throw missingProperty("partnerType", "partner_type", reader),
            dstInn = dstInn ?: throw missingProperty("dstInn", "dst_inn", reader),
            dstKpp = dstKpp ?: throw missingProperty("dstKpp", "dst_kpp", reader),
            okato = okato,
            dstName = dstName,
            dstBankName = dstBankName,
            dstBic = dstBic,
            dstBankCs = dstBankCs,
            dstAccount = dstAccount,
        )
    }

    override fun toJson(writer: JsonWriter, value: ReceiverResponse.ReceiverData?) {
        // A null instance is rejected rather than written as JSON null; callers who need null
        // output must use the nullSafe wrapper the message names.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("partner_type")
        partnerTypeAdapter.toJson(writer, value.partnerType)
        writer.name("dst_inn")
        stringAdapter.toJson(writer, value.dstInn)
        writer.name("dst_kpp")
        stringAdapter.toJson(writer, value.dstKpp)
        writer.name("okato")
        // Optional values go through the nullable adapter; whether a null one still produces its
        // key depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.okato)
        writer.name("dst_name")
        nullableStringAdapter.toJson(writer, value.dstName)
        writer.name("dst_bank_name")
        nullableStringAdapter.toJson(writer, value.dstBankName)
        writer.name("dst_bic")
        nullableStringAdapter.toJson(writer, value.dstBic)
        writer.name("dst_bank_cs")
        nullableStringAdapter.toJson(writer, value.dstBankCs)
        writer.name("dst_account")
        nullableStringAdapter.toJson(writer, value.dstAccount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReceiverResponse.ReceiverData)"
}
