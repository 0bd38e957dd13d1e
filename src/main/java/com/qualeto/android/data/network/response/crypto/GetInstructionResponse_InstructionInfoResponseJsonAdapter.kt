/*
 * Reads and writes the nested InstructionInfoResponse as a JSON object with six required keys.
 * fromJson goes through the keys in any order and maps each to an index in options. It sends five
 * string values to one shared String adapter and time_to_confirm to an Int adapter. Unknown keys
 * are skipped. A JSON null fails at once, and an absent key fails after the object closes. toJson
 * writes the six keys in a fixed order, using the JSON names rather than the property names.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.crypto.GetInstructionResponse.InstructionInfoResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class GetInstructionResponse_InstructionInfoResponseJsonAdapter(moshi: Moshi):
    JsonAdapter<InstructionInfoResponse>() {
  /**
   * The indices run from 0 ("receiver_address") to 5 ("fail_redirect_link") and must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("receiver_address",
      "confirmation_email", "time_to_confirm", "transfer_link", "success_redirect_link",
      "fail_redirect_link")

  /**
   * Shared by receiverAddress, confirmationEmail, link, successRedirectLink and failRedirectLink.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "receiverAddress")

  /**
   * Reads time_to_confirm as an Int, so a value that is not a whole number makes the read fail
   * instead of being rounded.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "timeToConfirm")

  override fun fromJson(reader: JsonReader): InstructionInfoResponse {
    reader.beginObject()
    var receiverAddress: String? = null
    var confirmationEmail: String? = null
    var timeToConfirm: Int? = null
    var link: String? = null
    var successRedirectLink: String? = null
    var failRedirectLink: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> receiverAddress = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("receiverAddress", "receiver_address", reader)
        1 -> confirmationEmail = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("confirmationEmail", "confirmation_email", reader)
        2 -> timeToConfirm = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timeToConfirm", "time_to_confirm", reader)
        // The JSON key "transfer_link" feeds the property link, and error messages name both.
        3 -> link = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("link", "transfer_link", reader)
        4 -> successRedirectLink = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("successRedirectLink", "success_redirect_link",
                reader)
        5 -> failRedirectLink = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("failRedirectLink", "fail_redirect_link", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required. For example, an object lacking only "time_to_confirm" fails on
    // timeToConfirm after the object is closed, even though the other five were read.
    return InstructionInfoResponse(
        receiverAddress = receiverAddress ?: throw Util.missingProperty(
            "receiverAddress", "receiver_address", reader),
        confirmationEmail = confirmationEmail ?: throw Util.missingProperty(
            "confirmationEmail", "confirmation_email", reader),
        timeToConfirm = timeToConfirm ?: throw Util.missingProperty(
            "timeToConfirm", "time_to_confirm", reader),
        link = link ?: throw Util.missingProperty("link", "transfer_link", reader),
        successRedirectLink = successRedirectLink ?: throw
            Util.missingProperty("successRedirectLink", "success_redirect_link",
                reader),
        failRedirectLink = failRedirectLink ?: throw
            Util.missingProperty("failRedirectLink", "fail_redirect_link", reader))
  }

  override fun toJson(writer: JsonWriter, value_: InstructionInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("receiver_address")
    stringAdapter.toJson(writer, value_.receiverAddress)
    writer.name("confirmation_email")
    stringAdapter.toJson(writer, value_.confirmationEmail)
    writer.name("time_to_confirm")
    intAdapter.toJson(writer, value_.timeToConfirm)
    // Written under its JSON name "transfer_link", not the property name link, so the output reads
    // back through fromJson.
    writer.name("transfer_link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("success_redirect_link")
    stringAdapter.toJson(writer, value_.successRedirectLink)
    writer.name("fail_redirect_link")
    stringAdapter.toJson(writer, value_.failRedirectLink)
    writer.endObject()
  }

  /**
   * The capacity of 68 is 21 for "GeneratedJsonAdapter(" plus 46 for the dotted nested type name
   * plus 1 for ")".
   */
  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("GetInstructionResponse.InstructionInfoResponse")
      .append(')')
  }
}
