/*
 * Converts CurrencyRequisites.Data to and from a flat JSON object of six snake_case string keys.
 * fromJson keeps one local per field, fills it when selectName matches the key's index, and skips
 * unknown keys. It then builds Data from whatever was found. toJson writes the six keys back in a
 * fixed order using one shared String adapter.
 */
package com.qualeto.android.data.network.response.company

import com.qualeto.android.data.network.response.company.CurrencyRequisites.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CurrencyRequisites_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Data>() {
  /**
   * Positions 0 to 5 in this list are the indexes that selectName returns and that the when
   * branches below test. Reordering these names would require renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_number",
      "additional_text", "bank_name", "default_information", "ifsc",
      "vostro_account_number")

  /**
   * One nullable String adapter is shared by all six fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  override fun fromJson(reader: JsonReader): Data {
    var accountNumber: String? = null
    var additionalText: String? = null
    var bankName: String? = null
    var defaultInformation: String? = null
    var ifsc: String? = null
    var vostroAccountNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountNumber = stringAdapter.fromJson(reader)
        1 -> additionalText = stringAdapter.fromJson(reader)
        2 -> bankName = stringAdapter.fromJson(reader)
        3 -> defaultInformation = stringAdapter.fromJson(reader)
        4 -> ifsc = stringAdapter.fromJson(reader)
        5 -> vostroAccountNumber = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is optional, so an empty object produces a Data with all six values null.
    return Data(
        accountNumber = accountNumber,
        additionalText = additionalText,
        bankName = bankName,
        defaultInformation = defaultInformation,
        ifsc = ifsc,
        vostroAccountNumber = vostroAccountNumber)
  }

  /**
   * Null values are still passed to the writer. Whether they appear in the output depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_number")
    stringAdapter.toJson(writer, value.accountNumber)
    writer.name("additional_text")
    stringAdapter.toJson(writer, value.additionalText)
    writer.name("bank_name")
    stringAdapter.toJson(writer, value.bankName)
    writer.name("default_information")
    stringAdapter.toJson(writer, value.defaultInformation)
    writer.name("ifsc")
    stringAdapter.toJson(writer, value.ifsc)
    writer.name("vostro_account_number")
    stringAdapter.toJson(writer, value.vostroAccountNumber)
    writer.endObject()
  }

  /**
   * Capacity 45 equals the built text: 21 + 23 + 1 characters.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CurrencyRequisites.Data").append(')') }
}
