/*
 * Describes a merchant as it arrives over the network and maps it to the domain Merchant of the
 * same name. Only id is non-null. The other fields pass through unchanged, except income, which
 * has its own transform, and status, which is matched by enum name.
 */
package com.qualeto.android.data.network.response.services.peltaria

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@Keep
@JsonClass(generateAdapter = true)
data class Merchant(
    @Json(name = "address") val address: String?,
    @Json(name = "commission") val commission: Double?,
    @Json(name = "icon") val icon: String?,
    @Json(name = "id") val id: String,
    @Json(name = "income") val income: Income?,
    @Json(name = "mcc") val mcc: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "status") val status: MerchantStatus?
) : Transformer<com.qualeto.android.domain.entity.services.peltaria.Merchant> {

    /**
     * The status name match is exact and case-sensitive. A wire constant with no domain
     * counterpart becomes null instead of raising an error.
     */
    override fun transform(): com.qualeto.android.domain.entity.services.peltaria.Merchant =
        com.qualeto.android.domain.entity.services.peltaria.Merchant(
            address = address,
            commission = commission,
            icon = icon,
            id = id,
            income = income?.transform(),
            mcc = mcc,
            name = name,
            // Map the wire status to the domain status with the same name, if any
            status = status?.let { status ->
                com.qualeto.android.domain.entity.services.peltaria.Merchant.MerchantStatus.values()
                    .firstOrNull { it.name == status.name }
            }
        )
}
