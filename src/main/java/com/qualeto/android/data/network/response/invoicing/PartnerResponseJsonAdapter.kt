/*
 * Converts a partner object between JSON and PartnerResponse, reading the keys name, inn and kpp
 * in any order and skipping any other keys. Values are collected in local variables during the
 * loop. Required values are checked only after the object closes, so a missing key fails late
 * while an explicit null fails at once.
 */
package com.qualeto.android.data.network.response.invoicing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.missingProperty
import com.squareup.moshi.`internal`.unexpectedNull

internal class PartnerResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PartnerResponse>() {
  /**
   * Indices 0, 1 and 2 of this list match the when branches in fromJson, so reordering the list
   * means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "inn", "kpp")

  /**
   * This one adapter serves both name and inn, since both are non-null strings.
   */
  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val kppAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "kpp")

  /**
   * The capacity 37 is the exact final length: 21 for the prefix, 15 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PartnerResponse").append(')') }

  override fun fromJson(reader: JsonReader): PartnerResponse {
    var name: String? = null
    var inn: String? = null
    var kpp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nameAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        1 -> inn = nameAdapter.fromJson(reader) ?: throw unexpectedNull("inn", "inn", reader)
        // kpp is optional, so a null value or an absent key leaves it null instead of failing.
        2 -> kpp = kppAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"A"} reads fully and then throws here, because inn is missing.
    return PartnerResponse(
        name = name ?: throw missingProperty("name", "name", reader),
        inn = inn ?: throw missingProperty("inn", "inn", reader),
        kpp = kpp
    )
  }

  override fun toJson(writer: JsonWriter, value_: PartnerResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("inn")
    nameAdapter.toJson(writer, value_.inn)
    writer.name("kpp")
    kppAdapter.toJson(writer, value_.kpp)
    writer.endObject()
  }
}
