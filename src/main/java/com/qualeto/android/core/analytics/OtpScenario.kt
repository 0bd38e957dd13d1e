package com.qualeto.android.core.analytics

/**
 * Pairs each OtpScenario case with a string; most multi-word values swap underscores for dots, so
 * CARD_REISSUE gives "card.reissue".
 */
enum class OtpScenario(val value: String) {
    ORS("ors"),
    AUTH("auth"),
    CARD_ACTIVATION("card.activation"),
    SBP("sbp"),
    CARD_BLOCKING("card.blocking"),
    CARD_UNBLOCKING("card.unblocking"),
    CARD_CLOSING("card.closing"),
    CARD_ISSUE_PLASTIC("card.issue.plastic"),
    CARD_ISSUE_PLASTIC_ACTIVATE("card.issue.plastic.activate"),
    CARD_REISSUE("card.reissue"),
    PAY_SIGN("pay.sign"),
    TAXES("taxes"),
    PHONE_CHANGE("phone.change"),
    /**
     * From here the values keep their underscores, so no single rule turns a name into its value.
     */
    ADD_ACCOUNT("add_account"),
    CLOSE_ACCOUNT("close_account"),
    SIMPLE_SIGN("simple_sign")
}
