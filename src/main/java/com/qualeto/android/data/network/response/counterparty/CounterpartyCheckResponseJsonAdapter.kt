/*
 * Reads and writes CounterpartyCheckResponse as a JSON object with the keys result_code and
 * should_worry. fromJson collects values in any order into local nullables, skips unknown keys and
 * constructs the response only after the object ends. So result_code is mandatory, while
 * should_worry may stay null. toJson emits both keys in a fixed order.
 */
package com.qualeto.android.data.network.response.counterparty

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED
 */
public class CounterpartyCheckResponseJsonAdapter(moshi: Moshi):
    JsonAdapter<CounterpartyCheckResponse>() {
  /**
   * The indexes returned by selectName follow this order: 0 is result_code and 1 is should_worry.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result_code", "should_worry")

  private val resultCodeAdapter: JsonAdapter<ResultCode> = moshi.adapter(ResultCode::class.java,
      emptySet(), "resultCode")

  private val shouldWorryAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "shouldWorry")

  public override fun fromJson(reader: JsonReader): CounterpartyCheckResponse {
    var resultCode: ResultCode? = null
    var shouldWorry: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for result_code fails right away, and the error names both the
        // Kotlin property and the JSON key.
        0 -> resultCode = resultCodeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resultCode", "result_code", reader)
        1 -> shouldWorry = shouldWorryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent result_code is caught only here, after the loop, with a missing-property error.
    // This keeps it distinct from the explicit-null error above.
    return CounterpartyCheckResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
        shouldWorry = shouldWorry
    )
  }

  public override fun toJson(writer: JsonWriter, value: CounterpartyCheckResponse?) {
    if (value == null) {
      // Null input throws instead of producing a JSON null, so callers need nullSafe() for
      // nullable values.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    resultCodeAdapter.toJson(writer, value.resultCode)
    writer.name("should_worry")
    shouldWorryAdapter.toJson(writer, value.shouldWorry)
    writer.endObject()
  }

  /**
   * The capacity 47 is 21 for "GeneratedJsonAdapter(", plus 25 for the class name, plus 1 for ")".
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CounterpartyCheckResponse").append(')') }
}
