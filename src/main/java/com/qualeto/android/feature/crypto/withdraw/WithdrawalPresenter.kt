/*
 * Drives the crypto withdrawal (sale) screen: it takes the coin, network and optional wallet from
 * the navigation arguments, tracks the typed amount, bank account and wallet, and sends every
 * display change to WithdrawalView through viewState. A changed amount goes through
 * onCheckRestrictions, which waits 300 ms, cancelling any earlier check, and then asks
 * withdrawalService for an external order quote. The answer shows the address hint, received
 * amount and exchange rate, or clears them and shows an error. Destination-account collection runs
 * in its own accountJob, while sale, wallet picking and wallet observation are launched in scope
 * without a kept job.
 */
package com.qualeto.android.feature.crypto.withdraw

import app.analytics.CryptoAnalytics
import app.bridge.ExternalOrderSource
import app.contract.TitleProvider
import app.bridge.WithdrawSource
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.crypto.model.WalletOnCurrency
import app.util.AppUtils
import app.factory.ScreenFactory
import app.format.AppHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import app.payments.flow.RecommendedSrcAccountUseCase
import bank.repository.BankAccountRepository
import app.crypto.result.Result
import app.bridge.TransferModeCall

/**
 * The delay is in milliseconds, so typing 1, 12 and 120 within that window cancels the first two
 * jobs and sends only one request, for 120.
 */
private const val RESTRICTION_UPDATE_WAITING = 300L

