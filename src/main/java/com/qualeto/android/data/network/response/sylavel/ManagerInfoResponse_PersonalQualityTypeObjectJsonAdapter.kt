/*
 * Reads and writes ManagerInfoResponse.PersonalQualityTypeObject as a JSON object with a single
 * "type" key, and hands that value to an adapter that Moshi supplies for
 * PersonalQualityTypeResponse. fromJson scans the object's names, keeps the last "type" value it
 * sees and skips any other key. It builds the object only after endObject. toJson writes the same
 * key back through the same delegate.
 */
package com.qualeto.android.data.network.response.sylavel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class ManagerInfoResponse_PersonalQualityTypeObjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<ManagerInfoResponse.PersonalQualityTypeObject>() {
  /**
   * Index 0 is "type". selectName returns -1 for every other name, and the reader loop skips
   * those.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val typeAdapter: JsonAdapter<ManagerInfoResponse.PersonalQualityTypeResponse> =
      moshi.adapter(ManagerInfoResponse.PersonalQualityTypeResponse::class.java, emptySet(), "type")

  public override fun toString(): String =
      buildString(67) {
        append("GeneratedJsonAdapter(").append("ManagerInfoResponse.PersonalQualityTypeObject")
        append(')')
      }

  public override fun fromJson(reader: JsonReader): ManagerInfoResponse.PersonalQualityTypeObject {
    var type: ManagerInfoResponse.PersonalQualityTypeResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws at once instead of being treated as an absent key.
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // type is still null only if the key never appeared, so this reports a missing property rather
    // than an explicit null.
    return ManagerInfoResponse.PersonalQualityTypeObject(
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ManagerInfoResponse.PersonalQualityTypeObject?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in " +
          ".nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
