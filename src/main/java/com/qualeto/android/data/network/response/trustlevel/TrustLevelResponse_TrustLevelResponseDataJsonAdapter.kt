/*
 * Reads and writes the JSON object behind TrustLevelResponseData with Moshi. The constructor
 * builds one delegate adapter per property from the given Moshi instance. fromJson walks the
 * object's keys, matches each one against the options table by index and hands its value to the
 * matching delegate. It builds the data object only after the closing brace has been consumed. All
 * three properties are required: an explicit JSON null fails at its key, and a missing key fails
 * after the loop. toJson writes the three keys back in a fixed order through the same delegates.
 */
package com.qualeto.android.data.network.response.trustlevel

import com.qualeto.android.data.network.response.trustlevel.TrustLevelResponse.Description
import com.qualeto.android.data.network.response.trustlevel.TrustLevelResponse.TrustLevelMain
import com.qualeto.android.data.network.response.trustlevel.TrustLevelResponse.TrustLevelResponseData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TrustLevelResponse_TrustLevelResponseDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TrustLevelResponseData>() {
  /**
   * selectName returns the index in this table: 0 is main, 1 is main_description and 2 is
   * description. Reordering the table means renumbering the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("main", "main_description",
      "description")

  private val mainAdapter: JsonAdapter<TrustLevelMain> =
      moshi.adapter<TrustLevelMain>(TrustLevelMain::class.java, emptySet(), "main")

  private val mainDescriptionAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "mainDescription")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi resolves an adapter for
   * Description items rather than for a raw List.
   */
  private val descriptionAdapter: JsonAdapter<List<Description>> =
      moshi.adapter<List<Description>>(Types.newParameterizedType(List::class.java, Description::class.java), emptySet(),
      "description")

  override fun fromJson(reader: JsonReader): TrustLevelResponseData {
    // The locals start as null, so a null after the loop means the key never appeared in the
    // object.
    var main: TrustLevelMain? = null
    var mainDescription: String? = null
    var description: List<Description>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If a key appears twice, the later value wins, because each branch simply overwrites
          // its local.
          main = mainAdapter.fromJson(reader) ?: throw Util.unexpectedNull("main", "main", reader)
        }
        1 -> {
          mainDescription = mainDescriptionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("mainDescription", "main_description", reader)
        }
        2 -> {
          description = descriptionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("description", "description", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This covers keys that never appeared. For example, {"main":{...},"description":[]} throws
    // here for main_description.
    return TrustLevelResponseData(
        main = main ?: throw Util.missingProperty("main", "main", reader),
        mainDescription = mainDescription ?: throw Util.missingProperty("mainDescription",
            "main_description", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TrustLevelResponseData?) {
    if (value_ == null) {
      // A null root value is rejected outright. Callers that need null must wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("main")
    mainAdapter.toJson(writer, value_.main)
    writer.name("main_description")
    mainDescriptionAdapter.toJson(writer, value_.mainDescription)
    writer.name("description")
    descriptionAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  /**
   * The value 63 is only an initial capacity hint for the builder.
   */
  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("TrustLevelResponse.TrustLevelResponseData")
      append(')') }
}
