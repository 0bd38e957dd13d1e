/*
 * Models a treasury details response and turns its nested TreasuryData into TransferDetails by
 * copying the four bank fields one to one; resultCode is parsed but not carried into the result.
 */
package com.qualeto.android.data.network.response.payment.budget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.payment.model.TransferDetails
import transform.Transformer

@JsonClass(generateAdapter = true)
data class TreasuryResponse(
    @Json(name = "result_code") val resultCode: String,
    @Json(name = "treasury_data") val data: TreasuryData,
) : Transformer<TransferDetails> {

    override fun transform(): TransferDetails = with(data) {
        TransferDetails(
            dstBankName = dstBankName,
            dstBic = dstBic,
            dstBankCs = dstBankCs,
            dstAccount = dstAccount,
        )
    }

    /**
     * Every field is nullable, so a treasury_data object holding any subset of the four keys
     * parses, and nulls pass unchanged into TransferDetails.
     */
    @JsonClass(generateAdapter = true)
    data class TreasuryData(
        @Json(name = "dst_bank_name") val dstBankName: String?,
        @Json(name = "dst_bic") val dstBic: String?,
        @Json(name = "dst_bank_cs") val dstBankCs: String?,
        @Json(name = "dst_account") val dstAccount: String?,
    )
}
