/*
 * Converts an Error.DailyLimitExceeded to and from a JSON object with daily_limit,
 * remaining_daily_limit and status_code. Both limits are optional and may be null, and both go
 * through one shared Double adapter. Parsing builds the error from the two limits, then replaces
 * statusCode only if status_code was present. Writing emits all three keys in a fixed order.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_DailyLimitExceededJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

  /**
   * Indices from selectName: daily_limit 0, remaining_daily_limit 1, status_code 2.
   */
  val options: JsonReader.Options = JsonReader.Options.of("daily_limit",
      "remaining_daily_limit", "status_code")

  /**
   * This boxed Double adapter serves both limit fields, so a JSON null yields null rather than an
   * error.
   */
  val dailyLimitAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "dailyLimit")

  val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "statusCode")

  override fun fromJson(reader: JsonReader) : Any {
    var dailyLimit0: Double? = null
    var remainingDailyLimit1: Double? = null
    var statusCode2: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          // dailyLimit0
            dailyLimit0 = dailyLimitAdapter.fromJson(reader)
        1 ->
          // remainingDailyLimit1
            remainingDailyLimit1 = dailyLimitAdapter.fromJson(reader)
        2 ->
          // statusCode2
            statusCode2 =
                statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
                "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"daily_limit":500.0,"status_code":409} gives dailyLimit 500.0, remainingDailyLimit null and
    // statusCode 409.
    val result: Error = Error.DailyLimitExceeded(
        dailyLimit = dailyLimit0,
        remainingDailyLimit = remainingDailyLimit1
    )

    result.statusCode = statusCode2 ?: result.statusCode
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Any?) {
    val exceeded = value_ as Error.DailyLimitExceeded?
    if (exceeded == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("daily_limit")
    dailyLimitAdapter.toJson(writer, exceeded.dailyLimit)
    writer.name("remaining_daily_limit")
    // Null limits are written through the same delegate, so the writer's null setting decides
    // whether their names appear.
    dailyLimitAdapter.toJson(writer, exceeded.remainingDailyLimit)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, exceeded.statusCode)
    writer.endObject()
  }

  /**
   * 46 equals 21 + 24 + 1, the exact length of the text.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Error.DailyLimitExceeded").append(')')
    }
}
