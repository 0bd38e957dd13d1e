/*
 * Maps Error.CodeExpired to and from a JSON object with description and status_code. description
 * is optional and may be null. statusCode keeps the constructor's default unless status_code
 * appears, and unrecognized keys are consumed without effect. toJson writes description first,
 * then status_code.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_CodeExpiredJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

  /**
   * Index 0 is description and index 1 is status_code, matching the when branches below.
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
    val result: Error = Error.CodeExpired(
        description = description0
    )

    result.statusCode = statusCode1 ?: result.statusCode
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Any?) {
    val expired = value_ as Error.CodeExpired?
    if (expired == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    // A null description is still passed to the delegate; whether the name is kept with null or
    // dropped follows the writer's null-serialization setting.
    descriptionAdapter.toJson(writer, expired.description)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, expired.statusCode)
    writer.endObject()
  }

  /**
   * 39 is 21 characters of prefix plus 17 of type name plus the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Error.CodeExpired").append(')')
    }
}
