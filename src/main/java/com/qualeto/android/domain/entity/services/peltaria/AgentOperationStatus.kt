package com.qualeto.android.domain.entity.services.peltaria

/**
 * Plain enum with no fields, so its name is all it carries.
 */
enum class AgentOperationStatus {
    IN_PROCESS,
    ACCEPTED,
    DECLINED
}
