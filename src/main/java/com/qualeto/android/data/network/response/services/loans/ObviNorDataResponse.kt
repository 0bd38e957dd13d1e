/*
 * Models the loan offer data object, with all five fields optional, and maps it to ObviNorData by
 * copying each value across unchanged, except that the amount is transformed.
 */
package com.qualeto.android.data.network.response.services.loans

import com.qualeto.android.data.network.response.common.AmountResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import obvinor.ObviNorData
import transform.Transformer

@JsonClass(generateAdapter = true)
data class ObviNorDataResponse(
    @Json(name = "min_interest_rate")
    val minInterestRate: Double?,
    @Json(name = "max_amount")
    val maxAmount: AmountResponse?,
    @Json(name = "min_period_months")
    val minPeriodMonths: Int?,
    @Json(name = "max_period_months")
    val maxPeriodMonths: Int?,
    @Json(name = "loan_link")
    val loanLink: String?
): Transformer<ObviNorData> {
    override fun transform(): ObviNorData = ObviNorData(
        minInterestRate = minInterestRate,
        maxAmount = maxAmount?.transform(),
        minPeriodMonths = minPeriodMonths,
        maxPeriodMonths = maxPeriodMonths,
        loanLink = loanLink
    )
}
