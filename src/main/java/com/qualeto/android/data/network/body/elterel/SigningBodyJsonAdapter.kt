/*
 * Maps SigningBody to and from a JSON object with three keys. A nullable boxed Double adapter
 * handles exchange_rate, and one nullable String adapter serves both amount fields, so the amounts
 * keep their string form. fromJson fills locals in whatever order the keys arrive, skips unknown
 * keys, and builds the body at the end, leaving absent keys null. toJson writes the three keys in
 * a fixed order and throws on a null body.
 */
package com.qualeto.android.data.network.body.elterel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class SigningBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SigningBody>() {
  private val options: JsonReader.Options = JsonReader.Options
      .of("exchange_rate", "mandatory_sale_amount", "remain_amount")

  /**
   * javaObjectType requests java.lang.Double, so a JSON null can become Kotlin null instead of a
   * primitive.
   */
  private val exchangeRateAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "exchangeRate")

  /**
   * This adapter is shared by mandatory_sale_amount and remain_amount, and the name passed here is
   * only the first of them.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "mandatorySaleAmount")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SigningBody").append(')')
  }

  override fun fromJson(reader: JsonReader): SigningBody {
    var exchangeRate: Double? = null
    var mandatorySaleAmount: String? = null
    var remainAmount: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> exchangeRate = exchangeRateAdapter.fromJson(reader)
        1 -> mandatorySaleAmount = stringAdapter.fromJson(reader)
        2 -> remainAmount = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SigningBody(
        exchangeRate = exchangeRate,
        mandatorySaleAmount = mandatorySaleAmount,
        remainAmount = remainAmount
    )
  }

  override fun toJson(writer: JsonWriter, value_: SigningBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exchange_rate")
    exchangeRateAdapter.toJson(writer, value_.exchangeRate)
    writer.name("mandatory_sale_amount")
    stringAdapter.toJson(writer, value_.mandatorySaleAmount)
    writer.name("remain_amount")
    stringAdapter.toJson(writer, value_.remainAmount)
    writer.endObject()
  }
}
