/*
 * Describes the accounting details object read from JSON, with eight nullable fields under
 * snake_case names, and converts it into the domain AccountingDetails. Its adapter fills the
 * fields, then transform() copies them across and turns the nested to_pay object into a summary.
 */
package com.qualeto.android.data.network.response.services.accounting

import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer
import java.util.Date

@JsonClass(generateAdapter = true)
data class Info(
    @Json(name = "account_number") val accountNumber: String?,
    @Json(name = "can_apply_at") val canApplyAt: Date?,
    @Json(name = "paid_in_current_year") val paidInCurrentYear: Double?,
    @Json(name = "saldo") val saldo: Double?,
    @Json(name = "to_pay") val toPay: ToPay?,
    @Json(name = "ready_to_pay") val readyToPay: Boolean?,
    @Json(name = "debt") val debt: Double?,
    @Json(name = "payment_id") val paymentId: String?
) : Transformer<AccountingServiceData.AccountingDetails> {
    /**
     * toPay?.transform() is called twice, so toPay and summary each get their own summary object,
     * and a null to_pay leaves both null. Every field is nullable, so a missing JSON key reaches
     * the domain object as null instead of failing.
     */
    override fun transform(): AccountingServiceData.AccountingDetails =
        AccountingServiceData.AccountingDetails(
            accountNumber = accountNumber,
            paidInCurrentYear = paidInCurrentYear,
            saldo = saldo,
            toPay = toPay?.transform(),
            readyToPay = readyToPay,
            debt = debt,
            paymentId = paymentId,
            // The same values under the names the taxes tabs read (AccountingStateUpdate, paidStatus).
            amount = paidInCurrentYear,
            summary = toPay?.transform(),
            total = saldo,
            opened = readyToPay,
            fee = debt,
            note = paymentId
        )
}
