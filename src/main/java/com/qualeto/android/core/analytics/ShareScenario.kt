package com.qualeto.android.core.analytics

/**
 * Nine share sources whose strings, unlike the other enums here, are capitalised dot-separated
 * paths such as "Card.operation.receipt".
 */
enum class ShareScenario(val value: String) {
    CARD_REQUISITES("Card.requisites"),
    ACCOUNT_REQUISITES("Account.requisites"),
    CHAT_MESSAGE_ATTACH("Chat.message.attach"),
    ACCOUNT_INVOICES("Account.invoices"),
    /**
     * Adds a further ".act" segment to the ACCOUNT_INVOICES string, giving a separate value.
     */
    ACCOUNT_INVOICES_ACT("Account.invoices.act"),
    ACCOUNT_DOCS_CERTIFICATES("Account.docs.certificates"),
    CARD_DOCS_CERTIFICATES("Card.docs.certificates"),
    ACCOUNT_OPERATION_RECEIPT("Account.operation.receipt"),
    CARD_OPERATION_RECEIPT("Card.operation.receipt"),
}
