/*
 * Lists features that can be switched off, each paired with an exact string key in value. The keys
 * mix hyphens and underscores, and one starts with a digit, so matching must use value and not the
 * constant name.
 */
package com.qualeto.android.domain.entity.config

enum class DisabledFeatures(
    val value: String,
) {
    WALLET("wallet"),
    CARD_TO_CARD("card2card"),
    SBP("sbp"),
    REFILL_FROM_CARD("refill-from-card"),
    ACCOUNTING("accountant"),
    STATEMENTS("statements"),
    CERTIFICATES("certificates"),
    ME2ME("me2me"),
    INTEGRATIONS("integrations"),
    ONE_C("1c"),
    PLASTIC_CARD_ISSUE("plastic-card-issue"),
    CHANGE_PHONE_NUMBER("change-phone"),
    VISA_CARD_ISSUE("visa-card-issue"),
    C2B_SBP_QR("c2b-sbp-qr"),
    SBP_PAY_ACTIVATION("sbp-pay-activation"),
    ADDITIONAL_ACCOUNTS("additional-accounts"),
    SBP_CROSS_BORDER("sbp-cross-border"),
    RKO_FL("rko_fl"),
    RKO_FL_PROMOCODE("rko_fl_promocode");

    /**
     * The empty companion lets extension functions be declared on DisabledFeatures.Companion.
     */
    companion object
}
