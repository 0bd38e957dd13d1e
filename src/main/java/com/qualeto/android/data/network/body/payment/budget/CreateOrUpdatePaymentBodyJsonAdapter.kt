/*
 * Converts CreateOrUpdatePaymentBody to and from a JSON object with snake_case keys using Moshi.
 * The constructor asks the Moshi instance for three delegate adapters (nullable Double, String and
 * Boolean), and both fromJson and toJson route each property through the matching one. Reading
 * gathers each known key into a local nullable variable and builds the body once the object
 * closes. Writing emits all 25 keys in one fixed order.
 */
package com.qualeto.android.data.network.body.payment.budget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

/**
 * JsonAdapter for [CreateOrUpdatePaymentBody].
 */
class CreateOrUpdatePaymentBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateOrUpdatePaymentBody>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so adding or
   * reordering a name means renumbering the when branches; for example "kbk" is the twelfth name,
   * index 11.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "document_type",
      "dst_account", "dst_bank_cs", "dst_bank_name", "dst_bic", "dst_inn", "dst_kpp", "dst_name",
      "for_third_person", "intent_id", "kbk", "dst_okato", "payment_type", "purpose", "reason",
      "src_account", "src_inn", "src_kpp", "src_name", "tax_date", "tax_number", "tax_payer_status",
      "tax_period", "uin")

  /**
   * javaObjectType asks for the boxed Double, whose Moshi adapter accepts and writes null, so a
   * missing or null amount does not fail.
   */
  private val amountAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      kotlin.collections.emptySet(), "amount")

  /**
   * One adapter serves all 23 String properties; "documentType" is only the label given at lookup.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      kotlin.collections.emptySet(), "documentType")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      kotlin.collections.emptySet(), "forThirdPerson")

  /**
   * Every local starts as null, so a key absent from the input leaves that property null. A key
   * that appears twice keeps its last value, since each occurrence overwrites the local.
   */
  override fun fromJson(reader: JsonReader): CreateOrUpdatePaymentBody {
    var amount: Double? = null
    var documentType: String? = null
    var dstAccount: String? = null
    var dstBankCs: String? = null
    var dstBankName: String? = null
    var dstBic: String? = null
    var dstInn: String? = null
    var dstKpp: String? = null
    var dstName: String? = null
    var forThirdPerson: Boolean? = null
    var intentId: String? = null
    var kbk: String? = null
    var dstOkato: String? = null
    var paymentType: String? = null
    var purpose: String? = null
    var reason: String? = null
    var srcAccount: String? = null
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
      // selectName returns the name's index in options, or -1 when the name is not listed.
      when (reader.selectName(options)) {
        0 -> amount = amountAdapter.fromJson(reader)
        1 -> documentType = stringAdapter.fromJson(reader)
        2 -> dstAccount = stringAdapter.fromJson(reader)
        3 -> dstBankCs = stringAdapter.fromJson(reader)
        4 -> dstBankName = stringAdapter.fromJson(reader)
        5 -> dstBic = stringAdapter.fromJson(reader)
        6 -> dstInn = stringAdapter.fromJson(reader)
        7 -> dstKpp = stringAdapter.fromJson(reader)
        8 -> dstName = stringAdapter.fromJson(reader)
        9 -> forThirdPerson = booleanAdapter.fromJson(reader)
        10 -> intentId = stringAdapter.fromJson(reader)
        11 -> kbk = stringAdapter.fromJson(reader)
        12 -> dstOkato = stringAdapter.fromJson(reader)
        13 -> paymentType = stringAdapter.fromJson(reader)
        14 -> purpose = stringAdapter.fromJson(reader)
        15 -> reason = stringAdapter.fromJson(reader)
        16 -> srcAccount = stringAdapter.fromJson(reader)
        17 -> srcInn = stringAdapter.fromJson(reader)
        18 -> srcKpp = stringAdapter.fromJson(reader)
        19 -> srcName = stringAdapter.fromJson(reader)
        20 -> taxDate = stringAdapter.fromJson(reader)
        21 -> taxNumber = stringAdapter.fromJson(reader)
        22 -> taxPayerStatus = stringAdapter.fromJson(reader)
        23 -> taxPeriod = stringAdapter.fromJson(reader)
        24 -> uin = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next key, whatever the
          // value's shape (object, array or scalar).
          reader.skipValue()
        }
      }
    }
    // Reached only once hasNext reports no more names, and consumes the closing brace.
    reader.endObject()
    // Every argument may be null and no required-field check is made here, so an empty object {}
    // passes null for all 25 properties.
    return CreateOrUpdatePaymentBody(
        amount = amount,
        documentType = documentType,
        dstAccount = dstAccount,
        dstBankCs = dstBankCs,
        dstBankName = dstBankName,
        dstBic = dstBic,
        dstInn = dstInn,
        dstKpp = dstKpp,
        dstName = dstName,
        forThirdPerson = forThirdPerson,
        intentId = intentId,
        kbk = kbk,
        dstOkato = dstOkato,
        paymentType = paymentType,
        purpose = purpose,
        reason = reason,
        srcAccount = srcAccount,
        srcInn = srcInn,
        srcKpp = srcKpp,
        srcName = srcName,
        taxDate = taxDate,
        taxNumber = taxNumber,
        taxPayerStatus = taxPayerStatus,
        taxPeriod = taxPeriod,
        uin = uin
    )
  }

  /**
   * A null body is rejected rather than written as JSON null; the message points to nullSafe() for
   * callers that need that.
   */
  override fun toJson(writer: JsonWriter, value_: CreateOrUpdatePaymentBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Opens the JSON object; each u(...) call writes the next property name.
    writer.beginObject()
    // Every property is written, in the same order as options. Whether a null value appears as a
    // JSON null or is left out depends on the writer's serializeNulls setting.
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("document_type")
    stringAdapter.toJson(writer, value_.documentType)
    writer.name("dst_account")
    stringAdapter.toJson(writer, value_.dstAccount)
    writer.name("dst_bank_cs")
    stringAdapter.toJson(writer, value_.dstBankCs)
    writer.name("dst_bank_name")
    stringAdapter.toJson(writer, value_.dstBankName)
    writer.name("dst_bic")
    stringAdapter.toJson(writer, value_.dstBic)
    writer.name("dst_inn")
    stringAdapter.toJson(writer, value_.dstInn)
    writer.name("dst_kpp")
    stringAdapter.toJson(writer, value_.dstKpp)
    writer.name("dst_name")
    stringAdapter.toJson(writer, value_.dstName)
    writer.name("for_third_person")
    // The boxed Boolean adapter lets a null flag pass through like the other fields.
    booleanAdapter.toJson(writer, value_.forThirdPerson)
    writer.name("intent_id")
    stringAdapter.toJson(writer, value_.intentId)
    writer.name("kbk")
    stringAdapter.toJson(writer, value_.kbk)
    writer.name("dst_okato")
    stringAdapter.toJson(writer, value_.dstOkato)
    writer.name("payment_type")
    stringAdapter.toJson(writer, value_.paymentType)
    writer.name("purpose")
    stringAdapter.toJson(writer, value_.purpose)
    writer.name("reason")
    stringAdapter.toJson(writer, value_.reason)
    writer.name("src_account")
    stringAdapter.toJson(writer, value_.srcAccount)
    writer.name("src_inn")
    stringAdapter.toJson(writer, value_.srcInn)
    writer.name("src_kpp")
    stringAdapter.toJson(writer, value_.srcKpp)
    writer.name("src_name")
    stringAdapter.toJson(writer, value_.srcName)
    writer.name("tax_date")
    stringAdapter.toJson(writer, value_.taxDate)
    writer.name("tax_number")
    stringAdapter.toJson(writer, value_.taxNumber)
    writer.name("tax_payer_status")
    stringAdapter.toJson(writer, value_.taxPayerStatus)
    writer.name("tax_period")
    stringAdapter.toJson(writer, value_.taxPeriod)
    writer.name("uin")
    stringAdapter.toJson(writer, value_.uin)
    // Closes the JSON object.
    writer.endObject()
  }

  /**
   * 47 is only the builder's starting capacity; the result is
   * "GeneratedJsonAdapter(CreateOrUpdatePaymentBody)".
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(")
    append("CreateOrUpdatePaymentBody")
    append(')')
  }
}
