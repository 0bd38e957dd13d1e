/*
 * Converts Error.NoPermission to and from JSON with an optional partner_link string and a
 * status_code. fromJson reads the keys in any order and skips others. It builds the error from
 * partnerLink and then sets statusCode only if that key was read. toJson writes partner_link first
 * and then status_code.
 */
package com.qualeto.core.data.entity.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [Error.NoPermission]. */
class Error_NoPermissionJsonAdapter(moshi: Moshi) : JsonAdapter<Error.NoPermission>() {
  val options: JsonReader.Options = JsonReader.Options.of("partner_link", "status_code")

  /**
   * Nullable, so a JSON null or a missing partner_link both leave partnerLink null.
   */
  val partnerLinkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "partnerLink")

  val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "statusCode")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Error.NoPermission {
    var partnerLink: String? = null
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch 0 is partner_link and branch 1 is status_code, following the order of options.
      when (reader.selectName(options)) {
        0 -> partnerLink = partnerLinkAdapter.fromJson(reader)
        // Unlike partner_link, status_code must not be null, although it may be absent.
        1 -> statusCode = statusCodeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("statusCode", "status_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error.NoPermission(
        partnerLink = partnerLink
    ).apply {
      // A missing status_code keeps the value the new Error.NoPermission already holds.
      this.statusCode = statusCode ?: this.statusCode
    }
  }

  override fun toJson(writer: JsonWriter, value: Error.NoPermission?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("partner_link")
    partnerLinkAdapter.toJson(writer, value.partnerLink)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.endObject()
  }

  /**
   * The capacity of 40 is 21 prefix characters plus 18 for Error.NoPermission plus 1.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Error.NoPermission").append(')') }
}
