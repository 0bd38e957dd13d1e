/*
 * Converts ResetPasswordBody to and from a JSON object with Moshi. fromJson matches each key
 * against options and sends its value through the one shared String adapter into a local variable,
 * then builds the body from those variables. toJson writes all eleven keys in a fixed order. The
 * options list and the when branches share index positions, so the two must change together.
 */
package com.qualeto.android.data.network.body.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class ResetPasswordBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ResetPasswordBody>() {
  /**
   * The order of these names sets the indices selectName returns. "token" is 0 and "os_version" is
   * 10, so a key "os" yields 3 and is stored in the os variable.
   */
  val options: JsonReader.Options = JsonReader.Options.of("token", "password", "install_id",
      "os", "app_version", "analytics_distinct_id", "localtime", "device_manufacturer", "device_model",
      "device_token", "os_version")

  /**
   * One String adapter serves all eleven fields. Moshi's built-in String adapter reads and writes
   * JSON null as null.
   */
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * 39 is the exact length of the result: 21 characters of prefix, 17 for the type name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ResetPasswordBody").append(')')
    }

  /**
   * Every field starts null, so a key missing from the JSON leaves its property null. If a key
   * repeats, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): ResetPasswordBody {
    var token: String? = null
    var password: String? = null
    var installId: String? = null
    var os: String? = null
    var appVersion: String? = null
    var analyticsDistinctId: String? = null
    var localTime: String? = null
    var deviceManufacturer: String? = null
    var deviceModel: String? = null
    var deviceToken: String? = null
    var osVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader)
        1 -> password = stringAdapter.fromJson(reader)
        2 -> installId = stringAdapter.fromJson(reader)
        3 -> os = stringAdapter.fromJson(reader)
        4 -> appVersion = stringAdapter.fromJson(reader)
        5 -> analyticsDistinctId = stringAdapter.fromJson(reader)
        6 -> localTime = stringAdapter.fromJson(reader)
        7 -> deviceManufacturer = stringAdapter.fromJson(reader)
        8 -> deviceModel = stringAdapter.fromJson(reader)
        9 -> deviceToken = stringAdapter.fromJson(reader)
        10 -> osVersion = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader on the next key, even when
          // the value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResetPasswordBody(
        token = token,
        password = password,
        installId = installId,
        os = os,
        appVersion = appVersion,
        analyticsDistinctId = analyticsDistinctId,
        localTime = localTime,
        deviceManufacturer = deviceManufacturer,
        deviceModel = deviceModel,
        deviceToken = deviceToken,
        osVersion = osVersion
    )
  }

  /**
   * A null body is rejected. A null property is passed to the String adapter, which writes JSON
   * null, and the writer's serializeNulls setting decides whether that key appears.
   */
  override fun toJson(writer: JsonWriter, value_: ResetPasswordBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("install_id")
    stringAdapter.toJson(writer, value_.installId)
    writer.name("os")
    stringAdapter.toJson(writer, value_.os)
    writer.name("app_version")
    stringAdapter.toJson(writer, value_.appVersion)
    writer.name("analytics_distinct_id")
    stringAdapter.toJson(writer, value_.analyticsDistinctId)
    writer.name("localtime")
    stringAdapter.toJson(writer, value_.localTime)
    writer.name("device_manufacturer")
    stringAdapter.toJson(writer, value_.deviceManufacturer)
    writer.name("device_model")
    stringAdapter.toJson(writer, value_.deviceModel)
    writer.name("device_token")
    stringAdapter.toJson(writer, value_.deviceToken)
    writer.name("os_version")
    stringAdapter.toJson(writer, value_.osVersion)
    writer.endObject()
  }
}
