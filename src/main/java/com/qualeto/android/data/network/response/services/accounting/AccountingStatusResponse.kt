/*
 * Holds the accounting status reply, with its info, form answers and status all optional.
 * transform builds AccountingServiceData by converting each part that is present into its domain
 * form and leaving absent parts null.
 */
package com.qualeto.android.data.network.response.services.accounting

import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class AccountingStatusResponse(
    @Json(name = "info") val info: Info?,
    @Json(name = "responses") val responses: ApplicationForm?,
    @Json(name = "status") val status: AccountingStatus?
) : Transformer<AccountingServiceData> {
    override fun transform(): AccountingServiceData {
        val info = info?.transform()
        val form = responses?.transform()
        // The status is matched by constant name, so OPENED maps to the domain constant named
        // OPENED; first throws NoSuchElementException if the domain enum has no constant with that
        // name.
        val status = status?.let { dataStatus ->
            AccountingServiceData.Status.values().first { it.name == dataStatus.name }
        }
        return AccountingServiceData(info, form, status)
    }
}
