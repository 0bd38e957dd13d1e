/*
 * Lists the event kinds, each paired with the exact string used for it in JSON.
 */
package com.qualeto.android.data.network.response.event

/**
 * value holds the string form; constant names and these strings are independent, so renaming a
 * constant leaves value unchanged.
 */
enum class EventType(val value: String) {
    UNKNOWN("unknown"),
    PAYMENTS_TO_SIGN("payments_to_sign"),
    CARD_ACTIVATION("card_activation"),
    SET_PIN("set_pin"),
    TAXES_DEBT("taxes_debt"),
    BANK_ARREAR("bank_arrear"),
    ME2ME_PULL_REQUEST("me2me_pull_request"),
    PLASTIC_DELIVERY("plastic_delivery"),
    FNS_BLOCK_WARNING("fns_block_warning"),
    ARREARS("arrears"),
    OPENING("opening"),
    CURRENCY_CONTROL_FILES("currency_control_files"),
    CURRENCY_CONTROL_TRANSFER("currency_control_transfer"),
    SUSPICIOUS_PAYMENT("suspicious_payment"),
    NEW_HICE("new_hice"),
    INTRODUCING_CRYPTO("introducing_crypto"),
    IMEX_BUY_DIGITAL_CURRENCY("imex_buy_digital_currency"),
    SIGN_DOCUMENTS_DIGITAL_SIGNATURE("sign_documents_digital_signature"),
    DIGITAL_CURRENCY_LIMITS_EXCEEDED("digital_currency_limits_exceeded");

    /**
     * Empty, but it lets extension functions be declared on EventType.Companion.
     */
    companion object
}
