/*
 * Two company types, IP and FL, with ordinals 0 and 1.
 */
package com.qualeto.android.domain.entity.organization

enum class CompanyType {
    IP, FL
}
