/*
 * Converts the JSON reply of a crypto sell request to and from CryptoSellResponse. fromJson
 * requires result_code and operation_id: an explicit null for either fails while reading, and an
 * absent key fails after the object closes. created_operation is optional and is read through the
 * nested CreatedOperationResponse adapter from Moshi. toJson writes the three keys in the order of
 * the options table.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class CryptoSellResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CryptoSellResponse>() {

  /**
   * selectName returns 0, 1 or 2 for these keys in this order, and the when branches depend on
   * those positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result_code",
      "created_operation", "operation_id")

  private val resultCodeAdapter: JsonAdapter<ResultCode> = moshi.adapter<ResultCode>(ResultCode::class.java,
      emptySet(), "resultCode")

  /**
   * Typed as nullable, so a null or missing created_operation becomes null. When the key is
   * present, all seven of its inner fields must still be there.
   */
  private val createdOperationAdapter: JsonAdapter<CryptoOperationResponse.CreatedOperationResponse?> =
      moshi.adapter<CryptoOperationResponse.CreatedOperationResponse?>(CryptoOperationResponse.CreatedOperationResponse::class.java,
      emptySet(), "createdOperation")

  private val operationIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "operationId")

  override fun fromJson(reader: JsonReader): CryptoSellResponse {
    var resultCode: ResultCode? = null
    var createdOperation: CryptoOperationResponse.CreatedOperationResponse? = null
    var operationId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> resultCode = resultCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
            "result_code", reader)
        // No null check is applied here, unlike the two required keys around it.
        1 -> createdOperation = createdOperationAdapter.fromJson(reader)
        2 -> operationId = operationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operationId",
            "operation_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole unknown value, so extra keys in the reply are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked here, after endObject. For example, a reply with result_code but
    // no operation_id fails with missingProperty for operationId.
    return CryptoSellResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
        createdOperation = createdOperation,
        operationId = operationId ?: throw Util.missingProperty("operationId", "operation_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CryptoSellResponse?) {
    // Null is refused; callers must wrap this adapter with nullSafe to write a possibly null
    // reply.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    resultCodeAdapter.toJson(writer, value.resultCode)
    writer.name("created_operation")
    createdOperationAdapter.toJson(writer, value.createdOperation)
    writer.name("operation_id")
    operationIdAdapter.toJson(writer, value.operationId)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the target type, with the builder sized for it.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("CryptoSellResponse").append(")")
  }
}