class WithdrawalPresenter(
    val args: WithdrawalFragmentArgs,
    val useCase: ScreenFactory,
    val repository: BankAccountRepository,
    val coinRepository: RecommendedSrcAccountUseCase,
    private val withdrawalService: ExternalOrderSource,
    val restrictionsService: WithdrawSource,
    val analytics: CryptoAnalytics,
) : BaseMvpPresenter<WithdrawalView>() {

    /**
     * It is resolved lazily from Koin on first use, not passed in the constructor.
     */
    val walletRepository by inject<TitleProvider>()

    val callback by inject<TransferModeCall>()

    /**
     * This holds the last amount checked; it is used to skip repeated checks and is reused by
     * onCommissionErrorClosed.
     */
    var amount: Double? = null
    var operation: CryptoOperation? = null
    var bankAccount: BankAccount? = null
    var coinsAndNetworks: Pair<List<WalletOnCurrency>, List<Network>>? = null
    /**
     * It is set from args on first attach or by selectWallet, but the quote request reads
     * args.wallet instead.
     */
    var selectedWallet: InternalWallet? = null

    /**
     * restrictionJob holds only the latest check, and each new check cancels the previous one.
     */
    private var restrictionJob: Job? = null
    private var accountJob: Job? = null

    fun onCheckRestrictions(amount: Double?, forceUpdate: Boolean) {
        // The same amount without forceUpdate returns early, so repeated events for 5.0 send no
        // request, while forceUpdate always reruns.
        if (amount == this.amount && !forceUpdate) return
        this.amount = amount
        restrictionJob?.cancel()
        // A zero amount without forcing clears progress and the received-amount line instead of
        // requesting, but a null amount does not take this path and still requests.
        if (amount == 0.0 && !forceUpdate) {
            viewState.setProgressVisible(false)
            viewState.setWalletsVisible(false)
            viewState.showNetwork(null, null)
            return
        }
        viewState?.setWalletsVisible(!forceUpdate)
        viewState?.showError(null)
        // Cancelling during the delay stops the job before any request is made.
        restrictionJob = scope.launch {
            delay(RESTRICTION_UPDATE_WAITING)
            // Without a bank account or its number the job hides the wallets and ends.
            val accNumber = bankAccount?.accNumber
            if (accNumber == null) {
                AppUtils.withMainContext { viewState?.setWalletsVisible(false) }
                return@launch
            }
            val result = withdrawalService.externalOrder(
                accNumber, args.network.network, amount,
                args.coin.code, args.wallet?.walletId
            )
            when (result) {
                is Result.Success -> {
                    val data = result.data
                    AppUtils.withMainContext {
                        // doNext is true only for positive amounts. With 2.5, progress shows and
                        // the received amount is formatted; with null or 0.0 (reachable under
                        // forceUpdate) only the address hint and rate message show.
                        val doNext = (amount ?: 0.0) > 0.0
                        viewState?.setWalletsVisible(false)
                        viewState?.showAddress(data.hint)
                        viewState?.setProgressVisible(doNext)
                        viewState?.showNetwork(
                            if (doNext) AppHelper.formatAmountAuto(data.receivedAmount) else null,
                            data.exchangeRateMessage
                        )
                    }
                }
                is Result.Failure -> {
                    val error = result.error
                    AppUtils.withMainContext {
                        viewState?.setWalletsVisible(false)
                        viewState.setProgressVisible(false)
                        viewState.showNetwork(null, null)
                    }
                    if (error is Error.Restrictions) {
                        // restriction errors are shown in place and marked as handled
                        error.errors.add(error)
                        val restrictions = error
                        AppUtils.withMainContext { viewState.showError(restrictions.message) }
                    }
                    // Errors not marked as handled above are passed to handleServerError with the
                    // whole result.
                    if (!error.errors.contains(error)) {
                        handleServerError(result, null)
                    }
                }
                else -> {
                    handleServerError(result, null)
                    AppUtils.withMainContext {
                        viewState?.setWalletsVisible(false)
                        viewState.setProgressVisible(false)
                        viewState.showNetwork(null, null)
                    }
                }
            }
        }
    }

    /** Checks the amount again after the commission or intent dialog is closed. */
    fun onCommissionErrorClosed() = onCheckRestrictions(amount, true)

    // The screen's actions (WithdrawalFragment): the amount typed, back, the rouble account to
    // credit (account selection answers under "ACCOUNT_SELECTION"), the wallet to sell from and the
    // sale of the typed amount.
    fun checkRestrictions(amount: Double?, forceUpdate: Boolean) = onCheckRestrictions(amount, forceUpdate)

    fun navigateBack(view: android.view.View? = null) = viewState.closeScreen()

    /**
     * The picker is limited to DIGITAL_CURRENCY payment forms in the TO direction.
     */
    fun navigateToBank() = viewState.showBottomSheet(
        app.navigation2.AccountSelectionAction(
            com.qualeto.android.domain.entity.organization.PaymentForms.Type.DIGITAL_CURRENCY,
            com.qualeto.android.domain.entity.selection.AccountSelectionType.TO, "ACCOUNT_SELECTION", null,
        )
    )

    fun selectAccount(account: BankAccount?) {
        // A null account or null id does nothing; otherwise the pending check is cancelled before
        // the chosen destination account is collected.
        val id = account?.id ?: return
        restrictionJob?.cancel()
        accountJob?.cancel()
        accountJob = scope.launch { CollectDstAccountContinuation(this@WithdrawalPresenter, id).collectDstAccount() }
    }

    fun navigateToSelectAccount() {
        // This launch keeps no job, so each call starts a separate coroutine.
        scope.launch { onWalletCoroutine() }
    }

    fun selectWallet(wallet: InternalWallet) {
        selectedWallet = wallet
        viewState.showMessage(wallet.walletName, wallet.amount)
    }

    fun navigateToTransaction(amount: Double) {
        // Non-positive amounts are ignored, and a positive one starts SellCoroutine without a kept
        // job.
        if (amount <= 0.0) return
        viewState.setButtonEnabled(true)
        scope.launch { SellCoroutine(this@WithdrawalPresenter, amount).run() }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The destination-account collection has its own job, so onCheckRestrictions does not
        // cancel it.
        accountJob?.cancel()
        accountJob = scope.launch { CollectDstAccountContinuation(this@WithdrawalPresenter, null).collectDstAccount() }

        // The wallet observation keeps no job, so it runs until scope itself is cancelled.
        scope.launch { ObserveWssWalletContinuation(this@WithdrawalPresenter).observeWssWallet() }

        viewState.showTransactionDetails(args.coin.code, args.coin.name, args.coin.icon, args.network.network)
        args.wallet?.let {
            selectedWallet = it

            viewState.showMessage(it.walletName, it.amount)
        }
        // Loading is shown only when a wallet arrived with the arguments.
        viewState.setLoading(args.wallet != null)
    }
}
