package profile

/**
 * A message row of the crypto rates list: ExchangeRatesPresenter puts the rate's
 * digitalCurrenciesMessage (label) and its icon (value) ahead of the currencies, and CurrencyDiffer
 * compares two rows by these two fields.
 */
data class ProfileItem(
    val label: String?,
    val value: String?,
)
