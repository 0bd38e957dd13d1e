/*
 * Converts Error.AlreadyBound to and from a JSON object with the keys qr and status_code. The qr
 * value is delegated to the Moshi adapter for Qr and may be missing or JSON null. status_code is
 * read as a non-null Int. fromJson passes qr to the constructor and then applies status_code on
 * top of the default.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.android.data.network.response.sbp.c2b.Qr
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.unexpectedNull

public class Error_AlreadyBoundJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.AlreadyBound>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "qr",
      "status_code",
  )

  /**
   * This adapter is typed as nullable, so a JSON null for qr becomes a null Qr instead of an
   * error.
   */
  private val qrAdapter: JsonAdapter<Qr?> = moshi.adapter(Qr::class.java, emptySet(), "qr")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "statusCode")

  public override fun fromJson(reader: JsonReader): Error.AlreadyBound {
    var qr: Qr? = null
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> qr = qrAdapter.fromJson(reader)
        // Unlike qr, a null status_code is rejected with unexpectedNull.
        1 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw
            unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With {"status_code":409} as input, qr is null and statusCode becomes 409.
    return Error.AlreadyBound(qr).also {
      it.statusCode = statusCode ?: it.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: Error.AlreadyBound?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("qr")
    // If qr is null, the default writer omits the qr key and writes only status_code.
    qrAdapter.toJson(writer, value.qr)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  public override fun toString(): kotlin.String = "GeneratedJsonAdapter(Error.AlreadyBound)"
}
