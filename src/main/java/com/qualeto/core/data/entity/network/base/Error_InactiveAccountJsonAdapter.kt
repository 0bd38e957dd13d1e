/*
 * Turns Error.InactiveAccount into a one-key JSON object ("status_code") and back. While parsing,
 * unknown keys are skipped. The instance comes from the no-argument constructor, with statusCode
 * overwritten only when the input supplied it. A null value passed to toJson is refused.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class Error_InactiveAccountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.InactiveAccount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status_code")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "statusCode")

  public override fun fromJson(reader: JsonReader): Error.InactiveAccount {
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present-but-null status code is an error here, not a fallback to the default.
          statusCode = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode",
              "status_code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping keeps the reader in step for any key this type does not model.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error.InactiveAccount().apply {
      // The Elvis operator keeps the constructor-assigned status code when none was parsed.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  /**
   * Non-null only: callers needing null output must wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: Error.InactiveAccount?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * 43 is the prefix (21), "Error.InactiveAccount" (21) and one parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Error.InactiveAccount").append(')') }
}
