/*
 * Declares the analytics contract for the crypto flow. Callers report screen opens, user taps and
 * completed requests through it. getState exposes shared analytics data that implementations read
 * and update between calls.
 */
package app.analytics

import app.analytics.data.CryptoAnalyticsData
import app.crypto.model.WalletInfo
import com.qualeto.android.core.analytics.CryptoKycStatus
import com.qualeto.android.core.analytics.KycAction

interface CryptoAnalytics {

    // state
    fun getState(): CryptoAnalyticsData

    fun trackCryptoView(currencyView: String)
    fun trackClosed()

    // registration
    fun trackRegistration()
    fun trackRegistrationSuccess()

    // KYC
    fun trackKycOperation(status: CryptoKycStatus)
    fun trackKycConfirm(status: KycAction)

    // add wallet
    fun trackWalletAdd()
    fun trackWalletAddConfirm(wallet: WalletInfo?)
    fun trackWalletAddSuccess(wallet: WalletInfo?)

    // wallet list
    fun trackWalletsView(currencyView: String)
    fun trackWalletSelect(currencyView: String)

    fun trackWalletsList()
    fun trackWalletAddView()

    // operation parameters
    fun trackOperation(action: String)
    /**
     * In the shown implementation, this event reports the action saved by the most recent
     * trackOperation call, so that call should come first.
     */
    fun trackOperationView()
    fun trackParametersConfirm(currency: String, network: String, isLocalWallet: Boolean)
    fun trackAmountConfirm(currency: String, amount: Double, network: String, isLocalWallet: Boolean)
    fun trackAmountSuccess(currency: String, amount: Double, network: String, isLocalWallet: Boolean)

    fun trackIntentView()

}
