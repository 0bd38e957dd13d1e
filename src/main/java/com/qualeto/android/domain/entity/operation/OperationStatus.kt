/*
 * Seven operation statuses; reordering constants changes their ordinals and natural ordering.
 */
package com.qualeto.android.domain.entity.operation

enum class OperationStatus {
    CREATED,
    ACCEPTED,
    PENDING,
    IN_PROCESS,
    CANCELED,
    DECLINED,
    UNKNOWN
}
