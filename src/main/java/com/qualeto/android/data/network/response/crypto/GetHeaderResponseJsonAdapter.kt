/*
 * Reads and writes GetHeaderResponse as a JSON object with seven keys. fromJson reads keys in any
 * order, matching each one by index against options. It skips keys it does not know, then checks
 * that the required fields arrived. resultCode, backgroundColor, title, description and type are
 * required and must not be null. iconUrl and details may be null or absent. toJson writes all
 * seven keys in declaration order, including null optional values.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class GetHeaderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetHeaderResponse>() {
  /**
   * The indices run from 0 ("result_code") to 6 ("details") and must line up with the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result_code",
      "background_color", "title", "description", "icon_url", "type", "details")

  private val resultCodeAdapter: JsonAdapter<ResultCode> = moshi.adapter(ResultCode::class.java,
      emptySet(), "resultCode")

  /**
   * One string adapter serves backgroundColor, title, description and type, the four non-null
   * string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "backgroundColor")

  /**
   * Declared nullable because its result is stored without a null check, unlike stringAdapter.
   */
  private val iconUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "iconUrl")

  private val detailsAdapter: JsonAdapter<HeaderDetailsResponse?> =
      moshi.adapter(HeaderDetailsResponse::class.java, emptySet(), "details")

  override fun fromJson(reader: JsonReader): GetHeaderResponse {
    reader.beginObject()
    var resultCode: ResultCode? = null
    var backgroundColor: String? = null
    var title: String? = null
    var description: String? = null
    var iconUrl: String? = null
    var type: String? = null
    var details: HeaderDetailsResponse? = null
    // A repeated key overwrites its earlier value, and an unknown key is skipped whole, including
    // nested content.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> resultCode = resultCodeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("resultCode", "result_code", reader)
        1 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("backgroundColor", "background_color", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("title", "title", reader)
        3 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        // No null check is made here, so both an explicit JSON null and a missing "icon_url" leave
        // iconUrl null.
        4 -> iconUrl = iconUrlAdapter.fromJson(reader)
        5 -> type = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        // As with iconUrl, details stays null when the value is null or the key is absent.
        6 -> details = detailsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the five required fields are checked. For example, {"result_code":…,"title":"x"} fails
    // on backgroundColor, the first missing field in argument order.
    return GetHeaderResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode",
            "result_code", reader),
        backgroundColor = backgroundColor ?: throw Util.missingProperty(
            "backgroundColor", "background_color", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description",
            "description", reader),
        iconUrl = iconUrl,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        details = details)
  }

  /**
   * Optional fields are still written, so a null iconUrl comes out as "icon_url" with whatever the
   * adapter writes for null.
   */
  override fun toJson(writer: JsonWriter, value_: GetHeaderResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    resultCodeAdapter.toJson(writer, value_.resultCode)
    writer.name("background_color")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("icon_url")
    iconUrlAdapter.toJson(writer, value_.iconUrl)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("details")
    detailsAdapter.toJson(writer, value_.details)
    writer.endObject()
  }

  /**
   * The capacity of 39 is 21 for "GeneratedJsonAdapter(" plus 17 for "GetHeaderResponse" plus 1
   * for ")".
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GetHeaderResponse").append(')')
  }
}
