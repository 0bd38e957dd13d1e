/*
 * Converts DeclinedFileResponse to and from JSON with two keys. The "file" key is handled by
 * whichever adapter Moshi supplies for HiceFileResponse, so nested parse errors come from that
 * adapter. The "reason" key goes through a String adapter.
 */
package com.qualeto.android.data.network.response.chat

import com.qualeto.android.data.network.response.common.HiceFileResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeclinedFileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeclinedFileResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("file", "reason")

  /**
   * Moshi resolves this adapter once, when this adapter is constructed, and reuses it for every
   * object.
   */
  private val fileAdapter: JsonAdapter<HiceFileResponse> = moshi.adapter(HiceFileResponse::class.java,
      emptySet(), "file")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reason")

  /**
   * Both keys are optional: missing keys leave null fields, and unknown keys are skipped through
   * the -1 branch.
   */
  override fun fromJson(reader: JsonReader): DeclinedFileResponse {
    var file: HiceFileResponse? = null
    var reason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> file = fileAdapter.fromJson(reader)
        1 -> reason = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeclinedFileResponse(
        file = file,
        reason = reason
    )
  }

  /**
   * Always writes both names; a null file or reason is passed to its adapter rather than left out.
   */
  override fun toJson(writer: JsonWriter, value_: DeclinedFileResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("file")
    fileAdapter.toJson(writer, value_.file)
    writer.name("reason")
    stringAdapter.toJson(writer, value_.reason)
    writer.endObject()
  }

  /**
   * 42 = 21 prefix characters + 20 for "DeclinedFileResponse" + 1 for ")".
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DeclinedFileResponse").append(')') }
}
