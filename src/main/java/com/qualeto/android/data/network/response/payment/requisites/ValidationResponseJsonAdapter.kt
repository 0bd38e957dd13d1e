/*
 * Reads and writes ValidationResponse by hand with Moshi. The constructor builds one child adapter
 * per field and a name table. fromJson gathers fields in a single pass and rejects a null or
 * absent result_code or data. toJson always emits the three names in the same order.
 */
package com.qualeto.android.data.network.response.payment.requisites

import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class ValidationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidationResponse>() {
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,emptySet(), "resultCode")
  private val nullableDataResponseAdapter: JsonAdapter<ValidationResponse.DataResponse?> = moshi.adapter(ValidationResponse.DataResponse::class.java,emptySet(), "data")
  private val nullableListOfItemAdapter: JsonAdapter<List<Error.ValidationError.Item>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Error.ValidationError.Item::class.java),emptySet(), "errors")
  /**
   * The position of each name is the index that selectName returns, so 0 is result_code, 1 is data
   * and 2 is errors.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result_code","data", "errors")

  override fun fromJson(reader: JsonReader): ValidationResponse {
    var resultCode: String? = null
    var data: ValidationResponse.DataResponse? = null
    var errors: List<Error.ValidationError.Item>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          resultCode = nullableStringAdapter.fromJson(reader)
          if (resultCode == null) throw Util.unexpectedNull("resultCode", "result_code", reader)
        }
        1 -> {
          data = nullableDataResponseAdapter.fromJson(reader)
          // The error names the property "data_" while the JSON key is "data". The same pair is
          // used for the missing-key check below.
          if (data == null) throw Util.unexpectedNull("data_", "data", reader)
        }
        2 -> {
          // errors may be null or absent. A repeated key keeps only its last value.
          errors = nullableListOfItemAdapter.fromJson(reader)
        }

        -1 -> { // Unknown name, skip it.
          // Both the name and its value must be skipped to keep the reader aligned on the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after endObject, so a required key that never appeared is reported only
    // after the whole object has been read.
    if (resultCode == null) throw Util.missingProperty("resultCode", "result_code", reader)
    if (data == null) throw Util.missingProperty("data_", "data", reader)

    return ValidationResponse(
        resultCode = resultCode, data = data,
        errors = errors
    )
  }

  override fun toJson(writer: JsonWriter, value: ValidationResponse?) {
    // Writing a null top-level value requires a nullSafe wrapper.
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("result_code")
    nullableStringAdapter.toJson(writer, value.resultCode)
    writer.name("data")
    nullableDataResponseAdapter.toJson(writer, value.data)
    writer.name("errors")
    nullableListOfItemAdapter.toJson(writer, value.errors)
    writer.endObject()
  }

  /**
   * The capacity is exact: 21 characters for "GeneratedJsonAdapter(", 18 for "ValidationResponse"
   * and 1 for ")", giving 40.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("ValidationResponse").append(')')
  }
}
