/*
 * Holds the service settings read from JSON, with every field nullable, and maps them into a
 * PeltariaServiceData2.
 */
package com.qualeto.android.data.network.response.services.peltaria

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model3.PeltariaServiceData2
import transform.Transformer

@JsonClass(generateAdapter = true)
data class PeltariaServiceData(
    @Json(name = "access_url") val accessUrl: String?,
    @Json(name = "active") val active: Boolean?,
    @Json(name = "employees") val employees: Employees?,
    @Json(name = "faq_url") val faqUrl: String?,
    @Json(name = "full_terms_url") val fullTermsUrl: String?,
    @Json(name = "has_refunds") val hasRefunds: Boolean?,
    @Json(name = "howto_url") val howtoUrl: String?,
    @Json(name = "merchants") val merchants: List<Merchant>?,
    @Json(name = "merchant_creation_forbidden") val merchantCreationForbidden: Boolean?,
    @Json(name = "onboarding_completed") val onboardingCompleted: Boolean?,
    @Json(name = "tg_bot_url") val tgBotUrl: String?
): Transformer<PeltariaServiceData2> {

    /**
     * The arguments are positional, so their order has to follow the PeltariaServiceData2
     * constructor. Employees is reduced to its withAccessAmount value and each merchant is
     * transformed. When employees or merchants is null the result gets null, not a default, unlike
     * OperationsResponse, which substitutes an empty list.
     */
    override fun transform(): PeltariaServiceData2 {
        return PeltariaServiceData2(
            accessUrl,
            active,
            employees?.withAccessAmount,
            faqUrl,
            fullTermsUrl,
            hasRefunds,
            howtoUrl,
            merchants?.map { it.transform() },
            merchantCreationForbidden,
            onboardingCompleted,
            tgBotUrl
        )
    }

}
