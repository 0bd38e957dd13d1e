/*
 * Converts Error.AlreadyExists to and from a JSON object holding just status_code. Reading ignores
 * unknown keys. The instance is created with no arguments, then receives the status code that was
 * read, if any. Writing rejects null values and emits one key.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.unexpectedNull

public class Error_AlreadyExistsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.AlreadyExists>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "status_code",
  )

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "statusCode")

  public override fun fromJson(reader: JsonReader): Error.AlreadyExists {
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the value is JSON null, unexpectedNull throws, giving the property name statusCode
        // and the JSON key status_code.
        0 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw
            unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error.AlreadyExists().also {
      // If no status_code was read, the elvis returns the current value, so the default assigned
      // by the class stays in place.
      it.statusCode = statusCode ?: it.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: Error.AlreadyExists?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    // The value is written through the same Int adapter used for reading, so output is a plain
    // JSON number.
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  public override fun toString(): kotlin.String =
      "GeneratedJsonAdapter(Error.AlreadyExists)"
}
