/*
 * Reads and writes the JSON wrapper that may carry an existing operation under operation and a new
 * one under created_operation. It hands each value to the adapter Moshi supplies for that nested
 * type, so all field rules come from those adapters. Neither key is required here, and absent keys
 * simply leave null.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class CryptoOperationResponse_OperationsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CryptoOperationResponse.OperationsResponse>() {

  /**
   * Index 0 maps to operation and index 1 to created_operation, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("operation", "created_operation")

  private val operationAdapter: JsonAdapter<CryptoOperationResponse.OperationResponse> =
      moshi.adapter<CryptoOperationResponse.OperationResponse>(CryptoOperationResponse.OperationResponse::class.java,
      emptySet(), "operation")

  private val createdOperationAdapter: JsonAdapter<CryptoOperationResponse.CreatedOperationResponse?> =
      moshi.adapter<CryptoOperationResponse.CreatedOperationResponse?>(CryptoOperationResponse.CreatedOperationResponse::class.java,
      emptySet(), "createdOperation")

  override fun fromJson(reader: JsonReader): CryptoOperationResponse.OperationsResponse {
    var operation: CryptoOperationResponse.OperationResponse? = null
    var createdOperation: CryptoOperationResponse.CreatedOperationResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The nested adapter's result is stored with no null check, so an explicit null here is
        // kept as null.
        0 -> operation = operationAdapter.fromJson(reader)
        1 -> createdOperation = createdOperationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole unknown value, nested content included, so the scan
          // continues at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nothing is validated after reading. An empty object {} yields OperationsResponse with both
    // fields null.
    return CryptoOperationResponse.OperationsResponse(
        operation = operation,
        createdOperation = createdOperation
    )
  }

  override fun toJson(writer: JsonWriter,
      value: CryptoOperationResponse.OperationsResponse?) {
    // A null wrapper is refused; use nullSafe on this adapter when the whole value may be null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("operation")
    operationAdapter.toJson(writer, value.operation)
    writer.name("created_operation")
    createdOperationAdapter.toJson(writer, value.createdOperation)
    writer.endObject()
  }

  override fun toString(): String = buildString(64) {
    append("GeneratedJsonAdapter(").append("CryptoOperationResponse.OperationsResponse").append(")")
  }
}
