/*
 * Holds the server's accounting_allow flag and turns it into a plain Boolean, where a missing or
 * null flag counts as false.
 */
package com.qualeto.android.data.network.response.services.accounting

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class QuestionnaireResponse(
    @Json(name = "accounting_allow") val accountingAllow: Boolean?
) : Transformer<Boolean> {
    override fun transform(): Boolean = accountingAllow ?: false
}
