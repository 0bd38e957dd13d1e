/*
 * Converts one currency entry between JSON and CryptoCurrencyResponse. code and name must be
 * present non-null strings, while icon and text may be null or absent. Two adapters from the Moshi
 * instance serve all four fields, one for the required strings and one for the optional ones.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class CryptoCurrenciesResponse_CryptoCurrencyResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CryptoCurrenciesResponse.CryptoCurrencyResponse>() {
  private val options: Options = Options.of("code", "icon", "name", "text")

  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Also used for text; its result is stored without a null check.
   */
  private val iconAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  public override fun fromJson(reader: JsonReader): CryptoCurrenciesResponse.CryptoCurrencyResponse {
    var code: String? = null
    var icon: String? = null
    var name: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // codeAdapter reads name too, and a JSON null for either required key throws immediately.
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        // A JSON null leaves icon null, the same as omitting the key.
        1 -> icon = iconAdapter.fromJson(reader)
        2 -> name = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        3 -> text = iconAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only code and name can be missing here; for example, {"code":"x"} fails naming name, while
    // {"code":"x","name":"y"} yields icon and text as null.
    return CryptoCurrenciesResponse.CryptoCurrencyResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        icon = icon,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        text = text
    )
  }

  /**
   * All four keys are written even when icon or text is null, and a null value throws.
   */
  public override fun toJson(writer: JsonWriter, value: CryptoCurrenciesResponse.CryptoCurrencyResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value.code)
    writer.name("icon")
    iconAdapter.toJson(writer, value.icon)
    writer.name("name")
    codeAdapter.toJson(writer, value.name)
    writer.name("text")
    iconAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  public override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("CryptoCurrenciesResponse.CryptoCurrencyResponse").append(')') }
}
