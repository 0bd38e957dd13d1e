/*
 * Models crypto currency rates: either a loaded list of rates or the payload-free Unknown state.
 */
package app.ui.model

import com.qualeto.android.domain.entity.services.exchange.Rate

sealed class CryptoState {
    data object Unknown : CryptoState()

    data class CryptoCurrencyRates(val currencies: List<Rate.Currency>) : CryptoState()
}
