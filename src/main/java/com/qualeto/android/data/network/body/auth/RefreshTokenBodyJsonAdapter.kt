/*
 * Converts RefreshTokenBody to and from a flat JSON object of nine optional string keys through
 * one nullable String adapter. fromJson assigns each recognized key by its index in the options
 * table, skips the rest and builds the object after the closing brace without any required-field
 * checks. toJson writes all nine keys in constructor order.
 */
package com.qualeto.android.data.network.body.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.db.DbHelpers

/**
 * JsonAdapter for [RefreshTokenBody].
 */
class RefreshTokenBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshTokenBody>() {
  /**
   * The order fixes the indices used in fromJson: 0 is refresh_token, 4 is localtime and 8 is
   * os_version, so inserting a key here shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("refresh_token", "os", "app_version",
       "analytics_distinct_id", "localtime", "device_manufacturer", "device_model", "device_token",
      "os_version")

  /**
   * One adapter serves every field, so nulls read from JSON are kept rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, emptySet(), "refreshToken")

  /**
   * A field whose key is absent stays null; for example, {"os":"android"} yields a body with only
   * os set.
   */
  override fun fromJson(reader: JsonReader): RefreshTokenBody {
    var refreshToken: String? = null
    var os: String? = null
    var appVersion: String? = null
    var analyticsDistinctId: String? = null
    var localtime: String? = null
    var deviceManufacturer: String? = null
    var deviceModel: String? = null
    var deviceToken: String? = null
    var osVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A duplicate key, such as two os entries, keeps the last value because each branch just
      // reassigns.
      when (reader.selectName(options)) {
        0 -> refreshToken = nullableStringAdapter.fromJson(reader)
        1 -> os = nullableStringAdapter.fromJson(reader)
        2 -> appVersion = nullableStringAdapter.fromJson(reader)
        3 -> analyticsDistinctId = nullableStringAdapter.fromJson(reader)
        4 -> localtime = nullableStringAdapter.fromJson(reader)
        5 -> deviceManufacturer = nullableStringAdapter.fromJson(reader)
        6 -> deviceModel = nullableStringAdapter.fromJson(reader)
        7 -> deviceToken = nullableStringAdapter.fromJson(reader)
        8 -> osVersion = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so both the name and its value are
          // skipped before hasNext runs again.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader sits past this object when the body is returned.
    reader.endObject()
    // The local localtime feeds the property localTime; every other local keeps its name.
    return RefreshTokenBody(
        refreshToken = refreshToken,
        os = os,
        appVersion = appVersion,
        analyticsDistinctId = analyticsDistinctId,
        localTime = localtime,
        deviceManufacturer = deviceManufacturer,
        deviceModel = deviceModel,
        deviceToken = deviceToken,
        osVersion = osVersion
    )
  }

  /**
   * Refuses null instead of writing a JSON null for the whole body.
   */
  override fun toJson(writer: JsonWriter, value_: RefreshTokenBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each key is written even when its value is null, which leaves null output to the adapter and
    // the writer.
    writer.beginObject()
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value_.refreshToken)
    writer.name("os")
    nullableStringAdapter.toJson(writer, value_.os)
    writer.name("app_version")
    nullableStringAdapter.toJson(writer, value_.appVersion)
    writer.name("analytics_distinct_id")
    nullableStringAdapter.toJson(writer, value_.analyticsDistinctId)
    writer.name("localtime")
    nullableStringAdapter.toJson(writer, value_.localTime)
    writer.name("device_manufacturer")
    nullableStringAdapter.toJson(writer, value_.deviceManufacturer)
    writer.name("device_model")
    nullableStringAdapter.toJson(writer, value_.deviceModel)
    writer.name("device_token")
    nullableStringAdapter.toJson(writer, value_.deviceToken)
    writer.name("os_version")
    nullableStringAdapter.toJson(writer, value_.osVersion)
    writer.endObject()
  }

  /**
   * Builds the description through DbHelpers.buildPrefixed from a numeric argument and the adapter
   * label.
   */
  override fun toString(): String = DbHelpers.buildPrefixed(38, "GeneratedJsonAdapter(RefreshTokenBody)")
}
