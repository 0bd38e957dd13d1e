/*
 * A JSON body pairing a required manager_id and a required proposed_personal_qualities list, whose
 * element type comes from ManagerInfoResponse, with an optional message_id, integer mark, comment
 * and numeric tips_amount.
 */
package com.qualeto.android.data.network.body.sylavel

import com.qualeto.android.data.network.response.sylavel.ManagerInfoResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewManagerBody(
    @Json(name = "manager_id") val managerId: String,
    @Json(name = "message_id") val messageId: String?,
    @Json(name = "mark") val mark: Int?,
    @Json(name = "proposed_personal_qualities") val personalQualities: List<ManagerInfoResponse.PersonalQualityTypeObject>,
    @Json(name = "comment") val comment: String?,
    @Json(name = "tips_amount") val tipsAmount: Double?
)
