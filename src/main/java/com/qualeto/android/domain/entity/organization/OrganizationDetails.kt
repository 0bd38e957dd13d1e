/*
 * Holds an organization's descriptive fields and status, all nullable, so every reader must handle
 * absent values, including a missing status.
 */
package com.qualeto.android.domain.entity.organization

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrganizationDetails(
    val address: String?,
    val inn: String?,
    val name: String?,
    val shortName: String?,
    val firstName: String?,
    val lastName: String?,
    val middleName: String?,
    val ogrn: String?,
    val status: Status?,
) : Parcelable {

    enum class Status {
        CREATED,
        SCORING,
        ACTIVE,
        CARD_ACTIVATING,
        SCORE_REJECTED,
        TAX_SUSPENSION,
        TAX_SUSPENSION_TIMEOUT,
        TAX_SUSPENSION_IN_MODULBANK,
        DEFERRED_ACCOUNT_OPENING,
        RESTRICTIONS,
        TOO_YOUNG_DO_NOT_OPEN
    }
}
