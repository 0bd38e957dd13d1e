/*
 * Plain data holder for a wallet's suggested name, network, currency, balance and icon, with its
 * coins listed as strings.
 */
package app.crypto.model

import java.util.ArrayList

data class WalletInfo(
        val suggestedName: String, val network: String, val currency: String, val balance: Double, val iconUrl: String,
        val coins: List<String>)
