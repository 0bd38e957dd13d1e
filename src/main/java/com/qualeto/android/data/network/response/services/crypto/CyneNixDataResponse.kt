/*
 * Describes the crypto service status payload as received from the network and maps it to the
 * domain CyneNixData. @Json binds each snake_case key to a camelCase property, and @JsonClass has
 * Moshi use the generated adapter instead of reflection. transform copies every field one to one,
 * except the status, which moves between the two enums by constant name.
 */
package com.qualeto.android.data.network.response.services.crypto

import com.qualeto.android.domain.entity.services.crypto.CyneNixData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

/**
 * Non-null properties must appear in the JSON with a value, while kycDeclinedReason,
 * restrictionsDescription and whitebirdRegistered may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class CyneNixDataResponse(
        @Json(name = "check_status") val checkStatus : Status,
        @Json(name = "show_start_screen") val showStartScreen : Boolean,
        @Json(name = "kyc_declined_reason") val kycDeclinedReason : String?,
        @Json(name = "restrictions_description") val restrictionsDescription : String?,
        @Json(name = "sell_enabled") val sellEnabled : Boolean,
        @Json(name = "buy_enabled") val buyEnabled : Boolean,
        @Json(name = "transfer_enabled") val transferEnabled : Boolean,
        @Json(name = "exchange_enabled") val exchangeEnabled : Boolean,
        @Json(name = "whitebird_registered") val whitebirdRegistered : Boolean?
) : Transformer<CyneNixData> {

    enum class Status {
        @Json(name = "failed") FAILED,
        @Json(name = "pending") PENDING,
        @Json(name = "kyc_process") KYC_PROCESS,
        @Json(name = "kyc_declined") KYC_DECLINED,
        @Json(name = "success") SUCCESS
    }

    /**
     * The status is matched by constant name, so CyneNixData.Status needs a constant with
     * the same name as each Status here, or first throws NoSuchElementException.
     */
    override fun transform() = CyneNixData(
            checkStatus = CyneNixData.Status.values().first { it.name == checkStatus.name },
            showStartScreen = showStartScreen,
            kycDeclinedReason = kycDeclinedReason,
            restrictionsDescription = restrictionsDescription,
            sellEnabled = sellEnabled,
            buyEnabled = buyEnabled,
            transferEnabled = transferEnabled,
            exchangeEnabled = exchangeEnabled,
            whitebirdRegistered = whitebirdRegistered
    )
}
