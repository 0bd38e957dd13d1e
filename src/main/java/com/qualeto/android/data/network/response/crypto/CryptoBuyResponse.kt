/*
 * Holds the JSON result of a crypto purchase request. Only resultCode is required, and every other
 * field may be null. transform() maps it to the BuyCryptoInfo model.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.crypto.model.BuyCryptoInfo
import transform.Transformer

@JsonClass(generateAdapter = true)
class CryptoBuyResponse(
        @Json(name = "result_code") val resultCode: ResultCode,
        @Json(name = "operation_id") val operationId: String?,
        @Json(name = "commission") val commission: AmountResponse?,
        @Json(name = "receiver_address") val receiverAddress: String?,
        @Json(name = "confirmation_email") val confirmationEmail: String?,
        @Json(name = "time_to_confirm") val timeToConfirm: Int?,
        @Json(name = "transfer_link") val link: String?,
        @Json(name = "success_redirect_link") val successRedirectLink: String?,
        @Json(name = "fail_redirect_link") val failRedirectLink: String?
) : Transformer<BuyCryptoInfo> {

    /**
     * Renames two fields on the way: receiverAddress becomes walletAddress and link becomes
     * transferLink. resultCode and commission are not passed on, and null values are carried over
     * unchanged.
     */
    override fun transform() = BuyCryptoInfo(
            operationId = operationId,
            walletAddress = receiverAddress,
            confirmationEmail = confirmationEmail,
            timeToConfirm = timeToConfirm,
            transferLink = link,
            successRedirectLink = successRedirectLink,
            failRedirectLink = failRedirectLink
    )
}
