/*
 * Converts client details between the stored entity and the domain object, in both directions.
 * Each direction copies the plain fields one to one and maps the two status enums by constant
 * name. The enum pairs therefore stay in step only while their constant names match.
 */
package com.qualeto.android.data.db.entity.auth

import com.qualeto.android.domain.entity.client.ClientDetails

// Statuses are matched by enum constant name; unknown values fall back to ACTIVE / AVAILABLE.
fun toClientDetails(clientDetailsEntity: ClientDetailsEntity): ClientDetails =
    ClientDetails(
        clientDetailsEntity.email,
        clientDetailsEntity.clientId,
        clientDetailsEntity.isEmailVerified,
        clientDetailsEntity.emailSubscribed,
        clientDetailsEntity.phone,
        clientDetailsEntity.pushEnabled,
        ClientDetails.Status.values().find { it.name == clientDetailsEntity.status.name }
            ?: ClientDetails.Status.ACTIVE,
        ClientDetails.ChatStatus.values()
            .find { it.name == clientDetailsEntity.chatStatus.name }
            ?: ClientDetails.ChatStatus.AVAILABLE,
        clientDetailsEntity.reviewAllowed
    )

/**
 * toClientDetails passes no id, and this direction always writes 0, so a round trip does not keep
 * the entity's id. A domain status name with no entity constant is stored as ACTIVE, and an
 * unmatched chat status is stored as AVAILABLE.
 */
fun toClientDetailsEntity(clientDetails: ClientDetails): ClientDetailsEntity =
    ClientDetailsEntity(
        id = 0,
        email = clientDetails.email,
        clientId = clientDetails.clientId,
        isEmailVerified = clientDetails.isEmailVerified,
        emailSubscribed = clientDetails.emailSubscribed,
        phone = clientDetails.phone,
        pushEnabled = clientDetails.pushEnabled,
        status = ClientDetailsEntity.Status.values()
            .find { it.name == clientDetails.status.name }
            ?: ClientDetailsEntity.Status.ACTIVE,
        chatStatus = ClientDetailsEntity.ChatStatus.values()
            .find { it.name == clientDetails.chatStatus.name }
            ?: ClientDetailsEntity.ChatStatus.AVAILABLE,
        reviewAllowed = clientDetails.reviewAllowed
    )
