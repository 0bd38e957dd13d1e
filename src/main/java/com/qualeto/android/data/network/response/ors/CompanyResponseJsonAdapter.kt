/*
 * Converts CompanyResponse to and from a JSON object with the keys name, inn, ogrn, address and
 * token. fromJson collects each known key into a nullable local and skips unknown keys. It builds
 * the object only after the closing brace, so the order of keys in the input does not matter. A
 * required key that carries JSON null fails at once with unexpectedNull. A required key that never
 * appears fails after the loop with missingProperty.
 */
package com.qualeto.android.data.network.response.ors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CompanyResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CompanyResponse>() {
  /**
   * selectName returns the position of the key in this list, 0 to 4, or -1 for an unknown key; the
   * when branches match on that value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "inn", "ogrn", "address",
      "token")

  /**
   * One string adapter serves all four required fields: name, inn, ogrn and token.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * This adapter is kept apart from stringAdapter so that address can accept JSON null instead of
   * throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "address")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CompanyResponse").append(')') }

  override fun fromJson(reader: JsonReader): CompanyResponse {
    var name: String? = null
    var inn: String? = null
    var ogrn: String? = null
    var address: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
              "name", reader)
        }
        1 -> {
          inn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inn",
              "inn", reader)
        }
        2 -> {
          ogrn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ogrn",
              "ogrn", reader)
        }
        3 -> {
          // A JSON null and an absent key both leave address null, so no mask or default
          // constructor is needed.
          address = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
              "token", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"name":"A","inn":"1","ogrn":"2","token":"t"} yields address = null, while dropping
    // "inn" from that input throws missingProperty for inn.
    return CompanyResponse(
      name = name ?: throw Util.missingProperty("name", "name", reader),
      inn = inn ?: throw Util.missingProperty("inn", "inn", reader),
      ogrn = ogrn ?: throw Util.missingProperty("ogrn", "ogrn", reader),
      address = address,
      token = token ?: throw Util.missingProperty("token", "token", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: CompanyResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("inn")
    stringAdapter.toJson(writer, value.inn)
    writer.name("ogrn")
    stringAdapter.toJson(writer, value.ogrn)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value.address)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
