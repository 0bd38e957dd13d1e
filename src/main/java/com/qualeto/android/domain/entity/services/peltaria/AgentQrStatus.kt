package com.qualeto.android.domain.entity.services.peltaria

/**
 * Plain enum with no fields; Link parcels it by name.
 */
enum class AgentQrStatus {
    ACTIVE,
    EXPIRED,
    PAYED,
    FAILED
}
