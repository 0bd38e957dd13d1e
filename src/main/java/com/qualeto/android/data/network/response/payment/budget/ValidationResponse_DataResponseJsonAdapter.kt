/*
 * Maps the JSON object of a budget-payment validation response to
 * `ValidationResponse.DataResponse` and back, using Moshi. `fromJson` matches each key against
 * `options` by index. It sends the value to one of six delegate adapters, keeps the results in
 * local variables, and builds the data class once the object closes. Only `dst_inn` and
 * `source_account_data` are required; every other field may be absent or null. `toJson` writes all
 * 25 keys in the same order as `options`, again through those shared delegates.
 */
package com.qualeto.android.data.network.response.payment.budget

import com.qualeto.android.data.network.response.event.signature.PartnerType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ValidationResponse_DataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValidationResponse.DataResponse>() {
  /**
   * The position of each name here is the index that `selectName` returns, so inserting or
   * reordering a name shifts every branch of the `when` in `fromJson`. For example, `tax_date` is
   * at index 24.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("partner_type", "dst_inn",
      "dst_kpp", "dst_okato", "dst_name", "dst_bank_name", "dst_bic", "dst_bank_cs", "dst_account",
      "available_tax_payer_statuses", "tax_payer_status", "for_third_person", "src_inn", "src_kpp",
      "src_name", "source_account_data", "available_reasons", "available_document_types", "uin",
      "kbk", "reason", "tax_period", "tax_number", "document_type", "tax_date")

  private val partnerTypeAdapter: JsonAdapter<PartnerType> =
      moshi.adapter(PartnerType::class.java, emptySet(), "partnerType")

  private val dstInnAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "dstInn")

  /**
   * One adapter serves every optional string field, from `dst_okato` through `tax_date`, so a JSON
   * null in any of them simply yields a Kotlin null.
   */
  private val dstKppAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "dstKpp")

  /**
   * The same list adapter also parses `available_reasons` and `available_document_types`, because
   * all three hold lists of `KeyObject`.
   */
  private val availableTaxPayerStatusesAdapter: JsonAdapter<List<KeyObject>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KeyObject::class.java), emptySet(),
      "availableTaxPayerStatus")

  private val forThirdPersonAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "forThirdPerson")

  private val sourceAccountDataAdapter:
      JsonAdapter<ValidationResponse.DataResponse.SourceAccountData> =
      moshi.adapter(ValidationResponse.DataResponse.SourceAccountData::class.java,
      emptySet(), "sourceAccountData")

  /**
   * The reader must be positioned at the start of an object. It is consumed through the matching
   * end, so the caller's reader ends up just past this object.
   */
  override fun fromJson(reader: JsonReader): ValidationResponse.DataResponse {
    reader.beginObject()
    // A null local means the key was never seen. If a key occurs twice, the later value overwrites
    // the earlier one.
    var partnerType: PartnerType? = null
    var dstInn: String? = null
    var dstKpp: String? = null
    var dstOkato: String? = null
    var dstName: String? = null
    var dstBankName: String? = null
    var dstBic: String? = null
    var dstBankCs: String? = null
    var dstAccount: String? = null
    var availableTaxPayerStatuses: List<KeyObject>? = null
    var taxPayerStatus: String? = null
    var forThirdPerson: Boolean? = null
    var srcInn: String? = null
    var srcKpp: String? = null
    var srcName: String? = null
    var sourceAccountData:
        ValidationResponse.DataResponse.SourceAccountData? = null
    var availableReasons: List<KeyObject>? = null
    var availableDocumentTypes: List<KeyObject>? = null
    var uin: String? = null
    var kbk: String? = null
    var reason: String? = null
    var taxPeriod: String? = null
    var taxNumber: String? = null
    var documentType: String? = null
    var taxDate: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> partnerType = partnerTypeAdapter.fromJson(reader)
        // A present but null `dst_inn` fails at once here, while a missing one fails only after
        // the loop.
        1 -> dstInn = dstInnAdapter.fromJson(reader)
            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("dstInn", "dst_inn", reader)
        2 -> dstKpp = dstKppAdapter.fromJson(reader)
        3 -> dstOkato = dstKppAdapter.fromJson(reader)
        4 -> dstName = dstKppAdapter.fromJson(reader)
        5 -> dstBankName = dstKppAdapter.fromJson(reader)
        6 -> dstBic = dstKppAdapter.fromJson(reader)
        7 -> dstBankCs = dstKppAdapter.fromJson(reader)
        8 -> dstAccount = dstKppAdapter.fromJson(reader)
        9 -> availableTaxPayerStatuses = availableTaxPayerStatusesAdapter.fromJson(reader)
        10 -> taxPayerStatus = dstKppAdapter.fromJson(reader)
        11 -> forThirdPerson = forThirdPersonAdapter.fromJson(reader)
        12 -> srcInn = dstKppAdapter.fromJson(reader)
        13 -> srcKpp = dstKppAdapter.fromJson(reader)
        14 -> srcName = dstKppAdapter.fromJson(reader)
        // A null `source_account_data` is rejected for the same reason as `dst_inn`, since the
        // data class requires a non-null value.
        15 -> sourceAccountData = sourceAccountDataAdapter.fromJson(reader)
            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("sourceAccountData",
                "source_account_data", reader)
        16 -> availableReasons = availableTaxPayerStatusesAdapter.fromJson(reader)
        17 -> availableDocumentTypes = availableTaxPayerStatusesAdapter.fromJson(reader)
        18 -> uin = dstKppAdapter.fromJson(reader)
        19 -> kbk = dstKppAdapter.fromJson(reader)
        20 -> reason = dstKppAdapter.fromJson(reader)
        21 -> taxPeriod = dstKppAdapter.fromJson(reader)
        22 -> taxNumber = dstKppAdapter.fromJson(reader)
        23 -> documentType = dstKppAdapter.fromJson(reader)
        24 -> taxDate = dstKppAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: `skipName` consumes the unmatched key, and `skipValue` drops
          // its whole value, nested objects included, so the next `hasNext` sees the following
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only at this point. For example, `{"source_account_data":{...}}`
    // with no `dst_inn` parses every key and then throws `missingProperty` for `dstInn`.
    return ValidationResponse.DataResponse(
        partnerType = partnerType,
        dstInn = dstInn ?: throw com.squareup.moshi.internal.Util.missingProperty("dstInn",
            "dst_inn", reader),
        dstKpp = dstKpp,
        dstOkato = dstOkato,
        dstName = dstName,
        dstBankName = dstBankName,
        dstBic = dstBic,
        dstBankCs = dstBankCs,
        dstAccount = dstAccount,
        availableTaxPayerStatus = availableTaxPayerStatuses,
        taxPayerStatus = taxPayerStatus,
        forThirdPerson = forThirdPerson,
        srcInn = srcInn,
        srcKpp = srcKpp,
        srcName = srcName,
        sourceAccountData = sourceAccountData ?:
            throw com.squareup.moshi.internal.Util.missingProperty("sourceAccountData",
            "source_account_data", reader),
        availableReasons = availableReasons,
        availableDocumentTypes = availableDocumentTypes,
        uin = uin,
        kbk = kbk,
        reason = reason,
        taxPeriod = taxPeriod,
        taxNumber = taxNumber,
        documentType = documentType,
        taxDate = taxDate
    )
  }

  /**
   * A null root value is rejected rather than written as JSON null; optional fields inside it are
   * handed to their adapters as null.
   */
  override fun toJson(writer: JsonWriter, value_: ValidationResponse.DataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether null fields appear in the output depends on the writer's `serializeNulls` setting,
    // not on this method.
    writer.beginObject()
    writer.name("partner_type")
    partnerTypeAdapter.toJson(writer, value_.partnerType)
    writer.name("dst_inn")
    dstInnAdapter.toJson(writer, value_.dstInn)
    writer.name("dst_kpp")
    dstKppAdapter.toJson(writer, value_.dstKpp)
    writer.name("dst_okato")
    dstKppAdapter.toJson(writer, value_.dstOkato)
    writer.name("dst_name")
    dstKppAdapter.toJson(writer, value_.dstName)
    writer.name("dst_bank_name")
    dstKppAdapter.toJson(writer, value_.dstBankName)
    writer.name("dst_bic")
    dstKppAdapter.toJson(writer, value_.dstBic)
    writer.name("dst_bank_cs")
    dstKppAdapter.toJson(writer, value_.dstBankCs)
    writer.name("dst_account")
    dstKppAdapter.toJson(writer, value_.dstAccount)
    writer.name("available_tax_payer_statuses")
    availableTaxPayerStatusesAdapter.toJson(writer, value_.availableTaxPayerStatus)
    writer.name("tax_payer_status")
    dstKppAdapter.toJson(writer, value_.taxPayerStatus)
    writer.name("for_third_person")
    forThirdPersonAdapter.toJson(writer, value_.forThirdPerson)
    writer.name("src_inn")
    dstKppAdapter.toJson(writer, value_.srcInn)
    writer.name("src_kpp")
    dstKppAdapter.toJson(writer, value_.srcKpp)
    writer.name("src_name")
    dstKppAdapter.toJson(writer, value_.srcName)
    writer.name("source_account_data")
    sourceAccountDataAdapter.toJson(writer, value_.sourceAccountData)
    writer.name("available_reasons")
    availableTaxPayerStatusesAdapter.toJson(writer, value_.availableReasons)
    writer.name("available_document_types")
    availableTaxPayerStatusesAdapter.toJson(writer, value_.availableDocumentTypes)
    writer.name("uin")
    dstKppAdapter.toJson(writer, value_.uin)
    writer.name("kbk")
    dstKppAdapter.toJson(writer, value_.kbk)
    writer.name("reason")
    dstKppAdapter.toJson(writer, value_.reason)
    writer.name("tax_period")
    dstKppAdapter.toJson(writer, value_.taxPeriod)
    writer.name("tax_number")
    dstKppAdapter.toJson(writer, value_.taxNumber)
    writer.name("document_type")
    dstKppAdapter.toJson(writer, value_.documentType)
    writer.name("tax_date")
    dstKppAdapter.toJson(writer, value_.taxDate)
    writer.endObject()
  }

  /**
   * The capacity of 53 is the exact length of the result: 21 characters for the prefix, 31 for the
   * type name, and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ValidationResponse.DataResponse").append(')') }
}
