/*
 * Runs a crypto buying screen's amount step. Each new amount is debounced, then quoted with the
 * source account, network, coin and destination wallet, and the returned payment options go to the
 * view. The presenter keeps the amount, the source account and the options in shared fields; the
 * quote, the continue button and order placement all read them. A quote needs bankAccount set, and
 * keeps the user's partner choice across quotes where it can. First attach fills in the wallet
 * details and starts the source-account and wallet collectors.
 */
package com.qualeto.android.feature.crypto.buying

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.analytics.CryptoAnalytics
import app.bridge.BuyingOrderSource
import app.bridge.PartnerOrderSource
import app.contract.TitleProvider
import app.crypto.model.PaymentOption
import app.crypto.result.Result
import app.factory.ScreenFactory
import app.payments.flow.RecommendedSrcAccountUseCase
import bank.repository.BankAccountRepository
import app.util.AppUtils
import com.qualeto.android.domain.entity.crypto.WalletType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.ExternalWallet
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet

class BuyingCryptoPresenter(
    val walletParams: BuyingCryptoFragmentArgs,
    private val quoteInteractor: PartnerOrderSource,
    val walletRepository: BankAccountRepository,
    val partnerRepository: RecommendedSrcAccountUseCase,
    val restrictionsInteractor: BuyingOrderSource,
    val resourceProvider: CryptoAnalytics,
    private val featureFlags: ScreenFactory,
) : BaseMvpPresenter<BuyingCryptoView>() {

    /**
     * The pending quote. Each call that passes the repeat check cancels it, so only the latest
     * amount's request reaches the view.
     */
    private var restrictionsJob: Job? = null
    private var walletJob: Job? = null
    /**
     * Supplies accNumber to the quote. While null, a launched quote stops after its delay without
     * updating the view.
     */
    var bankAccount: BankAccount? = null
    /**
     * Last amount seen by checkRestrictions, used to skip repeats. updateContinueButton and
     * sendOrder also read it.
     */
    var amount: Double? = null
    /**
     * Options from the last successful quote, with their selection flags; partnerClick replaces
     * the list.
     */
    var partners: List<PaymentOption> = emptyList()

    val serviceLazy: Lazy<TitleProvider> = inject()

    /** The amount screen's construction: its arguments, the rest from the app's Koin graph. */
    constructor(
        coin: CoinItem,
        network: Network,
        internalWallet: InternalWallet?,
        externalWallet: ExternalWallet?,
    ) : this(
        BuyingCryptoFragmentArgs(coin, network, internalWallet, externalWallet),
        GlobalContext.get().get(), GlobalContext.get().get(), GlobalContext.get().get(),
        GlobalContext.get().get(), GlobalContext.get().get(), GlobalContext.get().get(),
    )


    companion object {
        // Debounce in milliseconds: a second call within 300 ms cancels the first job while it
        // still waits.
        private const val RESTRICTION_DELAY = 300L

    }

    /**
     * Unless isDelay is set, a repeated amount is ignored: typing 5.0 twice quotes once. With
     * isDelay the quote reruns and no progress is shown. A non-delayed zero clears the options and
     * disables the button without any request. A null amount is still quoted, but its options are
     * stored and not shown.
     */
    fun checkRestrictions(amount: Double?, isDelay: Boolean = false) {
        if (amount == this.amount && !isDelay) return
        this.amount = amount

        // Cancelling before the zero branch matters: otherwise a quote started for an earlier
        // amount could repaint options after the field was cleared.
        restrictionsJob?.cancel()

        if (amount == 0.0 && !isDelay) {
            viewState.setButtonEnabled(false)
            viewState.setVisible(false)
            viewState.showPartners(null)
            return
        } else {
            viewState?.setVisible(!isDelay)
            viewState?.showErrorMessage(null)
        }

        restrictionsJob = scope.launch {
            // Cancellation takes effect here, so a superseded call never sends its request.
            delay(RESTRICTION_DELAY)
            val externalWallet = walletParams.externalWallet

            val accNumber = bankAccount?.accNumber ?: return@launch
            // Carries the user's choice into the new quote. If the new options lack that type, the
            // first option is taken.
            val currentPartnerType =
                (partners.find { it.isSelected } ?: partners.firstOrNull())?.partnerType

            val partnerResult = quoteInteractor.partnerOrder(
                accNumber = accNumber,
                network = walletParams.network.network,
                amount = amount,
                code = walletParams.coin.code,
                address = externalWallet?.address,
                walletId = walletParams.wallet?.walletId,
                defaultPartner = currentPartnerType
            )

            when (partnerResult) {
                is Result.Success -> {
                    val restrictions = partnerResult.data

                    // View updates run through AppUtils.withMainContext, as in every branch below.
                    AppUtils.withMainContext {
                        viewState?.setVisible(false)

                        val selectedPartner = restrictions.paymentOptions
                            .find { it.partnerType == currentPartnerType }
                            ?: restrictions.paymentOptions.firstOrNull()

                        selectedPartner?.hint?.let {
                            viewState?.showTitle(it)
                        }

                        // With a single option nothing is flagged selected; updateContinueButton
                        // treats a lone option as chosen. Otherwise, only the option matching the
                        // previous type, or else the first, is flagged.
                        partners = restrictions.paymentOptions.mapIndexed { index, paymentOption ->
                            PaymentOption.withSelected(paymentOption, 
                                restrictions.paymentOptions.size > 1 &&
                                        paymentOption === selectedPartner
                            )
                        }

                        // Pairs with the null amount case above: the options are kept but the list
                        // stays hidden.
                        if (amount != null) {
                            viewState.showPartners(partners)
                        }

                        updateContinueButton()
                    }
                }

                is Result.Error -> {
                    val error = partnerResult.error

                    // Any error clears the options and disables the button before a message is
                    // considered.
                    AppUtils.withMainContext {
                        viewState?.setVisible(false)
                        viewState.setButtonEnabled(false)
                        viewState.showPartners(null)
                    }

                    // Restriction errors show their own message under the amount.
                    if (error is Error.Restrictions) {
                        error.errors.add(error)

                        AppUtils.withMainContext {
                            viewState.showErrorMessage(error.message)
                        }
                    }

                    if (error !in error.errors) {
                        handleServerError(partnerResult, null)

                        AppUtils.withMainContext {
                        }
                    }

                }
                else -> {
                    // Other result kinds go to the shared server-error handling and then clear the
                    // screen the same way.
                    handleServerError(partnerResult, null)

                    AppUtils.withMainContext {
                        viewState?.setVisible(false)
                        viewState.setButtonEnabled(false)
                        viewState.showPartners(null)
                    }
                }
            }
        }

    }

    /**
     * A lone option counts as chosen; otherwise one must be flagged. For example, one option with
     * amount 10 enables the button, while three unflagged options disable it. A null amount counts
     * as 0.
     */
    fun updateContinueButton() {
        val isSelected = (partners.size == 1 || partners.any { it.isSelected })
        val isAmountSelected = (amount ?: 0.0) > 0
        viewState.setButtonEnabled(isSelected && isAmountSelected)
    }

    /**
     * Places the buy order for the entered amount (again after an intent or commission error). No
     * amount, no order.
     */
    fun sendOrder() {
        val amount = amount ?: return
        viewState.setLoading(true)
        // The order itself is delegated, with this presenter and the captured amount.
        scope.launch { SendCryptoCoroutine(this@BuyingCryptoPresenter, amount).send() }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val externalWallet = walletParams.externalWallet
        val wallet = walletParams.wallet

        // A missing wallet also enables confirm, since a null type differs from LOCAL.
        viewState.setConfirmEnabled(externalWallet != null || wallet?.type != WalletType.LOCAL)

        scope.launch { observeWssWallet(this@BuyingCryptoPresenter) }

        // A LOCAL wallet shows its name and balance; any other wallet shows its address, if it has
        // one.
        wallet?.let { wallet ->
            if (wallet.type == WalletType.LOCAL) {
                viewState.showAddress(wallet.walletName, wallet.amount)
            } else {
                wallet.address?.let {
                    viewState.showFee(it)
                }
            }
        }

        // Runs after the wallet branch, so when both exist the external address is the one passed
        // last.
        walletParams.externalWallet?.let {
            viewState.showFee(it.address)
        }

        // Cancelling first keeps a single source-account collector if the view is attached afresh.
        walletJob?.cancel()
        walletJob = scope.launch { collectSrcAccount(this@BuyingCryptoPresenter) }
    }

    /** The amount field's check: exchange re-runs it for an unchanged amount (the delayed path). */
    fun checkRestrictions(value: Double, exchange: Boolean) = checkRestrictions(amount = value, isDelay = exchange)

    /** The source account: the account selection sheet, as the sale's screen opens it. */
    fun accountClick() = viewState.showBottomSheet(
        app.navigation2.AccountSelectionAction(
            com.qualeto.android.domain.entity.organization.PaymentForms.Type.DIGITAL_CURRENCY,
            com.qualeto.android.domain.entity.selection.AccountSelectionType.FROM, "ACCOUNT_SELECTION", null,
        )
    )

    /** The screen's button places the order for the entered amount. */
    fun confirmClick(address: String, exchangeRateId: String?) = sendOrder()

    /** The wallet's row under the amount places the order as the button does. */
    fun viewConfirmClick(address: String, exchangeRateId: String?) = sendOrder()

    /** A partner's info: its description in a dialog. */
    fun partnerInfoClick(option: PaymentOption) =
        viewState.showInfoDialog(title = option.description.title, messageText = option.description.description)

    /**
     * A partner's row: with several partners the tapped one toggles and any other selected one is
     * cleared (options matched by title); the title shows the tapped option's hint.
     */
    fun partnerClick(clicked: PaymentOption) {
        // A single option cannot be toggled; updateContinueButton already treats it as chosen.
        if (partners.size == 1) return
        // Options are matched by title, so equal titles toggle together. Example: A selected, tap
        // B gives B only; tapping B again leaves none and disables the button.
        val updated = partners.map { option ->
            when {
                option.title == clicked.title -> PaymentOption.withSelected(option, !option.isSelected)
                option.isSelected -> PaymentOption.withSelected(option, false)
                else -> option
            }
        }
        partners = updated
        viewState.showPartners(updated)
        viewState.showTitle(clicked.hint)
        updateContinueButton()
    }
}
