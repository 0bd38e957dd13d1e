/*
 * Turns the client-details JSON body into the domain ClientDetails object. Moshi fills this class
 * through ClientDetailsResponseJsonAdapter, which rejects the body when clientId, phone, status or
 * chatStatus is missing or null. transform() then replaces absent booleans with false and maps the
 * wire enums onto the domain enums. The nested ImsiRestrictionsPayload converts itself separately
 * through its own transform().
 */
package com.qualeto.android.data.network.response.auth

import com.qualeto.android.domain.entity.client.ClientDetails
import app.imsi.ImsiRestrictions
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

/**
 * The adapter for this class requires every non-null constructor parameter, so changing a field's
 * nullability changes which response bodies parse at all.
 */
@JsonClass(generateAdapter = true)
data class ClientDetailsResponse(
    @Json(name = "email")
    val email: String?,
    @Json(name = "client_id")
    val clientId: String,
    @Json(name = "is_email_verified")
    val isEmailVerified: Boolean?,
    @Json(name = "email_subscribed")
    val emailSubscribed: Boolean?,
    @Json(name = "phone")
    val phone: String,
    @Json(name = "push_enabled")
    val pushEnabled: Boolean?,
    @Json(name = "status")
    val status: Status,
    @Json(name = "chat_status")
    val chatStatus: ChatStatus,
    @Json(name = "client_acquisition")
    val clientAcquisition: String?,
    @Json(name = "review_allowed")
    val reviewAllowed: Boolean?,
    @Json(name = "imsi_restrictions_payload")
    val imsiRestrictionsPayload: ImsiRestrictionsPayload?,
) : Transformer<ClientDetails> {

    /**
     * Each null flag becomes false, so a body without is_email_verified yields an unverified
     * client rather than an unknown one. Email and phone pass through unchanged.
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

    enum class Status {
        @Json(name = "company_select")
        COMPANY_SELECT,

        @Json(name = "registration_in_bank")
        REGISTRATION_IN_BANK,

        @Json(name = "blocked")
        BLOCKED,

        @Json(name = "score_rejected")
        SCORE_REJECTED,

        @Json(name = "tax_suspension")
        TAX_SUSPENSION,

        @Json(name = "tax_suspension_in_modulbank")
        TAX_SUSPENSION_IN_MODULBANK,

        @Json(name = "imsi_blocked")
        IMSI_BLOCKED,

        @Json(name = "active")
        ACTIVE,
    }

    /**
     * Mapped by constant name in the same way as Status. A constant with no match in
     * ClientDetails.ChatStatus becomes AVAILABLE, so BLOCKED depends on the domain enum also
     * having a BLOCKED constant.
     */
    enum class ChatStatus {
        @Json(name = "unavailable")
        UNAVAILABLE,

        @Json(name = "blocked")
        BLOCKED,

        @Json(name = "available")
        AVAILABLE,
    }

    /**
     * All five texts are non-null, so its adapter fails the whole client-details parse when any of
     * them is missing or null.
     */
    @JsonClass(generateAdapter = true)
    data class ImsiRestrictionsPayload(
        @Json(name = "restriction_header")
        val restrictionHeader: String,
        @Json(name = "restriction_text")
        val restrictionText: String,
        @Json(name = "support_header")
        val supportHeader: String,
        @Json(name = "support_text")
        val supportText: String,
        @Json(name = "support_phone")
        val supportPhone: String,
    ) : Transformer<ImsiRestrictions> {

        /**
         * A plain one-to-one copy, with no defaults or fallbacks.
         */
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
