/*
 * Wraps a single "operation" object that carries transfer instructions. The outer type and the
 * nested type each map to the domain InstructionInfo.
 */
package com.qualeto.android.data.network.response.crypto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.crypto.model.InstructionInfo
import transform.Transformer

@JsonClass(generateAdapter = true)
data class GetInstructionResponse(
    @Json(name = "operation") val operation: InstructionInfoResponse
) : Transformer<InstructionInfo> {

  /**
   * Gives the same result as operation.transform(), passing the six fields in the same order.
   */
  override fun transform() = with(operation) {
    InstructionInfo(receiverAddress, confirmationEmail, timeToConfirm, link, successRedirectLink,
        failRedirectLink)
  }

  /**
   * The JSON key "transfer_link" is stored in the property link. All six fields are non-null, and
   * timeToConfirm is read as a JSON integer.
   */
  @JsonClass(generateAdapter = true)
  data class InstructionInfoResponse(
      @Json(name = "receiver_address") val receiverAddress: String,
      @Json(name = "confirmation_email") val confirmationEmail: String,
      @Json(name = "time_to_confirm") val timeToConfirm: Int,
      @Json(name = "transfer_link") val link: String,
      @Json(name = "success_redirect_link") val successRedirectLink: String,
      @Json(name = "fail_redirect_link") val failRedirectLink: String,
  ) : Transformer<InstructionInfo> {
    override fun transform() = InstructionInfo(receiverAddress, confirmationEmail, timeToConfirm,
        link, successRedirectLink, failRedirectLink)
  }
}
