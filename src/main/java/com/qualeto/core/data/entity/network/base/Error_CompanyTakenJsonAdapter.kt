/*
 * Converts an Error.CompanyTaken to and from a JSON object with description and status_code.
 * Values are collected while the object is walked once. The error is constructed from description,
 * and statusCode is then replaced only if status_code was read. Unrecognized keys are consumed and
 * ignored, and toJson writes description before status_code.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_CompanyTakenJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

  /**
   * The list order fixes the selectName indices: description 0, status_code 1.
   */
  val options: JsonReader.Options = JsonReader.Options.of("description", "status_code")

  val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "statusCode")

  override fun fromJson(reader: JsonReader) : Any {
    var description0: String? = null
    var statusCode1: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          // description0
            description0 = descriptionAdapter.fromJson(reader)
        1 ->
          // statusCode1
            statusCode1 =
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
    val result: Error = Error.CompanyTaken(
        description = description0
    )

    // {"description":"d","status_code":409} yields description "d" and statusCode 409; omitting
    // status_code keeps the default.
    result.statusCode = statusCode1 ?: result.statusCode
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Any?) {
    val taken = value_ as Error.CompanyTaken?
    if (taken == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    // How a null description is written depends on the writer's null-serialization setting.
    descriptionAdapter.toJson(writer, taken.description)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, taken.statusCode)
    writer.endObject()
  }

  /**
   * 40 is exact: 21 + 18 + 1.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Error.CompanyTaken").append(')')
    }
}
