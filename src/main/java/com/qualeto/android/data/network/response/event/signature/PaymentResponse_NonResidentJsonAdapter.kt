/*
 * Converts PaymentResponse.NonResident to and from a JSON object with seventeen snake_case keys.
 * Five delegate adapters, taken once from Moshi, handle the values. A single nullable String
 * adapter covers the plain text fields, while amount_object and payment_token use non-null
 * adapters and are treated as required. fromJson accepts keys in any order, skips unknown ones and
 * checks the two required values after the object closes. toJson writes all seventeen keys in the
 * order of options.
 */
package com.qualeto.android.data.network.response.event.signature

import com.qualeto.android.data.network.response.common.AmountResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import java.util.Date

public class PaymentResponse_NonResidentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentResponse.NonResident>() {
  /**
   * Each name's position is the number matched in fromJson; for example, "dst_name" is 10 and
   * "payment_token" is 13. Inserting or reordering a name means renumbering every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount_in_account_currency",
      "amount_object", "commission_type", "correspondent_bank_account", "correspondent_bank_name",
      "correspondent_bank_swift", "date_time", "dst_account", "dst_bank_name", "dst_bank_swift",
      "dst_name", "id", "partner_bank_icon", "payment_token", "purpose", "src_inn", "src_name")

  /**
   * Typed nullable, so amount_in_account_currency may be null or absent; amountObjectAdapter below
   * is the same lookup typed non-null and is checked.
   */
  private val amountInAccountCurrencyAdapter: JsonAdapter<AmountResponse?> =
      moshi.adapter(AmountResponse::class.java, emptySet(), "amountInAccountCurrency")

  private val amountObjectAdapter: JsonAdapter<AmountResponse> =
      moshi.adapter(AmountResponse::class.java, emptySet(), "amountObject")

