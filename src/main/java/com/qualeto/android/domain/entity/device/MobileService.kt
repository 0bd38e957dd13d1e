/*
 * Enumerates three mobile service values, with NONE alongside GMS and HMS.
 */
package com.qualeto.android.domain.entity.device

enum class MobileService {
    GMS,
    HMS,
    NONE
}
