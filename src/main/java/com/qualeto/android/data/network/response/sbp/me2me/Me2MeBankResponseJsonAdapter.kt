/*
 * Reads and writes Me2MeBankResponse as a JSON object with the keys icon, id and name. fromJson
 * scans the object's keys once, in any order, into local variables and then builds the response.
 * toJson writes the three keys in a fixed order.
 */
package com.qualeto.android.data.network.response.sbp.me2me

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class Me2MeBankResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Me2MeBankResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "id", "name")

  /**
   * One nullable string adapter serves all three fields, since they share the same type and carry
   * no qualifier annotations.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  public override fun fromJson(reader: JsonReader): Me2MeBankResponse {
    var icon: String? = null
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key absent from the JSON leaves its field null. A key seen twice keeps its last value.
      when (reader.selectName(options)) {
        0 -> icon = stringAdapter.fromJson(reader)
        1 -> id = stringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its whole value, including any nested content, are skipped,
          // so the reader stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Me2MeBankResponse(
        icon = icon,
        id = id,
        name = name
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: Me2MeBankResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Me2MeBankResponse").append(')') }
}
