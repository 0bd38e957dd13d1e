/*
 * Decodes and encodes LastReceiversResponse, where result_code is required and receivers is an
 * optional list. fromJson reads keys in any order into local variables and hands each list element
 * to the adapter Moshi resolves for ReceiverResponse. It checks result_code only once the object
 * is closed. toJson writes both keys in a fixed order.
 */
package com.qualeto.android.data.network.response.card.a2c

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class LastReceiversResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LastReceiversResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result_code", "receivers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  /**
   * Types.newParameterizedType builds the List<ReceiverResponse> type, so Moshi returns a list
   * adapter that decodes each element with the ReceiverResponse adapter.
   */
  private val receiversAdapter: JsonAdapter<List<LastReceiversResponse.ReceiverResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LastReceiversResponse.ReceiverResponse::class.java),
      emptySet(), "receivers")

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): LastReceiversResponse {
    reader.beginObject()
    var resultCode: String? = null
    var receivers: List<LastReceiversResponse.ReceiverResponse>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit "result_code": null fails here at once. A missing key is reported by
        // missingProperty only after endObject, so {"receivers":[]} is read in full and then
        // throws for resultCode.
        0 -> {
          resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
              "result_code", reader)
        }
        // A JSON null or absent receivers leaves the list null, which transform later turns into
        // an empty list.
        1 -> receivers = receiversAdapter.fromJson(reader) 
      }
    }
    reader.endObject()
    return LastReceiversResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
        receivers = receivers
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LastReceiversResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    stringAdapter.toJson(writer, value_.resultCode)
    writer.name("receivers")
    receiversAdapter.toJson(writer, value_.receivers)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LastReceiversResponse").append(')') }
}
