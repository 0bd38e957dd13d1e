/*
 * Converts PaymentBody to and from a JSON object with a single "stan" key, reading through
 * fromJson and writing through toJson. Both directions pass the value to one nullable String
 * adapter obtained from Moshi at construction. Keys other than stan are ignored on read.
 */
package com.qualeto.android.data.network.body.sbp.global

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

public class PaymentBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("stan")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "stan")

  /**
   * Capacity 33 is the exact length of GeneratedJsonAdapter(PaymentBody): 21 + 11 + 1.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PaymentBody").append(')') }

  public override fun fromJson(reader: JsonReader): PaymentBody {
    var stan: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated stan key overwrites the earlier value, and a missing key leaves stan null.
        0 -> stan = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentBody(
        stan = stan,
    )
  }

  public override fun toJson(writer: JsonWriter, value: PaymentBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stan")
    stringAdapter.toJson(writer, value.stan)
    writer.endObject()
  }
}
