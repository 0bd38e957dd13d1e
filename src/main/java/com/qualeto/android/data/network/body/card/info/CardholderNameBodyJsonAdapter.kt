/*
 * Converts CardholderNameBody to and from a one-key JSON object through Moshi's String adapter.
 * fromJson ignores every key except emboss_name, and toJson always passes embossName, null or not,
 * to that adapter.
 */
package com.qualeto.android.data.network.body.card.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class CardholderNameBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CardholderNameBody>() {
  val options: JsonReader.Options = JsonReader.Options.of("emboss_name")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "embossName")

  /**
   * 40 is the exact length of the result: 21 for the prefix, 18 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CardholderNameBody").append(')')
    }

  /**
   * An object without emboss_name, such as {}, yields a body whose embossName is null. A JSON null
   * value gives the same result.
   */
  override fun fromJson(reader: JsonReader): CardholderNameBody {
    var embossName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> embossName = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CardholderNameBody(
        embossName = embossName
    )
  }

  override fun toJson(writer: JsonWriter, value_: CardholderNameBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("emboss_name")
    stringAdapter.toJson(writer, value_.embossName)
    writer.endObject()
  }
}
