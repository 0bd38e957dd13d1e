package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.core.data.entity.network.base.ResultCode
import mm.g_2
import mm.i_2
import app.crypto.model.BuyCryptoInfo
import transform.Transformer

/**
 * Only resultCode is non-null. Every other field may be absent or null in the response.
 */
@i_2(generateAdapter = true)
class CryptoBuyResponse(
        @g_2(name = "result_code") val resultCode: ResultCode,
        @g_2(name = "operation_id") val operationId: String?,
        @g_2(name = "commission") val commission: AmountResponse?,
        @g_2(name = "receiver_address") val receiverAddress: String?,
        @g_2(name = "confirmation_email") val confirmationEmail: String?,
        @g_2(name = "time_to_confirm") val timeToConfirm: Int?,
        @g_2(name = "transfer_link") val link: String?,
        @g_2(name = "success_redirect_link") val successRedirectLink: String?,
        @g_2(name = "fail_redirect_link") val failRedirectLink: String?
) : Transformer<BuyCryptoInfo> {

    /**
     * resultCode and commission are dropped here. receiverAddress becomes walletAddress, and the
     * property link (JSON transfer_link) becomes transferLink.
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
