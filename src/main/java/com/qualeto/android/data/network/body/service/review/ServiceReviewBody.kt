/*
 * Carries a service review as a JSON body: account number, mark, chosen qualities, comment and tip
 * amount, where only the qualities list may not be null.
 */
package com.qualeto.android.data.network.body.service.review

import com.qualeto.android.data.network.response.service.ServiceEvaluationInfoResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceReviewBody(
    @Json(name = "account_number") val accountNumber: String?,
    @Json(name = "mark") val mark: Int?,
    @Json(name = "proposed_qualities") val personalQualities: List<ServiceEvaluationInfoResponse.ServiceQualityTypeObject>,
    @Json(name = "comment") val comment: String?,
    @Json(name = "tips_amount") val tipsAmount: Double?
)
