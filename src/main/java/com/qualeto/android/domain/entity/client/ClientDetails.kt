package com.qualeto.android.domain.entity.client

import androidx.annotation.Keep

class ClientDetails(
    val name: String?,
    val email: String?,
    val isResident: Boolean,
    val isVerified: Boolean,
    val phone: String?,
    val isPhoneConfirmed: Boolean,
    val status: Status?,
    val chatStatus: ChatStatus?,
    val isChatEnabled: Boolean
) {
    enum class ChatStatus {
        UNAVAILABLE,
        BLOCKED,
        AVAILABLE
    }

    @Keep
    enum class Status {
        COMPANY_SELECT,
        REGISTRATION_IN_BANK,
        BLOCKED,
        SCORE_REJECTED,
        TAX_SUSPENSION,
        TAX_SUSPENSION_IN_MODULBANK,
        IMSI_BLOCKED,
        ACTIVE
    }
}
