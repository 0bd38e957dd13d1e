/*
 * Converts OtpBody to and from JSON, passing the three string fields to one String adapter and
 * delivery_option to the adapter Moshi supplies for DeliveryOption. fromJson accepts keys in any
 * order, skips unknown ones and builds OtpBody after the closing brace. Every field is required,
 * so an explicit null fails at its key and a missing key fails during construction.
 */
package com.qualeto.android.data.network.body.auth

import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.db.DbHelpers

/**
 * JsonAdapter for [OtpBody].
 */
class OtpBodyJsonAdapter(moshi: Moshi) : JsonAdapter<OtpBody>() {
  /**
   * The index order here fixes the when branches: 0 phone_number, 1 delivery_option, 2 install_id,
   * 3 token.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone_number", "delivery_option", "install_id", "token")

  /**
   * Shared by phoneNumber, installId and token; the reading code still checks each result for
   * null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java, emptySet(), "phoneNumber")

  /**
   * The JSON form of delivery_option is decided by this adapter from Moshi, not by this class.
   */
  private val deliveryOptionAdapter: JsonAdapter<DeliveryOption> =
      moshi.adapter<DeliveryOption>(DeliveryOption::class.java, emptySet(), "deliveryOption")

  /**
   * Each local stays null until its key is seen, which is what the missingProperty checks below
   * rely on.
   */
  override fun fromJson(reader: JsonReader): OtpBody {
    var phoneNumber: String? = null
    var deliveryOption: DeliveryOption? = null
    var installId: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> phoneNumber =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
        // A null result from the DeliveryOption adapter throws unexpectedNull at this key.
        1 -> deliveryOption =
            deliveryOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveryOption", "delivery_option",
                reader)
        2 -> installId =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("installId", "install_id", reader)
        3 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so the name and then its value are
          // skipped to keep the reader aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so a body missing both phone_number and token reports
    // phoneNumber first.
    return OtpBody(
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader),
        deliveryOption = deliveryOption ?: throw Util.missingProperty("deliveryOption", "delivery_option", reader),
        installId = installId ?: throw Util.missingProperty("installId", "install_id", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  /**
   * A null value is rejected instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: OtpBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone_number")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("delivery_option")
    // Writes whatever form the DeliveryOption adapter produces for this value.
    deliveryOptionAdapter.toJson(writer, value_.deliveryOption)
    writer.name("install_id")
    stringAdapter.toJson(writer, value_.installId)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  /**
   * Builds the description through DbHelpers.buildPrefixed from a numeric argument and the adapter
   * label.
   */
  override fun toString(): String = DbHelpers.buildPrefixed(29, "GeneratedJsonAdapter(OtpBody)")
}
