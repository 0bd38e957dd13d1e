/*
 * Lists twenty-one payment types ending with UNKNOWN; renaming any constant changes what valueOf
 * accepts and what name returns.
 */
package com.qualeto.android.domain.entity.operation

enum class PaymentType {
    ATM,
    BETWEEN_ACCOUNTS,
    ACCOUNT_TO_CARD,
    CARD_TO_CARD,
    COMMISSION,
    CASHBACK,
    DISPUTE,
    PHONE_TO_PHONE,
    PERSONAL_IN_HICE,
    PURCHASE,
    REQUISITES,
    REFUND,
    TAXES,
    ACCOUNTING,
    ME2ME,
    SBP_C2B,
    NON_RESIDENT,
    CURRENCY_EXCHANGE,
    SBP_TB,
    ENS,
    UNKNOWN
}
