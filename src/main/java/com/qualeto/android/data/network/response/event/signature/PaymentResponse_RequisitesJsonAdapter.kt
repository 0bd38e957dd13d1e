/*
 * Converts PaymentResponse.Requisites to and from a JSON object with sixteen snake_case keys,
 * using three delegate adapters taken once from Moshi. Only amount_object is required. Unlike the
 * non-resident adapter, payment_token here is an ordinary optional string. fromJson reads keys in
 * any order, skips unknown names and checks amount_object after the object closes, while toJson
 * writes all sixteen keys in options order.
 */
package com.qualeto.android.data.network.response.event.signature

import com.qualeto.android.data.network.response.common.AmountResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import java.util.Date

public class PaymentResponse_RequisitesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentResponse.Requisites>() {
  /**
   * selectName returns the index here, from 0 for amount_object to 15 for src_name, and the
   * numbered when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount_object", "date_time",
      "dst_account", "dst_bank_cs", "dst_bank_name", "dst_bic", "dst_inn", "dst_kpp", "dst_name",
      "id", "income_type_code", "partner_bank_icon", "payment_token", "purpose", "src_inn",
      "src_name")

  /**
   * Typed non-null; together with the two checks in fromJson, this means amount_object can be
   * neither null nor missing.
   */
  private val amountObjectAdapter: JsonAdapter<AmountResponse> =
      moshi.adapter(AmountResponse::class.java, emptySet(), "amountObject")

  private val dateTimeAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "dateTime")

  /**
   * This nullable String adapter serves all fourteen text fields, dst_account through src_name,
   * including payment_token.
   */
  private val dstAccountAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dstAccount")

  public override fun fromJson(reader: JsonReader): PaymentResponse.Requisites {
    var amountObject: AmountResponse? = null
    var dateTime: Date? = null
    var dstAccount: String? = null
    var dstBankCs: String? = null
    var dstBankName: String? = null
    var dstBic: String? = null
    var dstInn: String? = null
    var dstKpp: String? = null
    var dstName: String? = null
    var id: String? = null
    var incomeTypeCode: String? = null
    var partnerBankIcon: String? = null
    var paymentToken: String? = null
    var purpose: String? = null
    var srcInn: String? = null
    var srcName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          amountObject = amountObjectAdapter.fromJson(reader)
          // An explicit JSON null fails at once with the key's path, before the rest of the object
          // is read.
          if (amountObject == null) {
            throw Util.unexpectedNull("amountObject", "amount_object", reader)
          }
        }
        1 -> dateTime = dateTimeAdapter.fromJson(reader)
        2 -> dstAccount = dstAccountAdapter.fromJson(reader)
        3 -> dstBankCs = dstAccountAdapter.fromJson(reader)
        4 -> dstBankName = dstAccountAdapter.fromJson(reader)
        5 -> dstBic = dstAccountAdapter.fromJson(reader)
        6 -> dstInn = dstAccountAdapter.fromJson(reader)
        7 -> dstKpp = dstAccountAdapter.fromJson(reader)
        8 -> dstName = dstAccountAdapter.fromJson(reader)
        9 -> id = dstAccountAdapter.fromJson(reader)
        10 -> incomeTypeCode = dstAccountAdapter.fromJson(reader)
        11 -> partnerBankIcon = dstAccountAdapter.fromJson(reader)
        // payment_token is read with the nullable adapter and never checked, so a null or absent
        // value leaves paymentToken null.
        12 -> paymentToken = dstAccountAdapter.fromJson(reader)
        13 -> purpose = dstAccountAdapter.fromJson(reader)
        14 -> srcInn = dstAccountAdapter.fromJson(reader)
        15 -> srcName = dstAccountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are consumed so that reading resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only amountObject can throw here. For example, {"id":"1"} fails with Util.missingProperty
    // for amountObject, while an object containing just amount_object builds a Requisites with
    // every other field null.
    return PaymentResponse.Requisites(
        amountObject = amountObject ?: throw Util.missingProperty("amountObject", "amount_object", reader),
        dateTime = dateTime,
        dstAccount = dstAccount,
        dstBankCs = dstBankCs,
        dstBankName = dstBankName,
        dstBic = dstBic,
        dstInn = dstInn,
        dstKpp = dstKpp,
        dstName = dstName,
        id = id,
        incomeTypeCode = incomeTypeCode,
        partnerBankIcon = partnerBankIcon,
        paymentToken = paymentToken,
        purpose = purpose,
        srcInn = srcInn,
        srcName = srcName
    )
  }

  /**
   * Writes all sixteen keys in options order; null optional fields are still passed to their
   * adapter rather than omitted.
   */
  public override fun toJson(writer: JsonWriter, value_: PaymentResponse.Requisites?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount_object")
    amountObjectAdapter.toJson(writer, value_.amountObject)
    writer.name("date_time")
    dateTimeAdapter.toJson(writer, value_.dateTime)
    writer.name("dst_account")
    dstAccountAdapter.toJson(writer, value_.dstAccount)
    writer.name("dst_bank_cs")
    dstAccountAdapter.toJson(writer, value_.dstBankCs)
    writer.name("dst_bank_name")
    dstAccountAdapter.toJson(writer, value_.dstBankName)
    writer.name("dst_bic")
    dstAccountAdapter.toJson(writer, value_.dstBic)
    writer.name("dst_inn")
    dstAccountAdapter.toJson(writer, value_.dstInn)
    writer.name("dst_kpp")
    dstAccountAdapter.toJson(writer, value_.dstKpp)
    writer.name("dst_name")
    dstAccountAdapter.toJson(writer, value_.dstName)
    writer.name("id")
    dstAccountAdapter.toJson(writer, value_.id)
    writer.name("income_type_code")
    dstAccountAdapter.toJson(writer, value_.incomeTypeCode)
    writer.name("partner_bank_icon")
    dstAccountAdapter.toJson(writer, value_.partnerBankIcon)
    writer.name("payment_token")
    dstAccountAdapter.toJson(writer, value_.paymentToken)
    writer.name("purpose")
    dstAccountAdapter.toJson(writer, value_.purpose)
    writer.name("src_inn")
    dstAccountAdapter.toJson(writer, value_.srcInn)
    writer.name("src_name")
    dstAccountAdapter.toJson(writer, value_.srcName)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the target type; 48 is its exact length, used as the starting
   * capacity.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PaymentResponse.Requisites").append(')') }
}
