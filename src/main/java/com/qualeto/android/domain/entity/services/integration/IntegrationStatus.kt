/*
 * Defines the four status values an integration can report.
 */
package com.qualeto.android.domain.entity.services.integration

enum class IntegrationStatus {
    ENABLED,
    DISABLED,
    NOT_AVAILABLE,
    BANK_ACCOUNTS_NOT_AVAILABLE
}
