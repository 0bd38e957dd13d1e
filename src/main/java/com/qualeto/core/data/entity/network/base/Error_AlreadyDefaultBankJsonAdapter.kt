/*
 * Converts Error.AlreadyDefaultBank to and from a JSON object that carries only status_code. Other
 * keys are skipped while reading. The error is created without arguments, and its statusCode is
 * replaced only by a value that was present. Writing produces a one-key object.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.unexpectedNull

public class Error_AlreadyDefaultBankJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.AlreadyDefaultBank>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "status_code",
  )

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "statusCode")

  public override fun fromJson(reader: JsonReader): Error.AlreadyDefaultBank {
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Any JSON value other than a number fails in the Int adapter, and JSON null fails with
        // unexpectedNull.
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
    // When status_code is missing, the default statusCode from the class survives.
    return Error.AlreadyDefaultBank().also {
      it.statusCode = statusCode ?: it.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: Error.AlreadyDefaultBank?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    // statusCode is an Int, so the key is always written, even when it still holds the default.
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  public override fun toString(): kotlin.String =
      "GeneratedJsonAdapter(Error.AlreadyDefaultBank)"
}
