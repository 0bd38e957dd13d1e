/*
 * Reads and writes SbpPayTokenStatusResponse as a JSON object with the keys result_code and
 * status. fromJson scans the keys, in any order, into nullable locals and passes the status value
 * to the adapter Moshi supplies for SbpPayStatus. It enforces that both keys are present after the
 * object ends. toJson writes both keys in a fixed order.
 */
package com.qualeto.android.data.network.response.sbp.pay

import com.qualeto.android.domain.entity.sbp.pay.SbpPayStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SbpPayTokenStatusResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SbpPayTokenStatusResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result_code", "status")

  private val resultCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  /**
   * How the JSON value maps to SbpPayStatus depends on the adapter that this Moshi instance
   * provides for that type.
   */
  private val sbpPayStatusAdapter: JsonAdapter<SbpPayStatus> =
      moshi.adapter(SbpPayStatus::class.java, emptySet(), "sbpPayStatus")

  public override fun fromJson(reader: JsonReader): SbpPayTokenStatusResponse {
    var resultCode: String? = null
    var sbpPayStatus: SbpPayStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for either key throws at once, naming both the Kotlin property and
          // the JSON key.
          resultCode = resultCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
              "result_code", reader)
        }
        1 -> {
          sbpPayStatus = sbpPayStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sbpPayStatus",
              "status", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared are reported here. For example, an object holding only result_code
    // fails on sbpPayStatus.
    return SbpPayTokenStatusResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code",
            reader),
        sbpPayStatus = sbpPayStatus ?: throw Util.missingProperty("sbpPayStatus", "status",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: SbpPayTokenStatusResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    resultCodeAdapter.toJson(writer, value.resultCode)
    writer.name("status")
    sbpPayStatusAdapter.toJson(writer, value.sbpPayStatus)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SbpPayTokenStatusResponse").append(')') }
}
