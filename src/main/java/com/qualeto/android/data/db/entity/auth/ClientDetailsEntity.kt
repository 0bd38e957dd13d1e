/*
 * Holds a client's stored details as a plain data class, with nested enums for account status and
 * chat status.
 */
package com.qualeto.android.data.db.entity.auth

data class ClientDetailsEntity(
    val id: Int,
    val email: String?,
    val clientId: String,
    val isEmailVerified: Boolean,
    val emailSubscribed: Boolean,
    val phone: String,
    val pushEnabled: Boolean,
    val status: Status,
    val chatStatus: ChatStatus,
    val reviewAllowed: Boolean,
) {
    /**
     * Names here must match ClientDetails.Status, since the mapper converts by constant name.
     */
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

    /**
     * Same name-matching rule applies against ClientDetails.ChatStatus.
     */
    enum class ChatStatus {
        UNAVAILABLE,
        BLOCKED,
        AVAILABLE
    }
}
