/*
 * Watches the card-account flow and drives the management screen's view state from the first
 * account of each emission. The card-missing branch hides the screen and shows a failed result.
 * Otherwise it runs wallet availability checks, then picks the reissue or settings section by
 * payment system, and finally sets dialogs and plastic-order visibility from card and plastic
 * status.
 */
package app.cardmanagement

import android.os.Bundle
import kotlinx.coroutines.flow.mapNotNull

import app.util.AppUtils
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter

suspend fun collectAccountJob(presenter: CardManagementPresenter) {
        // Empty lists become null and are dropped by mapNotNull, so an empty emission leaves the
        // screen unchanged. collect suspends until the flow ends or the caller is cancelled.
        presenter.cardDataSource.getCardAccountFlow().mapNotNull { it.firstOrNull() }.collect { account ->
            AppUtils.withMainContext {
                val card = account.cardDetails
                // With no card details, the wallet, payment-system and status logic is skipped.
                // Only showBankAccount below still runs.
                if (card == null) {
                    presenter.viewState?.setBlockEnabled(true)
                    presenter.viewState?.showResult(false, Bundle(), "")
                    presenter.viewState?.setVisible(false)
                    presenter.viewState?.setLoading(false)
                } else {
                    // When the WALLET feature is disabled, no wallet check runs and the result
                    // area is hidden instead.
                    if (!presenter.walletRepository.isDisabled(DisabledFeatures.WALLET)) {
                        // A null wallets list runs no checks. A wallet whose available flag is
                        // null counts as unavailable.
                        card.wallets?.forEach { wallet ->
                            if (wallet.available == true) {
                                when (wallet.walletType) {
                                    // Each check gets a callback that feeds its outcome back into
                                    // the view: loading state here and for Mir Pay, result and
                                    // button state for Samsung Pay.
                                    BankAccount.WalletType.GOOGLE_PAY -> presenter.navigator.checkMirPayAvailability(
                                        presenter.walletSource,
                                        card.panTail
                                    ) { presenter.viewState?.setLoading(it) }
                                    BankAccount.WalletType.SAMSUNG_PAY -> presenter.navigator.checkSamsungPayAvailability(
                                        card.panTail
                                    ) { success ->
                                        presenter.viewState?.showResult(success, Bundle(), "")
                                        presenter.viewState?.setButtonEnabled(success)
                                    }
                                    BankAccount.WalletType.MIR_PAY -> presenter.navigator.checkMirAppInstalled(
                                        presenter.context,
                                        card.panTail
                                    ) {
                                        presenter.viewState?.setLoading(it)
                                    }
                                    else -> { }
                                }
                            }
                        }
                    } else {
                        AppUtils.withMainContext {
                            presenter.viewState?.showResult(false, Bundle(), "")
                            presenter.viewState?.setVisible(false)
                        }
                    }
                    // A null design or paySystem is not VISA, so it also leads to showCardReissue.
                    if (card.design?.paySystem != BankAccount.PaymentSystem.VISA) {
                        AppUtils.withMainContext { presenter.viewState?.showCardReissue() }
                    } else {
                        AppUtils.withMainContext { presenter.viewState?.showSettings() }
                    }
                }
                // Runs for every account taken from the flow, including ones without card details.
                presenter.viewState?.showBankAccount(account)
                val c = account.cardDetails
                if (c != null) {
                    val plasticStatus = c.plasticStatus
                    when (c.status) {
                        BankAccount.CardStatus.ACTIVE -> presenter.viewState?.showBlockDialog()
                        BankAccount.CardStatus.BLOCKED -> presenter.viewState?.showOrderIssue()
                        else -> { }
                    }
                    // Example: feature enabled, plasticStatus ORDERED and plasticAvailable true
                    // gives true. A null plasticAvailable gives false.
                    presenter.viewState?.setContentVisible(
                        !presenter.walletRepository.isDisabled(DisabledFeatures.PLASTIC_CARD_ISSUE)
                            && plasticStatus in setOf(
                            BankAccount.PlasticStatus.NO_PLASTIC,
                            BankAccount.PlasticStatus.ORDERED
                        ) // Заказан или отсутствует
                            && c.plasticAvailable == true
                    )
                    // Depends only on plasticStatus, not on the feature flag or plasticAvailable
                    // checked above.
                    if (plasticStatus == BankAccount.PlasticStatus.ORDERED) {
                        presenter.viewState?.showUnblockDialog()
                    }
                }
            }
        }
    }
