/*
 * Converts CurrencyRequisites to and from a JSON object with the keys "data" and "version". The
 * nested Data block is delegated to the adapter Moshi supplies for that class. Unknown keys are
 * skipped, and both fields may be missing or null. toJson always writes both keys.
 */
package com.qualeto.android.data.network.response.company

import com.qualeto.android.data.network.response.company.CurrencyRequisites.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CurrencyRequisitesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CurrencyRequisites>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "version")

  private val dataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
      "data")

  /**
   * Using javaObjectType gives a boxed Integer adapter, so a JSON null becomes a null version
   * instead of failing.
   */
  private val versionAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "version")

  override fun fromJson(reader: JsonReader): CurrencyRequisites {
    var `data`: Data? = null
    var version: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> `data` = dataAdapter.fromJson(reader)
        1 -> version = versionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys simply leave their field null; nothing here throws for an absent field.
    return CurrencyRequisites(
        `data` = `data`,
        version = version)
  }

  override fun toJson(writer: JsonWriter, value: CurrencyRequisites?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.`data`)
    writer.name("version")
    versionAdapter.toJson(writer, value.version)
    writer.endObject()
  }

  /**
   * Capacity 40 equals the built text: 21 + 18 + 1 characters.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CurrencyRequisites").append(')') }
}
