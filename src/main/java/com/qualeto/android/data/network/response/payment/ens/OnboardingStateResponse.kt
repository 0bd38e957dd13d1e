/*
 * Maps an onboarding status reply to a single flag, discarding result_code; transform returns
 * completed unchanged.
 */
package com.qualeto.android.data.network.response.payment.ens

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class OnboardingStateResponse(
    @Json(name = "result_code")
    val resultCode: String?,
    @Json(name = "completed")
    val completed: Boolean,
) : Transformer<Boolean> {
    override fun transform(): Boolean =
        completed
}
