/*
 * Converts a single partner entry to and from a JSON object with the keys name, inn and kpp.
 * fromJson collects them in any order and skips unknown keys. name must be present and non-null,
 * while inn and kpp may be absent or null. toJson writes all three keys in a fixed order,
 * including null values.
 */
package com.qualeto.android.data.network.response.counterparty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED
 */
public class SearchReceiverResponse_ReceiverResponseJsonAdapter(moshi: Moshi):
    JsonAdapter<SearchReceiverResponse.ReceiverResponse>() {
  /**
   * The selectName indexes follow this order: 0 is name, 1 is inn and 2 is kpp.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "inn", "kpp")

  private val dstNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dstName")

  private val dstInnAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "dstInn")

  public override fun fromJson(reader: JsonReader): SearchReceiverResponse.ReceiverResponse {
    var dstName: String? = null
    var dstInn: String? = null
    var dstKpp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null name throws immediately, and the error names both dstName and the key
        // "name".
        0 -> dstName = dstNameAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("dstName", "name", reader)
        1 -> dstInn = dstInnAdapter.fromJson(reader)
        // kpp is read with the same nullable String adapter as inn, so a JSON null for it becomes
        // a Kotlin null.
        2 -> dstKpp = dstInnAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent name is caught only here, after the loop. An absent inn or kpp simply stays null.
    return SearchReceiverResponse.ReceiverResponse(
        dstName = dstName ?: throw Util.missingProperty("dstName", "name", reader),
        dstInn = dstInn,
        dstKpp = dstKpp
    )
  }

  public override fun toJson(writer: JsonWriter, value: SearchReceiverResponse.ReceiverResponse?) {
    // Null input throws instead of writing a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    dstNameAdapter.toJson(writer, value.dstName)
    writer.name("inn")
    dstInnAdapter.toJson(writer, value.dstInn)
    writer.name("kpp")
    // The inn adapter also writes kpp, so a null kpp comes out as a JSON null.
    dstInnAdapter.toJson(writer, value.dstKpp)
    writer.endObject()
  }

  /**
   * The capacity 61 is 21 for "GeneratedJsonAdapter(", plus 39 for the nested class name, plus 1
   * for ")".
   */
  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("SearchReceiverResponse.ReceiverResponse").append(')') }
}
