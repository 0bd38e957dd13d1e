/*
 * Two organization types, INDIVIDUAL and PERSONAL, with ordinals 0 and 1.
 */
package com.qualeto.android.domain.entity.organization

enum class OrganizationType {
    INDIVIDUAL, PERSONAL
}
