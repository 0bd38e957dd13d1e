/*
 * Enumerates four transfer channels: ABS, PROCESSING, SBP and UNKNOWN.
 */
package com.qualeto.android.domain.entity.payment

/**
 * Канал перевода
 */
enum class PaymentChannel {
    ABS, PROCESSING, SBP, UNKNOWN
}
