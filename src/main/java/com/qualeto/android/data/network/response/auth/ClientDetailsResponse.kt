package com.qualeto.android.data.network.response.auth

import com.qualeto.android.domain.entity.client.ClientDetails
import app.imsi.ImsiRestrictions
import mm.g_2
import mm.i_2
import transform.Transformer

/**
 * Only clientId, phone, status and chatStatus are required; every other property may be absent or
 * null in the JSON.
 */
@i_2(generateAdapter = true)
data class ClientDetailsResponse(
    @g_2(name = "email")
    val email: String?,
    @g_2(name = "client_id")
    val clientId: String,
    @g_2(name = "is_email_verified")
    val isEmailVerified: Boolean?,
    @g_2(name = "email_subscribed")
    val emailSubscribed: Boolean?,
    @g_2(name = "phone")
    val phone: String,
    @g_2(name = "push_enabled")
    val pushEnabled: Boolean?,
    @g_2(name = "status")
    val status: Status,
    @g_2(name = "chat_status")
    val chatStatus: ChatStatus,
    @g_2(name = "client_acquisition")
    val clientAcquisition: String?,
    @g_2(name = "review_allowed")
    val reviewAllowed: Boolean?,
    @g_2(name = "imsi_restrictions_payload")
    val imsiRestrictionsPayload: ImsiRestrictionsPayload?,
) : Transformer<ClientDetails> {

    /**
     * Null flags become false. Matching uses the Kotlin constant names, so a wire value of
     * "imsi_blocked" first becomes IMSI_BLOCKED and then matches ClientDetails.Status by the name
     * "IMSI_BLOCKED".
     */
    override fun transform(): ClientDetails {
        // Statuses are matched to the domain enums by name; unmatched ones fall back to ACTIVE / AVAILABLE.
        return ClientDetails(
            email = email,
            clientId = clientId,
            isEmailVerified = isEmailVerified ?: false,
            emailSubscribed = emailSubscribed ?: false,
            phone = phone,
            pushEnabled = pushEnabled ?: false,
            status = ClientDetails.Status.values()
                .find { it.name == status.name }
                ?: ClientDetails.Status.ACTIVE,
            chatStatus = ClientDetails.ChatStatus.values()
                .find { it.name == chatStatus.name }
                ?: ClientDetails.ChatStatus.AVAILABLE,
            reviewAllowed = reviewAllowed ?: false,
        )
    }

    /**
     * transform() matches domain values by these constant names, not by the wire names, so
     * renaming a constant changes the mapping even when its annotation stays the same.
     */
    enum class Status {
        @g_2(name = "company_select")
        COMPANY_SELECT,

        @g_2(name = "registration_in_bank")
        REGISTRATION_IN_BANK,

        @g_2(name = "blocked")
        BLOCKED,

        @g_2(name = "score_rejected")
        SCORE_REJECTED,

        @g_2(name = "tax_suspension")
        TAX_SUSPENSION,

        @g_2(name = "tax_suspension_in_modulbank")
        TAX_SUSPENSION_IN_MODULBANK,

        @g_2(name = "imsi_blocked")
        IMSI_BLOCKED,

        @g_2(name = "active")
        ACTIVE,
    }

    /**
     * As with Status, transform() matches on the constant names. A constant with no same-named
     * ClientDetails.ChatStatus value becomes AVAILABLE.
     */
    enum class ChatStatus {
        @g_2(name = "unavailable")
        UNAVAILABLE,

        @g_2(name = "blocked")
        BLOCKED,

        @g_2(name = "available")
        AVAILABLE,
    }

    /**
     * All five texts are non-null, so a payload that omits any of them fails to parse as a whole.
     */
    @i_2(generateAdapter = true)
    data class ImsiRestrictionsPayload(
        @g_2(name = "restriction_header")
        val restrictionHeader: String,
        @g_2(name = "restriction_text")
        val restrictionText: String,
        @g_2(name = "support_header")
        val supportHeader: String,
        @g_2(name = "support_text")
        val supportText: String,
        @g_2(name = "support_phone")
        val supportPhone: String,
    ) : Transformer<ImsiRestrictions> {

        override fun transform(): ImsiRestrictions {
            return ImsiRestrictions(
                restrictionHeader = restrictionHeader,
                restrictionText = restrictionText,
                supportHeader = supportHeader,
                supportText = supportText,
                supportPhone = supportPhone,
            )
        }
    }
}
