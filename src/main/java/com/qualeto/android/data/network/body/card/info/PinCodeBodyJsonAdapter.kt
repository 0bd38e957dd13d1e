/*
 * Converts PinCodeBody to and from a JSON object with one key. fromJson keeps only the pin_code
 * value and skips any other key. It builds the body even when that key is absent. toJson writes
 * pin_code every time.
 */
package com.qualeto.android.data.network.body.card.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class PinCodeBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PinCodeBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "pin_code",
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "pinCode")

  public override fun fromJson(reader: JsonReader): PinCodeBody {
    var pinCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is the only entry in options. If pin_code is repeated, the last value wins.
        0 -> pinCode = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} gives PinCodeBody(pinCode = null), because no key is required.
    return PinCodeBody(
        pinCode = pinCode,
    )
  }

  public override fun toJson(writer: JsonWriter, value: PinCodeBody?) {
    // Throws instead of writing null; wrap the adapter in nullSafe() to allow nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pin_code")
    stringAdapter.toJson(writer, value.pinCode)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PinCodeBody").append(')')
    }
}
