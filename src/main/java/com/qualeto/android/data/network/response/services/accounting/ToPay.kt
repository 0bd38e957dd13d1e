/*
 * Holds the to_pay part of the accounting info (fees, taxes and the pending operations) and
 * converts it to AccountingSummary, the object placed under both toPay and summary in
 * AccountingDetails.
 */
package com.qualeto.android.data.network.response.services.accounting

import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class ToPay(
    @Json(name = "fees") val fees: Double?,
    @Json(name = "operations") val operations: List<ToPayOperation>?,
    @Json(name = "taxes") val taxes: Double?
) : Transformer<AccountingServiceData.AccountingSummary> {
    /**
     * The operations list is converted twice, once inline and once through
     * ToPayOperation.transform, and both copy the same four fields; a null list gives two empty
     * lists.
     */
    override fun transform(): AccountingServiceData.AccountingSummary =
        AccountingServiceData.AccountingSummary(
            fees = fees,
            operations = operations?.map {
                AccountingServiceData.AccountingEntry(
                    amount = it.amount,
                    currency = it.currency,
                    date = it.date,
                    purpose = it.purpose
                )
            } ?: emptyList(),
            taxes = taxes,
            // The same values under the names the "for today" tab reads (AccountingStateUpdate).
            entries = operations?.map { it.transform() } ?: emptyList(),
            income = fees,
            expenses = taxes
        )
}
