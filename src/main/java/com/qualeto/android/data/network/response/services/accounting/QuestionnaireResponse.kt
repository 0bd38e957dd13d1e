package com.qualeto.android.data.network.response.services.accounting

import moshi.Json
import moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class QuestionnaireResponse(
    @Json(name = "accounting_allow") val accountingAllow: Boolean?
) : Transformer<Boolean> {
    /**
     * A missing or null accounting_allow counts as not allowed.
     */
    override fun transform(): Boolean = accountingAllow ?: false
}
