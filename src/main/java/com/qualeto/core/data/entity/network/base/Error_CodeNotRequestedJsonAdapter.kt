/*
 * Converts an Error.CodeNotRequested to and from a JSON object holding an optional description and
 * a status_code. Parsing fills locals while walking the object, then constructs the error with the
 * description and applies the status code afterwards. A missing status_code keeps the default, but
 * a JSON null for it throws. toJson emits the two keys in a fixed order.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_CodeNotRequestedJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {

  /**
   * selectName matches names against this list, so description is 0 and status_code is 1.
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
    val result: Error = Error.CodeNotRequested(
        description = description0
    )

    // For input {"description":"x"} the result keeps its default statusCode, while
    // {"status_code":400} sets 400 and leaves description null.
    result.statusCode = statusCode1 ?: result.statusCode
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Any?) {
    val requested = value_ as Error.CodeNotRequested?
    if (requested == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    descriptionAdapter.toJson(writer, requested.description)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, requested.statusCode)
    writer.endObject()
  }

  /**
   * 21 + 22 + 1 gives the exact capacity of 44.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Error.CodeNotRequested").append(')')
    }
}
