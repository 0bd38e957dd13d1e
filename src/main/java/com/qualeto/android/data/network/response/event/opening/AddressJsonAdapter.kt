/*
 * Converts between a JSON object with "address" and "token" string members and an Address.
 * fromJson collects each member into a nullable local and builds the object only when both were
 * seen, and toJson writes both members back in a fixed order.
 */
package com.qualeto.android.data.network.response.event.opening

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
  private val options: JsonReader.Options = JsonReader.Options.of("address", "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "address")

  override fun fromJson(reader: JsonReader): Address {
    var address: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, or -1 for any other name; a repeated
      // name overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "address", "address", reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "token", "token", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent member fails here with missingProperty, while a member given as JSON null has
    // already failed above with unexpectedNull.
    return Address(
        address = address ?: throw Util.missingProperty("address", "address", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Address?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    stringAdapter.toJson(writer, value.address)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  /**
   * Capacity 29 is the exact length of "GeneratedJsonAdapter(Address)": 21 + 7 + 1.
   */
  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Address").append(')')
  }
}
