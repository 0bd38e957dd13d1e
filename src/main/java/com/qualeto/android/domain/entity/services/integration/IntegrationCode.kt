/*
 * Each integration constant carries a lowercase string code in value.
 */
package com.qualeto.android.domain.entity.services.integration

enum class IntegrationCode(val value: String) {
    DIRECT_BANK("directbank"),
    KONTUR_ELBA("kontur_elba"),
    MOE_DELO("moe_delo")
}
