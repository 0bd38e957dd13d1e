/*
 * Lists the notification kinds, each paired with the string that identifies it on the wire.
 */
package com.qualeto.android.data.network.response.wss

enum class WssNotificationType(val value: String) {
    MESSAGE("message"),
    CLIENT_ORGANIZATIONS("client_organizations"),
    EVENTS("events"),
    NEW_PAYMENTS("new_payments"),
    UPDATED_PAYMENTS("updated_payments"),
    CLIENT_INFO("client_info"),
    /**
     * Constant names need not match their strings: ACCOUNTING is "taxes", SERVICES is "showcase"
     * and SERVICE is "showcase_service".
     */
    ACCOUNTING("taxes"),
    SERVICES("showcase"),
    ACCOUNT_BALANCE("account_balance"),
    CLIENT_INTEGRATIONS("client_integrations"),
    SERVICE("showcase_service"),
    ADDITIONAL_ACCOUNTS("additional_accounts"),
    PELTARIA_LINK("peltaria_link"),
    PELTARIA_EMPLOYEE("peltaria_employee"),
    POPULAR_RECEIVERS("popular_receivers"),
    CHAT("chat"),
    TRUST_LEVEL("trust_level"),

    // digital currency
    DIGITAL_CURRENCY_IMEX_ORDER_ACCEPTED("digital_currency_imex_order_accepted"),
    DIGITAL_CURRENCY_EVENTS("digital_currency_events"),
    DIGITAL_CURRENCY_OPERATION("digital_currency_operation"),

    /**
     * UNKNOWN has its own string, "unknown", which differs from every other value above.
     */
    UNKNOWN("unknown");

    companion object
}
