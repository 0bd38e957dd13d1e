/*
 * Holds the received amount, an exchange-rate message and a hint text.
 */
package app.crypto.model

import com.qualeto.android.domain.entity.common.Amount

data class CryptoRestrictions(
    val receivedAmount: Amount,
    val exchangeRateMessage: String,
    val hint: String,
)
