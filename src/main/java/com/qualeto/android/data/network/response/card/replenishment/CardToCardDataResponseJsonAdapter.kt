/*
 * Reads and writes CardToCardDataResponse as a flat JSON object with six keys. fromJson walks the
 * object once, matching each key against a fixed Options table and sending it to a shared String
 * or Double adapter, then builds the response after the object is closed. toJson writes all six
 * keys back in a fixed order. The order of names in options must match the when branches in
 * fromJson.
 */
package com.qualeto.android.data.network.response.card.replenishment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardToCardDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CardToCardDataResponse>() {
  /**
   * Index positions matter: selectName returns 0 for "bank_icon" through 5 for "result_code",
   * which fromJson maps to fields by number.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("bank_icon", "max_amount", "min_amount", "payment_system_alias",
      "payment_system_icon", "result_code")

  /**
   * A single String adapter serves all four string fields; the last argument only labels the
   * property in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bankIcon")

  /**
   * The boxed Double type (javaObjectType) is used because both amounts are nullable properties.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "maxAmount")

  /**
   * Each property starts as null, so a missing key leaves it null rather than failing; if a key
   * appears twice, the later value wins.
   */
  override fun fromJson(reader: JsonReader): CardToCardDataResponse {
    var bankIcon: String? = null
    var maxAmount: Double? = null
    var minAmount: Double? = null
    var paymentSystemAlias: String? = null
    var paymentSystemIcon: String? = null
    var resultCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields -1 for any key not in options; such pairs are skipped, so extra server
      // fields do not break parsing.
      when (reader.selectName(options)) {
        0 -> bankIcon = stringAdapter.fromJson(reader)
        1 -> maxAmount = doubleAdapter.fromJson(reader)
        2 -> minAmount = doubleAdapter.fromJson(reader)
        3 -> paymentSystemAlias = stringAdapter.fromJson(reader)
        4 -> paymentSystemIcon = stringAdapter.fromJson(reader)
        5 -> resultCode = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The response is built only after endObject, so a truncated object fails here before any
    // instance is created.
    reader.endObject()
    return CardToCardDataResponse(
        bankIcon = bankIcon,
        maxAmount = maxAmount,
        minAmount = minAmount,
        paymentSystemAlias = paymentSystemAlias,
        paymentSystemIcon = paymentSystemIcon,
        resultCode = resultCode
    )
  }

  /**
   * Null properties are still written under their keys, so the output always has all six names.
   */
  override fun toJson(writer: JsonWriter, value_: CardToCardDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bank_icon")
    stringAdapter.toJson(writer, value_.bankIcon)
    writer.name("max_amount")
    doubleAdapter.toJson(writer, value_.maxAmount)
    writer.name("min_amount")
    doubleAdapter.toJson(writer, value_.minAmount)
    writer.name("payment_system_alias")
    stringAdapter.toJson(writer, value_.paymentSystemAlias)
    writer.name("payment_system_icon")
    stringAdapter.toJson(writer, value_.paymentSystemIcon)
    writer.name("result_code")
    stringAdapter.toJson(writer, value_.resultCode)
    writer.endObject()
  }

  /**
   * Capacity 44 is the exact result length: 21 for "GeneratedJsonAdapter(", 22 for the class name
   * and 1 for ")".
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CardToCardDataResponse").append(')') }
}
