/*
 * Holds one pending payment line (amount, currency, date and purpose) and copies it field for
 * field into AccountingEntry. ToPay.transform uses it to build the summary's entries, and any null
 * field stays null.
 */
package com.qualeto.android.data.network.response.services.accounting

import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer
import java.util.Date

@JsonClass(generateAdapter = true)
data class ToPayOperation(
    @Json(name = "amount") val amount: Double?,
    @Json(name = "currency") val currency: String?,
    @Json(name = "date") val date: Date?,
    @Json(name = "purpose") val purpose: String?
) : Transformer<AccountingServiceData.AccountingEntry> {
    override fun transform(): AccountingServiceData.AccountingEntry =
        AccountingServiceData.AccountingEntry(
            amount = amount,
            currency = currency,
            date = date,
            purpose = purpose
        )
}
