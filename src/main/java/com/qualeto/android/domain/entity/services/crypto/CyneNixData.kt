/*
 * Holds one result of a crypto account check: a status, optional decline and restriction texts,
 * and flags that gate selling, buying, transferring and exchanging.
 */
package com.qualeto.android.domain.entity.services.crypto

data class CyneNixData(
        val checkStatus: Status,
        val showStartScreen: Boolean,
        val kycDeclinedReason: String?,
        val restrictionsDescription: String?,
        val sellEnabled: Boolean,
        val buyEnabled: Boolean,
        val transferEnabled: Boolean,
        val exchangeEnabled: Boolean,
        val whitebirdRegistered: Boolean?
) {
    enum class Status {
        PENDING,
        KYC_PROCESS,
        KYC_DECLINED,
        FAILED,
        SUCCESS
    }
}
