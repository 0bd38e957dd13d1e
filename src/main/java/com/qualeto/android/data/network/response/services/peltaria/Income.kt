/*
 * Holds the day, week and month amounts of an income, each of them optional. transform converts
 * each present AmountResponse through its own transform into Merchant.MerchantIncome and keeps
 * absent periods null. For example, a response with only a day amount yields month and week as
 * null.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class Income(
        @Json(name = "day")
        val day: AmountResponse?,

        @Json(name = "month")
        val month: AmountResponse?,

        @Json(name = "week")
        val week: AmountResponse?
) : Transformer<Merchant.MerchantIncome> {
    override fun transform() = Merchant.MerchantIncome(
            day = day?.transform(),
            month = month?.transform(),
            week = week?.transform()
    )
}
