/*
 * Enumerates nineteen event kinds, from card and payment actions to currency control and digital
 * currency, with UNKNOWN declared first so its ordinal is zero.
 */
package com.qualeto.android.domain.entity.event

enum class EventType {
    UNKNOWN,
    PAYMENTS_TO_SIGN,
    CARD_ACTIVATION,
    SET_PIN,
    TAXES_DEBT,
    BANK_ARREAR,
    ME2ME_PULL_REQUEST,
    PLASTIC_DELIVERY,
    FNS_BLOCK_WARNING,
    ARREARS,
    OPENING,
    CURRENCY_CONTROL_FILES,
    CURRENCY_CONTROL_TRANSFER,
    SUSPICIOUS_PAYMENT,
    NEW_HICE,
    INTRODUCING_CRYPTO,
    IMEX_BUY_DIGITAL_CURRENCY,
    SIGN_DOCUMENTS_DIGITAL_SIGNATURE,
    DIGITAL_CURRENCY_LIMITS_EXCEEDED,
}
