package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import mm.JsonWriter
import mm.q_2
import om.b_2

class CryptoOperationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CryptoOperationResponse>() {
  /**
   * This single name is option index 0 in fromJson. Any other key reads as -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("operations")

  private val operationsAdapter: JsonAdapter<List<CryptoOperationResponse.OperationsResponse>> =
      moshi.adapter(q_2.d(CryptoOperationResponse.OperationsResponse::class.java), emptySet(), "operations")

  override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(CryptoOperationResponse)") }

  override fun fromJson(reader: JsonReader): CryptoOperationResponse {
    var operations: List<CryptoOperationResponse.OperationsResponse>? = null
    reader.t0()
    while (reader.hasNext()) {
      when (reader.v(options)) {
        // A JSON null throws here at once. A missing key throws only after the object ends, so
        // operations is never null in the result.
        0 -> operations = operationsAdapter.fromJson(reader) ?: throw b_2.l("operations",
            "operations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.C()
          reader.G()
        }
      }
    }
    reader.i1()
    return CryptoOperationResponse(
        operations = operations ?: throw b_2.f("operations", "operations", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CryptoOperationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.u("operations")
    operationsAdapter.toJson(writer, value_.operations)
    writer.m()
  }
}
