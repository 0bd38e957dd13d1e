/*
 * Converts CorrespondentBank to and from a JSON object with the keys "account", "name" and
 * "swift". fromJson fills the three locals in whatever order the keys arrive and skips any other
 * key. toJson writes all three keys in a fixed order.
 */
package com.qualeto.android.data.network.response.company

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CorrespondentBankJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CorrespondentBank>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account", "name", "swift")

  /**
   * One nullable String adapter is shared by all three fields, because each field has the same
   * type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "account")

  override fun fromJson(reader: JsonReader): CorrespondentBank {
    var account: String? = null
    var name: String? = null
    var swift: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> account = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> swift = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so an empty object gives a CorrespondentBank with every field null. A
    // repeated key keeps its last value.
    return CorrespondentBank(
        account = account,
        name = name,
        swift = swift)
  }

  override fun toJson(writer: JsonWriter, value: CorrespondentBank?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    stringAdapter.toJson(writer, value.account)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("swift")
    stringAdapter.toJson(writer, value.swift)
    writer.endObject()
  }

  /**
   * Capacity 39 matches the built text: 21 + 17 + 1 characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CorrespondentBank").append(')') }
}
