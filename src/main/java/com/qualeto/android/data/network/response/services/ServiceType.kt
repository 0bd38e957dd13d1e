/*
 * Pairs each service kind with a string that can differ from its name: ACCOUNTING is "taxes" and
 * FOREIGN_EXCHANGE_CONTROLS is "currency_control".
 */
package com.qualeto.android.data.network.response.services

enum class ServiceType(val value: String) {
    ACCOUNTING("taxes"),
    ACCOUNTING_INTEGRATIONS("integrations"),
    FOREIGN_EXCHANGE_CONTROLS("currency_control"),
    CURRENCY_EXCHANGE("currency_exchange"),
    SMART_SAVINGS("smart_savings"),
    PELTARIA("peltaria"),
    LOANS("loans"),
    PARTNERS("partners"),
    DIGITAL_CURRENCY("digital_currency"),
    UNAVAILABLE("unavailable");

    companion object
}
