/*
 * Reads and writes one personal quality JSON object for Moshi: a name, a type and three icon
 * strings. One String adapter serves all four string fields, and the type goes through the
 * PersonalQualityTypeResponse enum adapter. fromJson collects the five keys in any order, skips
 * unknown keys and requires every field. It throws on a JSON null while reading and on an absent
 * key after the object ends. toJson writes the keys in a fixed order.
 */
package com.qualeto.android.data.network.response.sylavel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class ManagerInfoResponse_PersonalQualityObjectJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ManagerInfoResponse.PersonalQualityObject?>() {
  /**
   * The indices 0 to 4 match the branches in fromJson. Reordering these names without the branches
   * would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "type",
      "icon_unselected", "icon_selected", "icon_animation")

  /**
   * The last argument only labels the field in Moshi's messages, and this same instance also reads
   * and writes the three icon fields.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val typeAdapter: JsonAdapter<ManagerInfoResponse.PersonalQualityTypeResponse> =
      moshi.adapter(ManagerInfoResponse.PersonalQualityTypeResponse::class.java, emptySet(), "type")

  public override fun toString(): String =
      "GeneratedJsonAdapter(ManagerInfoResponse.PersonalQualityObject)"

  public override fun fromJson(reader: JsonReader): ManagerInfoResponse.PersonalQualityObject {
    var name: String? = null
    var type: ManagerInfoResponse.PersonalQualityTypeResponse? = null
    var iconUnselected: String? = null
    var iconSelected: String? = null
    var iconAnimation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        // type accepts only the strings declared on PersonalQualityTypeResponse constants, such as
        // "literacy".
        1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> iconUnselected = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUnselected",
            "icon_unselected", reader)
        3 -> iconSelected = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconSelected",
            "icon_selected", reader)
        4 -> iconAnimation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconAnimation",
            "icon_animation", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"x","type":"politeness","icon_selected":"a","icon_animation":"b"}
    // passes the name and type checks, then throws missingProperty for icon_unselected.
    return ManagerInfoResponse.PersonalQualityObject(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        iconUnselected = iconUnselected ?: throw Util.missingProperty("iconUnselected", "icon_unselected", reader),
        iconSelected = iconSelected ?: throw Util.missingProperty("iconSelected", "icon_selected", reader),
        iconAnimation = iconAnimation ?: throw Util.missingProperty("iconAnimation", "icon_animation", reader)
    )
  }

  /**
   * Every property is non-null, so the shared string adapter never receives null when writing.
   */
  public override fun toJson(writer: JsonWriter,
      value_: ManagerInfoResponse.PersonalQualityObject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("icon_unselected")
    stringAdapter.toJson(writer, value_.iconUnselected)
    writer.name("icon_selected")
    stringAdapter.toJson(writer, value_.iconSelected)
    writer.name("icon_animation")
    stringAdapter.toJson(writer, value_.iconAnimation)
    writer.endObject()
  }
}
