/*
 * Enumerates three client account states: active, marked for opening and marked for closing.
 */
package com.qualeto.android.domain.entity.organization.business

enum class ClientAccountStatus {
    ACTIVE,
    MARKED_FOR_OPENING,
    MARKED_FOR_CLOSED,
}
