/*
 * Carries the bank icon reply, with every key optional, and turns it into a BankIcon through
 * transform.
 */
package com.qualeto.android.data.network.response.card.info

import bank.icon.BankIcon
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class BankIconResponse(
    @Json(name = "bank_icon")
    val bankIcon: String?,
    @Json(name = "payment_system_icon")
    val paymentSystemIcon: String?,
    @Json(name = "payment_system_alias")
    val paymentSystemAlias: String?,
    @Json(name = "result_code")
    val resultCode: String?
) : Transformer<BankIcon> {

    /**
     * Passes the three icon fields in order; resultCode stays behind and is not part of the
     * BankIcon.
     */
    override fun transform(): BankIcon {
        return BankIcon(
            bankIcon,
            paymentSystemIcon,
            paymentSystemAlias
        )
    }
}
