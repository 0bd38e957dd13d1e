/*
 * Maps the bank JSON fields onto BankInfo, which is app.bankdetails.BankDetails imported under
 * another name so it does not clash with this class.
 */
package com.qualeto.android.data.network.response.sbp.transfer

import app.bankdetails.BankDetails as BankInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class BankDetails(
    @Json(name = "bank_icon")
    val bankIcon: String?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "phone_number")
    val phoneNumber: String?,
    @Json(name = "min_amount")
    val minAmount: Double?
): Transformer<BankInfo> {

    /**
     * Fields pass through in constructor order, nulls included.
     */
    override fun transform(): BankInfo {
        return BankInfo(bankIcon, id, name, phoneNumber, minAmount)
    }

}
