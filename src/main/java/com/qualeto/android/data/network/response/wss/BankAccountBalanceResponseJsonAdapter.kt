/*
 * Moshi adapter for BankAccountBalanceResponse that, unlike the required-field adapters, accepts
 * both a missing key and an explicit null for every property. fromJson matches keys through the
 * options table, stores whatever each delegate returns (null included) and skips unknown keys.
 * toJson writes all three keys in a fixed order and passes null values on to the delegates.
 */
package com.qualeto.android.data.network.response.wss

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class BankAccountBalanceResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BankAccountBalanceResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account_number", "balance",
      "cashback")

  private val accountNumberAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "accountNumber")

  /**
   * javaObjectType requests the boxed java.lang.Double, whose Moshi adapter accepts JSON null. The
   * primitive double adapter would not.
   */
  private val balanceAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "balance")

  private val cashbackAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "cashback")

  override fun fromJson(reader: JsonReader): BankAccountBalanceResponse {
    var accountNumber: String? = null
    var balance: Double? = null
    var cashback: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so a null value and an absent key both leave accountNumber
        // null.
        0 -> accountNumber = accountNumberAdapter.fromJson(reader)
        1 -> balance = balanceAdapter.fromJson(reader)
        // The Int adapter reads the value with nextInt, so a fractional number such as 2.5 fails
        // instead of being rounded.
        2 -> cashback = cashbackAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No missingProperty check is made because every property is optional, so {} yields an object
    // with all three fields null.
    return BankAccountBalanceResponse(
        accountNumber = accountNumber,
        balance = balance,
        cashback = cashback
    )
  }

  override fun toJson(writer: JsonWriter, value_: BankAccountBalanceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_number")
    accountNumberAdapter.toJson(writer, value_.accountNumber)
    writer.name("balance")
    balanceAdapter.toJson(writer, value_.balance)
    writer.name("cashback")
    cashbackAdapter.toJson(writer, value_.cashback)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("BankAccountBalanceResponse").append(')') }
}