  /**
   * Despite its name, this nullable String adapter reads and writes every text field except
   * payment_token, from commission_type through src_name.
   */
  private val commissionTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "commissionType")

  /**
   * How date_time is parsed depends on the Date adapter registered with the Moshi instance; no
   * format is set here.
   */
  private val dateTimeAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "dateTime")

  /**
   * This is the same String lookup as commissionTypeAdapter but typed non-null, because
   * payment_token is required for this type.
   */
  private val paymentTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "paymentToken")

  /**
   * Every local starts as null, so after the loop null means the key was absent or, for optional
   * fields, was a JSON null.
   */
  public override fun fromJson(reader: JsonReader): PaymentResponse.NonResident {
    var amountInAccountCurrency: AmountResponse? = null
    var amountObject: AmountResponse? = null
    var commissionType: String? = null
    var correspondentBankAccount: String? = null
    var correspondentBankName: String? = null
    var correspondentBankSwift: String? = null
    var dateTime: Date? = null
    var dstAccount: String? = null
    var dstBankName: String? = null
    var dstBankSwift: String? = null
    var dstName: String? = null
    var id: String? = null
    var partnerBankIcon: String? = null
    var paymentToken: String? = null
    var purpose: String? = null
    var srcInn: String? = null
    var srcName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amountInAccountCurrency = amountInAccountCurrencyAdapter.fromJson(reader)
        1 -> {
          amountObject = amountObjectAdapter.fromJson(reader)
          // An explicit JSON null fails here at the offending value, which keeps it distinct from
          // an absent key; an absent key is reported only after endObject.
          if (amountObject == null) {
            throw Util.unexpectedNull("amountObject", "amount_object", reader)
          }
        }
        2 -> commissionType = commissionTypeAdapter.fromJson(reader)
        3 -> correspondentBankAccount = commissionTypeAdapter.fromJson(reader)
        4 -> correspondentBankName = commissionTypeAdapter.fromJson(reader)
        5 -> correspondentBankSwift = commissionTypeAdapter.fromJson(reader)
        6 -> dateTime = dateTimeAdapter.fromJson(reader)
        7 -> dstAccount = commissionTypeAdapter.fromJson(reader)
        8 -> dstBankName = commissionTypeAdapter.fromJson(reader)
        9 -> dstBankSwift = commissionTypeAdapter.fromJson(reader)
        10 -> dstName = commissionTypeAdapter.fromJson(reader)
        11 -> id = commissionTypeAdapter.fromJson(reader)
        12 -> partnerBankIcon = commissionTypeAdapter.fromJson(reader)
        13 -> {
          paymentToken = paymentTokenAdapter.fromJson(reader)
          // A null payment_token is rejected at once, in the same way as amount_object.
          if (paymentToken == null) {
            throw Util.unexpectedNull("paymentToken", "payment_token", reader)
          }
        }
        14 -> purpose = commissionTypeAdapter.fromJson(reader)
        15 -> srcInn = commissionTypeAdapter.fromJson(reader)
        16 -> srcName = commissionTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the next selectName would read the
          // unknown value as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked only here, after the whole object has been read. For example, an
    // object that has amount_object but no payment_token throws Util.missingProperty for
    // paymentToken, while any other absent key simply becomes null.
    return PaymentResponse.NonResident(
        amountInAccountCurrency = amountInAccountCurrency,
        amountObject = amountObject ?: throw Util.missingProperty("amountObject", "amount_object", reader),
        commissionType = commissionType,
        correspondentBankAccount = correspondentBankAccount,
        correspondentBankName = correspondentBankName,
        correspondentBankSwift = correspondentBankSwift,
        dateTime = dateTime,
        dstAccount = dstAccount,
        dstBankName = dstBankName,
        dstBankSwift = dstBankSwift,
        dstName = dstName,
        id = id,
        partnerBankIcon = partnerBankIcon,
        paymentToken = paymentToken ?: throw
            Util.missingProperty("paymentToken", "payment_token", reader),
        purpose = purpose,
        srcInn = srcInn,
        srcName = srcName
    )
  }

  /**
   * Writes all seventeen keys in options order, including optional fields that are null.
   */
  public override fun toJson(writer: JsonWriter, value_: PaymentResponse.NonResident?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount_in_account_currency")
    amountInAccountCurrencyAdapter.toJson(writer, value_.amountInAccountCurrency)
    writer.name("amount_object")
    amountObjectAdapter.toJson(writer, value_.amountObject)
    writer.name("commission_type")
    commissionTypeAdapter.toJson(writer, value_.commissionType)
    writer.name("correspondent_bank_account")
    commissionTypeAdapter.toJson(writer, value_.correspondentBankAccount)
    writer.name("correspondent_bank_name")
    commissionTypeAdapter.toJson(writer, value_.correspondentBankName)
    writer.name("correspondent_bank_swift")
    commissionTypeAdapter.toJson(writer, value_.correspondentBankSwift)
    writer.name("date_time")
    dateTimeAdapter.toJson(writer, value_.dateTime)
    writer.name("dst_account")
    commissionTypeAdapter.toJson(writer, value_.dstAccount)
    writer.name("dst_bank_name")
    commissionTypeAdapter.toJson(writer, value_.dstBankName)
    writer.name("dst_bank_swift")
    commissionTypeAdapter.toJson(writer, value_.dstBankSwift)
    writer.name("dst_name")
    commissionTypeAdapter.toJson(writer, value_.dstName)
    writer.name("id")
    commissionTypeAdapter.toJson(writer, value_.id)
    writer.name("partner_bank_icon")
    commissionTypeAdapter.toJson(writer, value_.partnerBankIcon)
    writer.name("payment_token")
    paymentTokenAdapter.toJson(writer, value_.paymentToken)
    writer.name("purpose")
    commissionTypeAdapter.toJson(writer, value_.purpose)
    writer.name("src_inn")
    commissionTypeAdapter.toJson(writer, value_.srcInn)
    writer.name("src_name")
    commissionTypeAdapter.toJson(writer, value_.srcName)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the target type; 49 is its exact length, used as the starting
   * capacity.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PaymentResponse.NonResident").append(')') }
}
