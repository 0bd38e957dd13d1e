/*
 * Converts a single Bank entry to and from a JSON object with the keys active, icon, id and name.
 * fromJson starts every field as null and fills those whose keys appear. It skips any other key
 * along with its value, then builds the Bank. toJson writes the four keys in a fixed order.
 */
package com.qualeto.android.data.network.response.sbp.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class EvmeBexBankListResponse_BankJsonAdapter(moshi: Moshi) : JsonAdapter<EvmeBexBankListResponse.Bank>() {
  /**
   * Positions 0 to 3 must match the branches in fromJson, so reordering these names without also
   * reordering the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("active", "icon", "id", "name")

  /**
   * Asks for the boxed Boolean type so that a JSON null reads as null instead of failing the way a
   * primitive read would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")

  /**
   * One string adapter serves icon, id and name because all three share the same type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "icon")

  override fun fromJson(reader: JsonReader): EvmeBexBankListResponse.Bank {
    var active: Boolean? = null
    var icon: String? = null
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> active = nullableBooleanAdapter.fromJson(reader)
        1 -> icon = nullableStringAdapter.fromJson(reader)
        2 -> id = nullableStringAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EvmeBexBankListResponse.Bank(
        active = active,
        icon = icon,
        id = id,
        name = name)
  }

  override fun toJson(writer: JsonWriter, value: EvmeBexBankListResponse.Bank?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("active")
    nullableBooleanAdapter.toJson(writer, value.active)

    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("EvmeBexBankListResponse.Bank").append(')')
       }
}
