/*
 * Converts AuthBody to and from JSON with Moshi's streaming reader and writer. fromJson walks the
 * object once, matching each key by its index in a fixed options table and keeping values in
 * locals, then builds AuthBody after the closing brace so the required-field checks run at the
 * end. toJson writes all twelve keys in constructor order. Both directions share the string
 * adapters taken from the Moshi instance at construction.
 */
package com.qualeto.android.data.network.body.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.db.DbHelpers

/**
 * JsonAdapter for [AuthBody].
 */
class AuthBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AuthBody>() {
  /**
   * A key's position in this list is the number selectName returns, so the order must match the
   * when branches in fromJson: 0 is token, 1 is password and 11 is promocode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "password", "install_id", "os", "app_version",
       "analytics_distinct_id", "localtime", "device_manufacturer", "device_model", "device_token",
      "os_version", "promocode")

  /**
   * The last argument only names the property for Moshi's error messages; this and stringAdapter
   * come from the same String lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, emptySet(), "token")

  /**
   * Used for password and installId, where fromJson turns a null result into an exception instead
   * of storing it.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, emptySet(), "password")

  /**
   * Locals start null so a missing key can be told apart from a present one, and a repeated key
   * overwrites the earlier value because each branch simply reassigns.
   */
  override fun fromJson(reader: JsonReader): AuthBody {
    var token: String? = null
    var password: String? = null
    var installId: String? = null
    var os: String? = null
    var appVersion: String? = null
    var analyticsDistinctId: String? = null
    var localtime: String? = null
    var deviceManufacturer: String? = null
    var deviceModel: String? = null
    var deviceToken: String? = null
    var osVersion: String? = null
    var promocode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"extra":1,"os":"android"}, selectName returns -1 for extra, which is skipped, and
      // then 3, which sets os.
      when (reader.selectName(options)) {
        0 -> token = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for password throws at this key, whereas a missing password key
        // only fails after the loop through missingProperty.
        1 -> password =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
        2 -> installId =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("installId", "install_id", reader)
        3 -> os = nullableStringAdapter.fromJson(reader)
        4 -> appVersion = nullableStringAdapter.fromJson(reader)
        5 -> analyticsDistinctId = nullableStringAdapter.fromJson(reader)
        6 -> localtime = nullableStringAdapter.fromJson(reader)
        7 -> deviceManufacturer = nullableStringAdapter.fromJson(reader)
        8 -> deviceModel = nullableStringAdapter.fromJson(reader)
        9 -> deviceToken = nullableStringAdapter.fromJson(reader)
        10 -> osVersion = nullableStringAdapter.fromJson(reader)
        11 -> promocode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, so both the name and its value must be
          // skipped before hasNext is checked again.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader is positioned past this object before construction.
    reader.endObject()
    // An object without password throws missingProperty naming both the Kotlin name and the JSON
    // key; the optional values pass through as read.
    return AuthBody(
        token = token,
        password = password ?: throw Util.missingProperty("password", "password", reader),
        installId = installId ?: throw Util.missingProperty("installId", "install_id", reader),
        os = os,
        appVersion = appVersion,
        analyticsDistinctId = analyticsDistinctId,
        localTime = localtime,
        deviceManufacturer = deviceManufacturer,
        deviceModel = deviceModel,
        deviceToken = deviceToken,
        osVersion = osVersion,
        promoCode = promocode
    )
  }

  /**
   * A null value is rejected here instead of being written as JSON null, so callers that may pass
   * null must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: AuthBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in constructor order whatever their values, with password and installId written
    // through stringAdapter.
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("install_id")
    stringAdapter.toJson(writer, value_.installId)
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
    writer.name("promocode")
    nullableStringAdapter.toJson(writer, value_.promoCode)
    writer.endObject()
  }

  /**
   * Builds the description through DbHelpers.buildPrefixed from a numeric argument and the adapter
   * label.
   */
  override fun toString(): String = DbHelpers.buildPrefixed(30, "GeneratedJsonAdapter(AuthBody)")
}
