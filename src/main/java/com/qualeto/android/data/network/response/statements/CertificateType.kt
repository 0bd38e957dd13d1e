package com.qualeto.android.data.network.response.statements

/**
 * Тип справки
 */
enum class CertificateType(
    val value: String,
) {

    /**
     * О наличии счета
     *
     * Get a statement of the availability of an account
     */
    ACCOUNT_OPENING(value = "account_opening"),

    /**
     * Об остатке на счете
     *
     * Get a statement of the balance on the account
     */
    BALANCE(value = "balance"),

    /**
     * Об оборотах по счету
     *
     * Get a statement of turnover by account
     */
    TURNOVER(value = "turnover"),

    /**
     * О наличии счетов
     *
     * Get a certificate of availability of accounts
     */
    ACCOUNTS_AVAILABILITY(value = "accounts_availability"),

    /**
     * О состоянии счета
     *
     * Get an account status certificate
     */
    ACCOUNTS_STATE(value = "accounts_state"),

    /**
     * Об отсутствии подписи на карте
     *
     * Get a certificate about the absence of a signature on the card
     */
    CARD_SIGNATURE_ABSENCE(value = "card_signature_absence"),

    /**
     * Для оформления зарплатной карты
     *
     * Get a certificate for designing a salary card
     */
    SALARY_APPLICATION(value = "salary_application");

    /**
     * Constant names must stay identical to the domain CertificateType. Certificate.transform()
     * maps by name, and a rename on either side makes it throw. The empty companion lets
     * extensions be declared on CertificateType itself.
     */
    companion object
}
