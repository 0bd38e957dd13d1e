/*
 * Request body asking for a one-time code, stating how it should be delivered and which process
 * kind it belongs to, under the keys delivery_option and process_kind.
 */
package com.qualeto.android.data.network.body.ors.documents

import com.qualeto.android.data.network.response.event.EventResponse
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtpBody(
    @Json(name = "delivery_option")
    val deliveryOption: DeliveryOption,
    @Json(name = "process_kind")
    val processKind: EventResponse.SignDocumentsDigitalSignature.Details.ProcessKind,
)
