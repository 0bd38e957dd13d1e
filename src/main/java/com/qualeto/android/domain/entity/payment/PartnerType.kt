package com.qualeto.android.domain.entity.payment

import androidx.annotation.Keep

/**
 * Тип контрагента в плате.
 */
@Keep
enum class PartnerType {
    /**
     * Only TAX and CUSTOMS are singled out; every other counterparty is OTHER.
     */
    TAX, // ФНС
    CUSTOMS, // Таможня
    OTHER
}
