/*
 * Holds a client's contact, verification, notification, account-status and chat-status fields in
 * one immutable object, with nested enums for account and chat status; phone, clientId and both
 * statuses are non-null.
 */
package com.qualeto.android.domain.entity.client

import androidx.annotation.Keep

class ClientDetails(
    val email: String?,
    val clientId: String,
    val isEmailVerified: Boolean,
    val emailSubscribed: Boolean,
    val phone: String,
    val pushEnabled: Boolean,
    val status: Status,
    val chatStatus: ChatStatus,
    val reviewAllowed: Boolean
) {
    enum class ChatStatus {
        UNAVAILABLE,
        BLOCKED,
        AVAILABLE
    }

    /**
     * Keep tells the shrinker to retain this enum and its constant names, unlike ChatStatus above.
     */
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
