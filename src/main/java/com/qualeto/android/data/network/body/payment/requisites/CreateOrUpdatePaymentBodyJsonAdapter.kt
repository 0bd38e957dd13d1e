/*
 * Converts CreateOrUpdatePaymentBody to and from JSON with Moshi. fromJson walks the object once,
 * matches each key to an index in options and stores the value in a local nullable var. It builds
 * the body only after endObject, and throws when src_account or intent_id is null or absent.
 * toJson passes all thirteen keys to the writer in a fixed order. Four delegate adapters are
 * shared: purposeAdapter serves every nullable string field, and srcAccountAdapter serves both
 * required strings.
 */
package com.qualeto.android.data.network.body.payment.requisites

import com.qualeto.android.data.network.response.event.signature.PaymentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CreateOrUpdatePaymentBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateOrUpdatePaymentBody>() {
    /**
     * The index order here must match the when branches in fromJson. Inserting a key shifts every
     * later index, so 12 would no longer mean intent_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "src_account", "amount", "purpose", "dst_name", "dst_inn", "dst_kpp", "dst_bic",
            "dst_account", "dst_bank_name", "dst_bank_cs", "income_type_code", "payment_type",
            "intent_id")

    private val srcAccountAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "srcAccount")

    /**
     * The boxed Double type lets the adapter accept JSON null and return null for amount instead
     * of rejecting it.
     */
    private val amountAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(
            Double::class.javaObjectType, emptySet(), "amount")

    private val purposeAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "purpose")

    private val paymentTypeAdapter: JsonAdapter<PaymentType?> =
            moshi.adapter<PaymentType?>(PaymentType::class.java, emptySet(), "paymentType")

    /**
     * Capacity 47 is the exact length of the result: 21 characters for the prefix, 25 for the
     * class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CreateOrUpdatePaymentBody").append(')')
    }

    override fun fromJson(reader: JsonReader): CreateOrUpdatePaymentBody {
        var srcAccount: String? = null
        var amount: Double? = null
        var purpose: String? = null
        var dstName: String? = null
        var dstInn: String? = null
        var dstKpp: String? = null
        var dstBic: String? = null
        var dstAccount: String? = null
        var dstBankName: String? = null
        var dstBankCs: String? = null
        var incomeTypeCode: String? = null
        var paymentType: PaymentType? = null
        var intentId: String? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A src_account that is present but null fails here with unexpectedNull. An absent
                // one fails later with missingProperty.
                0 -> srcAccount = srcAccountAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("srcAccount", "src_account", reader)
                // amount and the nullable strings keep JSON null as null; no default is put in its
                // place.
                1 -> amount = amountAdapter.fromJson(reader)
                2 -> purpose = purposeAdapter.fromJson(reader)
                3 -> dstName = purposeAdapter.fromJson(reader)
                4 -> dstInn = purposeAdapter.fromJson(reader)
                5 -> dstKpp = purposeAdapter.fromJson(reader)
                6 -> dstBic = purposeAdapter.fromJson(reader)
                7 -> dstAccount = purposeAdapter.fromJson(reader)
                8 -> dstBankName = purposeAdapter.fromJson(reader)
                9 -> dstBankCs = purposeAdapter.fromJson(reader)
                10 -> incomeTypeCode = purposeAdapter.fromJson(reader)
                11 -> paymentType = paymentTypeAdapter.fromJson(reader)
                // intent_id reuses the String adapter of src_account and follows the same null
                // rule.
                12 -> intentId = srcAccountAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("intentId", "intent_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before construction so that the reader is positioned after this object
        // even when a required property then fails.
        reader.endObject()
        return CreateOrUpdatePaymentBody(
                srcAccount = srcAccount ?: throw Util.missingProperty("srcAccount",
                        "src_account", reader),
                amount = amount,
                purpose = purpose,
                dstName = dstName,
                dstInn = dstInn,
                dstKpp = dstKpp,
                dstBic = dstBic,
                dstAccount = dstAccount,
                dstBankName = dstBankName,
                dstBankCs = dstBankCs,
                incomeTypeCode = incomeTypeCode,
                paymentType = paymentType,
                intentId = intentId ?: throw Util.missingProperty("intentId",
                        "intent_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateOrUpdatePaymentBody?) {
        // Null input is refused here; callers that need null output wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("src_account")
        srcAccountAdapter.toJson(writer, value_.srcAccount)
        writer.name("amount")
        // Null properties are passed to the writer as they are. Whether a null name/value pair
        // appears in the output depends on the writer's serializeNulls setting.
        amountAdapter.toJson(writer, value_.amount)
        writer.name("purpose")
        purposeAdapter.toJson(writer, value_.purpose)
        writer.name("dst_name")
        purposeAdapter.toJson(writer, value_.dstName)
        writer.name("dst_inn")
        purposeAdapter.toJson(writer, value_.dstInn)
        writer.name("dst_kpp")
        purposeAdapter.toJson(writer, value_.dstKpp)
        writer.name("dst_bic")
        purposeAdapter.toJson(writer, value_.dstBic)
        writer.name("dst_account")
        purposeAdapter.toJson(writer, value_.dstAccount)
        writer.name("dst_bank_name")
        purposeAdapter.toJson(writer, value_.dstBankName)
        writer.name("dst_bank_cs")
        purposeAdapter.toJson(writer, value_.dstBankCs)
        writer.name("income_type_code")
        purposeAdapter.toJson(writer, value_.incomeTypeCode)
        writer.name("payment_type")
        paymentTypeAdapter.toJson(writer, value_.paymentType)
        writer.name("intent_id")
        srcAccountAdapter.toJson(writer, value_.intentId)
        writer.endObject()
    }
}
