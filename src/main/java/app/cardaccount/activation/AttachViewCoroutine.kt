/*
 * Sets up the card activation screen from fetched card details by deciding content visibility and
 * the Activate button state, then checking each available wallet one after another. Each wallet
 * check takes a callback, which a CompletableDeferred turns into a suspending call, so the next
 * wallet is checked only after the previous one answers. Every view update goes through
 * AppUtils.withMainContext. The collected wallet results decide at the end whether the Activate
 * button falls back to plastic availability.
 */
package app.cardaccount.activation

import android.os.Bundle
import kotlinx.coroutines.CompletableDeferred
import app.util.AppUtils
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.presenter.card_account.activation.active.CardActivePresenter
import wallet.PaymentSystemCodes.paymentSystemCode

class AttachViewCoroutine(private val presenter: CardActivePresenter) {
    suspend fun run() {
        // When no card details come back, the run stops and the view is left as it was.
        val w = presenter.navigator.fetchCardDetails() ?: return

        //пластик (если доступна покупка пластика и выпуск пластика не запрещен)
        val plastic = w.plasticAvailable == true
        if (plastic) {
            // When isEnabled reports PLASTIC_CARD_ISSUE, content is hidden first, and
            // showActivated is still called afterwards in either case.
            if (presenter.cardRepository.isEnabled(DisabledFeatures.PLASTIC_CARD_ISSUE)) {
                AppUtils.withMainContext {
                    presenter.viewState?.setContentVisible(false)
                }
            }
            AppUtils.withMainContext {
                presenter.viewState?.showActivated()
            }
        }

        //если работа с кошельками запрещена
        if (presenter.cardRepository.isEnabled(DisabledFeatures.WALLET)) {
            //делаем кнопку Активировать включенной, если доступен пластик
            AppUtils.withMainContext {
                presenter.viewState?.setActivateButtonEnabled(w.plasticAvailable == true)
            }
            // Returning here skips every wallet check, so the button depends only on plastic
            // availability.
            return
        }

        val wallets = w.wallets

        //проверяем список кошельков (исключая оплату телефоном миром), включена ли кнопка активировать
        if (wallets?.filter { it.walletType != BankAccount.WalletType.MIR_PAY }
                ?.none { it.available == true } == true) {
            // A null wallet list makes the condition false and leaves the button alone, while an
            // empty list or one holding only MIR_PAY makes none() true.
            AppUtils.withMainContext {
                presenter.viewState?.setActivateButtonEnabled(w.plasticAvailable == true)
            }
        }

        // Gets one entry per available GOOGLE_PAY, MIR_PAY or SAMSUNG_PAY wallet, and other types
        // add nothing.
        val showWallets = mutableListOf<Boolean>()
        wallets?.filter { it.available == true }?.forEach { wallet ->
            when (wallet.walletType) {
                BankAccount.WalletType.GOOGLE_PAY -> {
                    val deferred = CompletableDeferred<Boolean>()
                    presenter.navigator.checkMirPayAvailability(
                        presenter.walletSource,
                        null
                    ) {
                        deferred.complete(it)
                    }
                    // await suspends until the callback calls complete, and any later complete
                    // call on the same deferred is ignored.
                    val result = deferred.await()
                    showWallets.add(result)
                    AppUtils.withMainContext {
                        presenter.viewState?.setVisible(result)
                    }
                }

                BankAccount.WalletType.MIR_PAY -> {
                    val deferred = CompletableDeferred<Boolean>()
                    presenter.navigator.checkMirAppInstalled(presenter.context, w.panTail) {
                        deferred.complete(it)
                    }
                    val result = deferred.await()
                    showWallets.add(result)
                    AppUtils.withMainContext {
                        presenter.viewState?.setLoading(result)
                    }
                }

                BankAccount.WalletType.SAMSUNG_PAY -> {
                    // проверяем возможность использования SamsungPay
                    val deferred = CompletableDeferred<Pair<Boolean, Bundle?>>()
                    presenter.navigator.checkSamsungPay(null) {
                        deferred.complete(it)
                    }
                    val result = deferred.await()
                    // Only the Boolean half of the pair counts toward showWallets, while the
                    // Bundle is passed on to showResult.
                    showWallets.add(result.first)

                    AppUtils.withMainContext {
                        presenter.viewState?.showResult(
                            result.first,
                            result.second,
                            w.design?.paySystem?.let { paymentSystemCode(it) } ?: ""
                        )
                    }
                }

                else -> {}
            }
        }

        //если все включенные способы оплаты недоступны, обновляем кнопку Активировать
        if (showWallets.none { it }) {
            // none() is also true for an empty list, e.g. no available wallets, so the button then
            // follows plastic availability.
            AppUtils.withMainContext {
                presenter.viewState?.setActivateButtonEnabled(w.plasticAvailable == true)
            }
        }
    }
}
