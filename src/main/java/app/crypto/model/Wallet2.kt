/*
 * Plain data holders for a wallet and its coins; each Coin has its own currency, balance,
 * equivalent, icon and name.
 */
package app.crypto.model

import java.util.ArrayList

data class Wallet2(
        val walletId: String, val iconUrl: String, val balance: Double, val name: String, val currency: String,
        val coins: ArrayList<Coin>
) {

    data class Coin(val currency: String, val balance: Double, val equivalent: Double, val iconUrl: String, val name: String)

}
