/*
 * Converts Error.AddressUnavailable to and from a JSON object with the keys allowed_type and
 * status_code. The MeetingType value is delegated to whatever adapter the given Moshi instance
 * supplies for that type, and status_code goes through a non-null Int adapter. In fromJson,
 * allowed_type is the only required key. status_code is optional and is applied to the instance
 * after it is built.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.android.data.network.response.event.opening.MeetingType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class Error_AddressUnavailableJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error.AddressUnavailable>() {
  /**
   * Index 0 maps to allowed_type and index 1 maps to status_code; the when in fromJson relies on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "allowed_type",
      "status_code",
  )

  private val allowedTypeAdapter: JsonAdapter<MeetingType> =
      moshi.adapter(MeetingType::class.java, emptySet(), "allowedType")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "statusCode")

  public override fun fromJson(reader: JsonReader): Error.AddressUnavailable {
    var allowedType: MeetingType? = null
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for allowed_type fails here with unexpectedNull, before the object
        // is finished.
        0 -> allowedType = allowedTypeAdapter.fromJson(reader) ?: throw
            unexpectedNull("allowedType", "allowed_type", reader)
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
    // If allowed_type never appeared, missingProperty throws, so an object such as
    // {"status_code":400} cannot be parsed.
    return Error.AddressUnavailable(
        allowedType = allowedType ?: throw missingProperty("allowedType", "allowed_type", reader),
    ).also {
      // A missing status_code keeps the constructor's default statusCode rather than setting it to
      // null.
      it.statusCode = statusCode ?: it.statusCode
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: Error.AddressUnavailable?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allowed_type")
    // allowedType is written first and status_code last, which is the same order as in options.
    allowedTypeAdapter.toJson(writer, value.allowedType)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  public override fun toString(): kotlin.String =
      "GeneratedJsonAdapter(Error.AddressUnavailable)"
}
