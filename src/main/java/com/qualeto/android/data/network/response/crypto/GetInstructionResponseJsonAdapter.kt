/*
 * Reads and writes GetInstructionResponse, whose JSON object has one required key, "operation".
 * fromJson skips every other key and passes the operation value to an adapter for
 * InstructionInfoResponse obtained from Moshi. A null operation fails at once. A missing operation
 * fails after the object is closed. toJson writes the single key back.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.crypto.GetInstructionResponse.InstructionInfoResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class GetInstructionResponseJsonAdapter(moshi: Moshi): JsonAdapter<GetInstructionResponse>() {
  /**
   * Only "operation" is recognised, at index 0, and every other name yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("operation")

  private val operationAdapter: JsonAdapter<InstructionInfoResponse> =
      moshi.adapter(InstructionInfoResponse::class.java, emptySet(), "operation")

  override fun fromJson(reader: JsonReader): GetInstructionResponse {
    reader.beginObject()
    var operation: InstructionInfoResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "operation" key keeps the last value read.
        0 -> operation = operationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("operation", "operation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetInstructionResponse(
        operation = operation ?: throw Util.missingProperty("operation",
            "operation", reader))
  }

  /**
   * Writing a null value throws, and callers must wrap this adapter with nullSafe() to allow null.
   */
  override fun toJson(writer: JsonWriter, value_: GetInstructionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("operation")
    operationAdapter.toJson(writer, value_.operation)
    writer.endObject()
  }

  /**
   * The capacity of 44 is 21 for "GeneratedJsonAdapter(" plus 22 for "GetInstructionResponse" plus
   * 1 for ")".
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GetInstructionResponse").append(')')
  }
}
