/*
 * Reads and writes Error.TreasuryAccount as JSON with "partner_type" and "status_code".
 * partnerType is decoded by the Moshi adapter for PartnerType and passed to the constructor.
 * statusCode is assigned after construction, and other keys are skipped. toJson writes
 * partner_type first, then status_code.
 */
package com.qualeto.core.data.entity.network.base

import com.qualeto.android.data.network.response.event.signature.PartnerType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import json.JsonUtils
import com.squareup.moshi.JsonWriter

class Error_TreasuryAccountJsonAdapter(moshi: Moshi) : JsonAdapter<Error.TreasuryAccount>() {
  /**
   * The indices follow this order: 0 is "partner_type", 1 is "status_code" and -1 is anything
   * else.
   */
  val options: JsonReader.Options = JsonReader.Options.of("partner_type", "status_code")

  val partnerTypeAdapter: JsonAdapter<PartnerType> = moshi.adapter(PartnerType::class.java, emptySet(), "partnerType")

  val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

  /**
   * 43 = 21 prefix + 21 for "Error.TreasuryAccount" + 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Error.TreasuryAccount").append(')')
  }

  override fun fromJson(reader: JsonReader): Error.TreasuryAccount {
    var partnerType: PartnerType? = null
    var statusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so a missing or null partner_type reaches the constructor
        // as null.
        0 -> partnerType = partnerTypeAdapter.fromJson(reader)
        1 -> {
          statusCode = statusCodeAdapter.fromJson(reader)
          if (statusCode == null) {
              throw Util.missingProperty("statusCode", "status_code", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = Error.TreasuryAccount(
        partnerType = partnerType
    )
    // statusCode is not a constructor argument, so it is applied afterwards and keeps the
    // constructor's value when absent.
    result.statusCode = statusCode ?: result.statusCode
    return result
  }

  override fun toJson(writer: JsonWriter, value: Error.TreasuryAccount?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("partner_type")
      partnerTypeAdapter.toJson(writer, value.partnerType)
      writer.name("status_code")
      JsonUtils.writeValue(value.statusCode, statusCodeAdapter, writer)
  }
}
