/*
 * Plain data holder for a wallet in one currency, with the networks attached to it.
 */
package app.crypto.model

import com.qualeto.android.domain.entity.crypto.Network
import java.util.ArrayList

data class WalletOnCurrency(
        val walletId: String, val name: String, val balance: Double, val currency: String, val iconUrl: String,
        val networks: List<Network>)
