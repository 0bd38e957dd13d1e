/*
 * Reads and writes the CryptoOperationResponse JSON object by hand. fromJson scans the top-level
 * names, hands the "operations" value to a Moshi list adapter, skips anything else and requires
 * that key. toJson writes the list back under the same name.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CryptoOperationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CryptoOperationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("operations")

  private val operationsAdapter: JsonAdapter<List<CryptoOperationResponse.OperationsResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CryptoOperationResponse.OperationsResponse::class.java), emptySet(), "operations")

  override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(CryptoOperationResponse)") }

  override fun fromJson(reader: JsonReader): CryptoOperationResponse {
    var operations: List<CryptoOperationResponse.OperationsResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "operations" and -1 for any other name. A repeated key overwrites
      // the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        // An explicit null value fails at once. A missing key is caught after the loop.
        0 -> operations = operationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operations",
            "operations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A value still null here means the key never appeared, so construction fails with a
    // missing-property error.
    return CryptoOperationResponse(
        operations = operations ?: throw Util.missingProperty("operations", "operations", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CryptoOperationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("operations")
    operationsAdapter.toJson(writer, value_.operations)
    writer.endObject()
  }
}
