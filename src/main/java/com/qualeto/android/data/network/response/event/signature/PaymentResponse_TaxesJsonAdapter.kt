/*
 * Converts PaymentResponse.Taxes to and from a JSON object with 27 snake_case keys. fromJson
 * collects each field in a local variable, then builds the object after the whole JSON object has
 * been read. amount_object is the only required key, and all the others may be missing or null.
 * Some adapters are shared, so one String adapter serves every text field. toJson writes the same
 * keys in the same order as the option list.
 */
package com.qualeto.android.data.network.response.event.signature

import com.qualeto.android.data.network.response.common.AmountResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.util.Date

public class PaymentResponse_TaxesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentResponse.Taxes>() {
    /**
     * Each name's position in this list is the index that selectName returns. Inserting a name
     * shifts every later branch in fromJson, so the list and the branches must change together.
     */
    public val options: JsonReader.Options = JsonReader.Options.of("amount_object", "date_time",
            "document_type", "dst_account", "dst_bank_cs", "dst_bank_name", "dst_bic", "dst_inn",
            "dst_kpp", "dst_name", "dst_okato", "for_third_person", "id", "kbk", "partner_bank_icon",
            "partner_type", "payment_token", "purpose", "reason", "src_inn", "src_kpp", "src_name",
            "tax_date", "tax_number", "tax_payer_status", "tax_period", "uin")

    /**
     * The type is non-null, and fromJson enforces that rule itself by throwing on a JSON null.
     */
    public val amountObjectAdapter: JsonAdapter<AmountResponse> =
            moshi.adapter(AmountResponse::class.java, emptySet(), "amountObject")

