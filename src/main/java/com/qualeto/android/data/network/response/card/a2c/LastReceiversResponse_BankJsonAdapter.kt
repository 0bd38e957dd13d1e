/*
 * Reads and writes LastReceiversResponse.Bank as a JSON object whose icon and name keys are both
 * optional. Keys may come in any order, and an absent key or JSON null leaves that field null.
 */
package com.qualeto.android.data.network.response.card.a2c

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class LastReceiversResponse_BankJsonAdapter(moshi: Moshi) :
    JsonAdapter<LastReceiversResponse.Bank>() {
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "name")

  /**
   * A single nullable string adapter handles both icon and name.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): LastReceiversResponse.Bank {
    reader.beginObject()
    var icon: String? = null
    var name: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> icon = stringAdapter.fromJson(reader) 
        1 -> name = stringAdapter.fromJson(reader) 
      }
    }
    reader.endObject()
    return LastReceiversResponse.Bank(
        icon = icon,
        name = name
    )
  }

  /**
   * Both keys are always written, icon first, with null values going through the nullable adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: LastReceiversResponse.Bank?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * 48 is the exact output length: 21 prefix characters, 26 for the dotted class name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("LastReceiversResponse.Bank").append(')') }
}
