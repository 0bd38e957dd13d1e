/*
 * Converts the nested `source_account_data` object to
 * `ValidationResponse.DataResponse.SourceAccountData` and back with Moshi. All four fields (`inn`,
 * `kpp`, `name`, `tax_status`) are mandatory strings and share one string adapter. The parent
 * adapter's `sourceAccountDataAdapter` reaches this class through Moshi.
 */
package com.qualeto.android.data.network.response.payment.budget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ValidationResponse_DataResponse_SourceAccountDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValidationResponse.DataResponse.SourceAccountData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("inn", "kpp", "name",
      "tax_status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "inn")

  override fun fromJson(reader: JsonReader): ValidationResponse.DataResponse.SourceAccountData {
    reader.beginObject()
    var inn: String? = null
    var kpp: String? = null
    var name: String? = null
    var taxStatus: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each field is checked twice: a JSON null throws `unexpectedNull` here, and an absent key
        // throws `missingProperty` when the object is built.
        0 -> inn = stringAdapter.fromJson(reader)
            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("inn", "inn", reader)
        1 -> kpp = stringAdapter.fromJson(reader)
            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("kpp", "kpp", reader)
        2 -> name = stringAdapter.fromJson(reader)
            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("name", "name", reader)
        3 -> taxStatus = stringAdapter.fromJson(reader)
            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("taxStatus", "tax_status",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Of the fields that are absent, only the first one in argument order is reported. With only
    // `inn` present, the error names `kpp`.
    return ValidationResponse.DataResponse.SourceAccountData(
        inn = inn ?: throw com.squareup.moshi.internal.Util.missingProperty("inn", "inn", reader),
        kpp = kpp ?: throw com.squareup.moshi.internal.Util.missingProperty("kpp", "kpp", reader),
        name = name ?: throw com.squareup.moshi.internal.Util.missingProperty("name", "name", reader),
        taxStatus = taxStatus ?: throw com.squareup.moshi.internal.Util.missingProperty("taxStatus",
            "tax_status", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: ValidationResponse.DataResponse.SourceAccountData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("inn")
    stringAdapter.toJson(writer, value_.inn)
    writer.name("kpp")
    stringAdapter.toJson(writer, value_.kpp)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("tax_status")
    stringAdapter.toJson(writer, value_.taxStatus)
    writer.endObject()
  }

  /**
   * The capacity of 71 equals 21 prefix characters, plus 49 for the type name, plus 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("ValidationResponse.DataResponse.SourceAccountData")
      append(')') }
}
