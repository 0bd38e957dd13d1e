/*
 * Reads and writes SearchReceiverResponse as a JSON object with the keys result_code and partners.
 * fromJson gathers the keys in any order and skips unknown ones. Both keys are required: a JSON
 * null throws as it is read, and an absent key throws once the object ends. The partners array is
 * handed to a list adapter, which parses each element.
 */
package com.qualeto.android.data.network.response.counterparty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * GENERATED
 */
public class SearchReceiverResponseJsonAdapter(moshi: Moshi):
    JsonAdapter<SearchReceiverResponse>() {
  /**
   * The order here fixes the selectName indexes: 0 is result_code and 1 is partners.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result_code", "partners")

  private val resultCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "resultCode")

  /**
   * The list adapter is requested for the parameterized type List<ReceiverResponse>, so Moshi
   * converts each array element with its adapter for ReceiverResponse.
   */
  private val receiversAdapter: JsonAdapter<List<SearchReceiverResponse.ReceiverResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SearchReceiverResponse.ReceiverResponse::class.java), emptySet(), "receivers")

  public override fun fromJson(reader: JsonReader): SearchReceiverResponse {
    var resultCode: String? = null
    var receivers: List<SearchReceiverResponse.ReceiverResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> resultCode = resultCodeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resultCode", "result_code", reader)
        // An empty partners array is accepted as an empty list. Only null fails here.
        1 -> receivers = receiversAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("receivers", "partners", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point without a value means the key never appeared, so missingProperty is
    // thrown rather than unexpectedNull.
    return SearchReceiverResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
        receivers = receivers ?: throw Util.missingProperty("receivers", "partners", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SearchReceiverResponse?) {
    // Null input throws, and nullSafe() is required for nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    resultCodeAdapter.toJson(writer, value.resultCode)
    writer.name("partners")
    receiversAdapter.toJson(writer, value.receivers)
    writer.endObject()
  }

  /**
   * The capacity 44 is 21 for "GeneratedJsonAdapter(", plus 22 for "SearchReceiverResponse", plus
   * 1 for ")".
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SearchReceiverResponse").append(')') }
}
