package com.qualeto.android.domain.entity.payment

/**
 * Тип платежа
 */
enum class PaymentType {
    /**
     * UNKNOWN sits beside the three named types, so code matching a type must handle it.
     */
    REQUISITES, // Перевод по реквизитам
    TAXES, // Перевод по платежам в бюджет
    NON_RESIDENT, // Перевод нерезиденту
    UNKNOWN
}