    /**
     * Dates are handled by whatever Date adapter the Moshi instance can supply.
     */
    public val dateTimeAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
            "dateTime")

    /**
     * The field name given here belongs only to the first property this adapter serves. The same
     * instance reads and writes all 24 String properties.
     */
    public val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "documentType")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null maps to a null forThirdPerson
     * instead of failing.
     */
    public val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "forThirdPerson")

    public val partnerTypeAdapter: JsonAdapter<PartnerType?> =
            moshi.adapter(PartnerType::class.java, emptySet(), "partnerType")

    public override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("PaymentResponse.Taxes").append(')') }

    /**
     * Every local starts as null. A key that never appears keeps its null, and a key that appears
     * twice keeps its last value.
     */
    public override fun fromJson(reader: JsonReader): PaymentResponse.Taxes {
        var amountObject: AmountResponse? = null
        var dateTime: Date? = null
        var documentType: String? = null
        var dstAccount: String? = null
        var dstBankCs: String? = null
        var dstBankName: String? = null
        var dstBic: String? = null
        var dstInn: String? = null
        var dstKpp: String? = null
        var dstName: String? = null
        var dstOkato: String? = null
        var forThirdPerson: Boolean? = null
        var id: String? = null
        var kbk: String? = null
        var partnerBankIcon: String? = null
        var partnerType: PartnerType? = null
        var paymentToken: String? = null
        var purpose: String? = null
        var reason: String? = null
        var srcInn: String? = null
        var srcKpp: String? = null
        var srcName: String? = null
        var taxDate: String? = null
        var taxNumber: String? = null
        var taxPayerStatus: String? = null
        var taxPeriod: String? = null
        var uin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    amountObject = this.amountObjectAdapter.fromJson(reader)
                    // An explicit "amount_object": null fails at once with unexpectedNull, naming
                    // both the Kotlin and the JSON names.
                    if (amountObject == null) {
                        throw Util.unexpectedNull("amountObject", "amount_object", reader)
                    }
                }
                1 -> dateTime = this.dateTimeAdapter.fromJson(reader)
                2 -> documentType = this.stringAdapter.fromJson(reader)
                3 -> dstAccount = this.stringAdapter.fromJson(reader)
                4 -> dstBankCs = this.stringAdapter.fromJson(reader)
                5 -> dstBankName = this.stringAdapter.fromJson(reader)
                6 -> dstBic = this.stringAdapter.fromJson(reader)
                7 -> dstInn = this.stringAdapter.fromJson(reader)
                8 -> dstKpp = this.stringAdapter.fromJson(reader)
                9 -> dstName = this.stringAdapter.fromJson(reader)
                10 -> dstOkato = this.stringAdapter.fromJson(reader)
                11 -> forThirdPerson = this.booleanAdapter.fromJson(reader)
                12 -> id = this.stringAdapter.fromJson(reader)
                13 -> kbk = this.stringAdapter.fromJson(reader)
                14 -> partnerBankIcon = this.stringAdapter.fromJson(reader)
                15 -> partnerType = this.partnerTypeAdapter.fromJson(reader)
                16 -> paymentToken = this.stringAdapter.fromJson(reader)
                17 -> purpose = this.stringAdapter.fromJson(reader)
                18 -> reason = this.stringAdapter.fromJson(reader)
                19 -> srcInn = this.stringAdapter.fromJson(reader)
                20 -> srcKpp = this.stringAdapter.fromJson(reader)
                21 -> srcName = this.stringAdapter.fromJson(reader)
                22 -> taxDate = this.stringAdapter.fromJson(reader)
                23 -> taxNumber = this.stringAdapter.fromJson(reader)
                24 -> taxPayerStatus = this.stringAdapter.fromJson(reader)
                25 -> taxPeriod = this.stringAdapter.fromJson(reader)
                26 -> uin = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // Keys outside the option list are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If amount_object never appeared, missingProperty is thrown. For example, {"id":"1"}
        // fails here, while {"amount_object":{...}} alone succeeds with every other field null.
        return PaymentResponse.Taxes(amountObject = amountObject ?: throw Util.missingProperty("amountObject",
                "amount_object", reader), dateTime = dateTime, documentType = documentType,
                dstAccount = dstAccount, dstBankCs = dstBankCs, dstBankName = dstBankName, dstBic =
                dstBic, dstInn = dstInn, dstKpp = dstKpp, dstName = dstName, dstOkato = dstOkato,
                forThirdPerson = forThirdPerson, id = id, kbk = kbk, partnerBankIcon = partnerBankIcon,
                partnerType = partnerType, paymentToken = paymentToken, purpose = purpose, reason =
                reason, srcInn = srcInn, srcKpp = srcKpp, srcName = srcName, taxDate = taxDate,
                taxNumber = taxNumber, taxPayerStatus = taxPayerStatus, taxPeriod = taxPeriod, uin =
                    uin)
    }

    /**
     * Every key is written, including those whose value is null. Whether a null entry actually
     * appears in the output depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value: PaymentResponse.Taxes?) {
        // A null Taxes is rejected. Callers must use nullSafe() to write one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount_object")
        // amountObject is non-null in the model, so the first entry always holds an object.
        this.amountObjectAdapter.toJson(writer, value.amountObject)
        writer.name("date_time")
        this.dateTimeAdapter.toJson(writer, value.dateTime)
        writer.name("document_type")
        this.stringAdapter.toJson(writer, value.documentType)
        writer.name("dst_account")
        this.stringAdapter.toJson(writer, value.dstAccount)
        writer.name("dst_bank_cs")
        this.stringAdapter.toJson(writer, value.dstBankCs)
        writer.name("dst_bank_name")
        this.stringAdapter.toJson(writer, value.dstBankName)
        writer.name("dst_bic")
        this.stringAdapter.toJson(writer, value.dstBic)
        writer.name("dst_inn")
        this.stringAdapter.toJson(writer, value.dstInn)
        writer.name("dst_kpp")
        this.stringAdapter.toJson(writer, value.dstKpp)
        writer.name("dst_name")
        this.stringAdapter.toJson(writer, value.dstName)
        writer.name("dst_okato")
        this.stringAdapter.toJson(writer, value.dstOkato)
        writer.name("for_third_person")
        this.booleanAdapter.toJson(writer, value.forThirdPerson)
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("kbk")
        this.stringAdapter.toJson(writer, value.kbk)
        writer.name("partner_bank_icon")
        this.stringAdapter.toJson(writer, value.partnerBankIcon)
        writer.name("partner_type")
        // partner_type goes through its own PartnerType adapter, not the shared String adapter.
        this.partnerTypeAdapter.toJson(writer, value.partnerType)
        writer.name("payment_token")
        this.stringAdapter.toJson(writer, value.paymentToken)
        writer.name("purpose")
        this.stringAdapter.toJson(writer, value.purpose)
        writer.name("reason")
        this.stringAdapter.toJson(writer, value.reason)
        writer.name("src_inn")
        this.stringAdapter.toJson(writer, value.srcInn)
        writer.name("src_kpp")
        this.stringAdapter.toJson(writer, value.srcKpp)
        writer.name("src_name")
        this.stringAdapter.toJson(writer, value.srcName)
        writer.name("tax_date")
        this.stringAdapter.toJson(writer, value.taxDate)
        writer.name("tax_number")
        this.stringAdapter.toJson(writer, value.taxNumber)
        writer.name("tax_payer_status")
        this.stringAdapter.toJson(writer, value.taxPayerStatus)
        writer.name("tax_period")
        this.stringAdapter.toJson(writer, value.taxPeriod)
        writer.name("uin")
        // uin is the last key, which matches its last place in the option list.
        this.stringAdapter.toJson(writer, value.uin)
        writer.endObject()
    }
}
