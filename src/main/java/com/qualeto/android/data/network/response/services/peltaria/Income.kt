package com.qualeto.android.data.network.response.services.peltaria

import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import mm.g_2
import mm.i_2
import transform.Transformer

@i_2(generateAdapter = true)
data class Income(
        @g_2(name = "day")
        val day: AmountResponse?,

        @g_2(name = "month")
        val month: AmountResponse?,

        @g_2(name = "week")
        val week: AmountResponse?
) : Transformer<Merchant.MerchantIncome> {
    /**
     * Each period is transformed on its own. A missing day, month or week stays null in
     * MerchantIncome and does not stop the other periods from being filled.
     */
    override fun transform() = Merchant.MerchantIncome(
            day = day?.transform(),
            month = month?.transform(),
            week = week?.transform()
    )
}
