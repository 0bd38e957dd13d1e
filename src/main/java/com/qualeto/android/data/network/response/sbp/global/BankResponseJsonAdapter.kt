/*
 * Reads and writes BankResponse as a JSON object with keys icon, id and name, all through one
 * nullable String adapter obtained from the Moshi instance passed in. fromJson fills local
 * variables key by key and builds the object only after endObject, so absent keys stay null.
 * toJson writes the three keys in a fixed order.
 */
package com.qualeto.android.data.network.response.sbp.global

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class BankResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BankResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("icon",
      "id",
      "name")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  override fun toString(): String = "GeneratedJsonAdapter(BankResponse)"

  override fun fromJson(reader: JsonReader): BankResponse {
    var icon: String? = null
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options (0 icon, 1 id, 2 name) or -1 for any
      // other key, whose name and whole value are then skipped. For {"id":"7","x":[1]} the result
      // is icon null, id "7", name null; a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> icon = stringAdapter.fromJson(reader)
        1 -> id = stringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BankResponse(
        icon = icon,
        id = id,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: BankResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
