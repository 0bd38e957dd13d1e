/*
 * Maps PreConfirmBody to and from JSON using six snake_case keys. fromJson stores each recognised
 * key in a local and builds the body once the object closes, so keys may arrive in any order.
 * toJson writes all six keys in a fixed order. One boxed Double adapter handles amount, and a
 * single shared String adapter handles the other five fields.
 */
package com.qualeto.android.data.network.body.sbp.global

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

public class PreConfirmBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PreConfirmBody>() {
  /**
   * The index order here must match the when branches in fromJson: selectName returns 0 for amount
   * through 5 for purpose, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "bank_id",
      "currency_code", "kvvo", "phone_number", "purpose")

  /**
   * javaObjectType requests the boxed Double, so a JSON null can give a null amount.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "amount")

  /**
   * The "bankId" argument only labels this lookup; the adapter also serves currency, kvvo, phone
   * and purpose.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "bankId")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PreConfirmBody").append(')') }

  public override fun fromJson(reader: JsonReader): PreConfirmBody {
    var amount: Double? = null
    var bankId: String? = null
    var currencyCode: String? = null
    var kvvo: String? = null
    var phoneNumber: String? = null
    var purpose: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = doubleAdapter.fromJson(reader)
        1 -> bankId = stringAdapter.fromJson(reader)
        2 -> currencyCode = stringAdapter.fromJson(reader)
        3 -> kvvo = stringAdapter.fromJson(reader)
        4 -> phoneNumber = stringAdapter.fromJson(reader)
        5 -> purpose = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value must be consumed. Otherwise the next selectName
          // would meet the value where it expects a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PreConfirmBody(
        amount = amount,
        bankId = bankId,
        currencyCode = currencyCode,
        kvvo = kvvo,
        phoneNumber = phoneNumber,
        purpose = purpose,
    )
  }

  public override fun toJson(writer: JsonWriter, value: PreConfirmBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    doubleAdapter.toJson(writer, value.amount)
    writer.name("bank_id")
    stringAdapter.toJson(writer, value.bankId)
    writer.name("currency_code")
    stringAdapter.toJson(writer, value.currencyCode)
    writer.name("kvvo")
    stringAdapter.toJson(writer, value.kvvo)
    writer.name("phone_number")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.name("purpose")
    stringAdapter.toJson(writer, value.purpose)
    writer.endObject()
  }
}
