/*
 * Reads and writes DetailResponse as a JSON object with four snake_case keys, handing each value
 * to an adapter taken from the Moshi instance at construction. fromJson collects the keys in any
 * order and builds the object once the JSON object is closed. toJson writes all four keys in a
 * fixed order.
 */
package com.qualeto.android.data.network.response.event.signature

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Type

public class DetailResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DetailResponse>() {
  /**
   * selectName returns this list's index, from 0 for "payments" to 3 for
   * "commission_from_same_account", or -1 for any other name, and the when branches in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payments",
      "account_name",
      "account_number",
      "commission_from_same_account")

  private val paymentsType: Type = Types.newParameterizedType(List::class.java, PaymentResponse::class.java)

  /**
   * Typed nullable, so a JSON null for payments gives a null list instead of an error.
   */
  private val paymentsAdapter: JsonAdapter<List<PaymentResponse>?> = moshi.adapter(paymentsType,
      emptySet(), "payments")

  private val accountNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountName")

  private val commissionFromSameAccountAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "commissionFromSameAccount")

  public override fun fromJson(reader: JsonReader): DetailResponse {
    var payments: List<PaymentResponse>? = null
    var accountName: String? = null
    var accountNumber: String? = null
    var commissionFromSameAccount: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> payments = paymentsAdapter.fromJson(reader)
        1 -> accountName = accountNameAdapter.fromJson(reader)
        // account_number uses the same nullable String adapter as account_name, since both are
        // plain optional strings.
        2 -> accountNumber = accountNameAdapter.fromJson(reader)
        3 -> commissionFromSameAccount = commissionFromSameAccountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No property is required or checked, so absent keys stay null; an empty object {} gives a
    // DetailResponse whose four fields are all null.
    return DetailResponse(
        payments = payments,
        accountName = accountName,
        accountNumber = accountNumber,
        commissionFromSameAccount = commissionFromSameAccount
    )
  }

  /**
   * Only a null value as a whole is refused; null properties are still passed to their adapters
   * rather than skipped.
   */
  public override fun toJson(writer: JsonWriter, value_: DetailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payments")
    paymentsAdapter.toJson(writer, value_.payments)
    writer.name("account_name")
    accountNameAdapter.toJson(writer, value_.accountName)
    writer.name("account_number")
    accountNameAdapter.toJson(writer, value_.accountNumber)
    writer.name("commission_from_same_account")
    commissionFromSameAccountAdapter.toJson(writer, value_.commissionFromSameAccount)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming DetailResponse; 36 is the label's exact length, used as the
   * builder's starting capacity.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DetailResponse").append(')') }
}
