/*
 * Clears or loads session data for the home page. `flow` and `reset` work on the config source's
 * result store. `load` calls `clientCompanies`, which resolves the default account. Failures are
 * passed through unchanged. On success, the wallets of the first card account are checked, then
 * the companies are returned.
 */
package app.bank.interactor

import android.content.Context
import app.crypto.result.Result
import app.events.OrganizationsRepositoryImpl
import bank.repository.BankAccountRepository
import bank.repository.SessionStore
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import features.FeatureToggles
import app.lifecycle.ActivityTracker
import wallet.WalletCardManager
import walletapi.WalletApi
import walletclient.WalletCardSource

class HomePageInteractorImpl(
    private val context: Context,
    private val walletRepository: BankAccountRepository,
    private val configSource: OrganizationsRepositoryImpl,
    private val featureFlags: FeatureToggles,
    private val activityHolder: ActivityTracker,
    private val walletAdapter: WalletCardManager
) : SessionStore {
    override val flow = configSource.resultFlow

    override fun reset() {
        // Any Throwable from clearing the session value is swallowed, so `reset` never throws.
        try {
            configSource.resultStore.sessionFlow.value = null
        } catch (e: Throwable) {
            // failures while clearing are ignored
        }
    }

    /**
     * The `Result` from `clientCompanies` is dropped, so callers of `load` cannot see a failure.
     */
    override suspend fun load() { clientCompanies() }

    suspend fun clientCompanies(): Result<*> {
        val cardsResult = walletRepository.resolveDefaultAccount()
        // Any non-success result is returned as-is, so the wallet checks run only after the
        // account resolves.
        if (cardsResult !is Result.Success) return cardsResult

        // Refresh the wallet state of the first card account's enabled wallets
        val card = cardsResult.data.accounts.firstOrNull { it.accType == AccountType.CARD }
        // Only the first account whose type is CARD is checked. Nothing is checked when the WALLET
        // feature is disabled.
        if (card != null && !featureFlags.isDisabled(DisabledFeatures.WALLET)) {
            // A wallet whose `available` is null or false is skipped. A null `cardDetails` or
            // wallet list skips them all.
            card.cardDetails?.wallets?.filter { it.available == true }?.forEach { wallet ->
                when (wallet.walletType) {
                    // Every check gets an empty callback, so its outcome is not used here.
                    BankAccount.WalletType.SAMSUNG_PAY -> walletAdapter.checkSamsungPayAvailability(card.cardDetails?.panTail, {})
                    // This needs a current activity. If `activityHolder.activity` is null, this
                    // wallet is skipped. The activity fills the first two arguments of
                    // `WalletCardSource`.
                    BankAccount.WalletType.GOOGLE_PAY ->
                        activityHolder.activity?.let { activity ->
                            val source = WalletCardSource(
                                activity,
                                activity,
                                WalletApi.API,
                                Api.ApiOptions.NO_OPTIONS,
                                GoogleApi.Settings.DEFAULT_SETTINGS
                            )
                            walletAdapter.checkMirPayAvailability(source, card.cardDetails?.panTail, {})
                        }
                    BankAccount.WalletType.MIR_PAY -> walletAdapter.checkMirAppInstalled(context, card.cardDetails?.panTail, {})
                    else -> {}
                }
            }
        }
        // The success value holds the companies, not the accounts.
        return Result.Success(cardsResult.data.companies)
    }
}
