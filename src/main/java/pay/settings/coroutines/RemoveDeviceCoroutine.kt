/*
 * Removes a wallet device token and then updates the wallet state. changePin is called with the
 * wallet id and the device's payment system. On failure the result goes to handleServerError and
 * the function returns, skipping the refresh, analytics and navigation. On success the cached
 * cardDetails decides whether the provider's wallet is available. Only then is a provider check
 * re-run, with callback APIs turned into suspension through CompletableDeferred. Last, an
 * analytics event is tracked, and the view may return to the settings screen.
 */
package pay.settings.coroutines

import app.util.AppUtils
import com.qualeto.android.domain.entity.card.WalletProvider
import com.qualeto.android.domain.entity.organization.BankAccount.WalletType
import com.qualeto.android.presentation.presenter.card_account.management.pay_settings.PaySettingsPresenter
import analytics.AnalyticsEvent
import app.crypto.result.Result
import kotlinx.coroutines.CompletableDeferred
import payment.card.WalletDevice

suspend fun PaySettingsPresenter.removeDevice(walletId: String, walletDevice: WalletDevice, refresh: Boolean) {
                var availability: Boolean = false
                // A null paymentSystem is sent as an empty string.
                val response = dependencyResolver.changePin(walletId, walletDevice.paymentSystem.orEmpty())

                if (response is Result.Success) {
                    // A null or unlisted provider maps to walletType null.
                    val walletType = when (walletDevice.walletProvider) {
                        WalletProvider.GOOGLE_PAY -> WalletType.GOOGLE_PAY
                        WalletProvider.SAMSUNG_PAY -> WalletType.SAMSUNG_PAY
                        WalletProvider.MIR_PAY -> WalletType.MIR_PAY
                        else -> null
                    }
                    // The result is false when cardDetails or wallets is null, or when no wallet
                    // of that type has available == true. An available value of null counts as
                    // false.
                    availability =
                        cardDetails?.wallets?.filter { it.walletType == walletType }
                            ?.any { it.available == true } ?: false
                } else {
                    handleServerError(response, null)
                    return
                }

                // Refresh the wallet state of the provider the device was removed from
                if (availability) {
                    when (walletDevice.walletProvider) {
                        WalletProvider.GOOGLE_PAY -> {
                            // await suspends until the callback completes the deferred, so
                            // tracking waits for the check to finish.
                            val deferred = CompletableDeferred<Boolean>()
                            walletRepository.checkMirPayAvailability(
                                walletSettings,
                                cardDetails?.panTail
                            ) { deferred.complete(it) }
                            deferred.await()
                        }
                        WalletProvider.SAMSUNG_PAY -> {
                            val deferred = CompletableDeferred<Boolean>()
                            walletRepository.checkSamsungPayAvailability(
                                cardDetails?.panTail
                            ) { deferred.complete(it) }
                            deferred.await()
                        }
                        WalletProvider.MIR_PAY -> {
                            // The callback is empty and nothing is awaited, so execution goes on
                            // at once.
                            walletRepository.checkMirAppInstalled(context, cardDetails?.panTail) {}
                        }
                        else -> {}
                    }
                }

                val event: AnalyticsEvent = AnalyticsEvent.Action.Custom("Card.wallet.token_delete")
                // The provider value is lowercased, and a null provider records null.
                event.params = mapOf(
                    "device_name" to walletDevice.deviceName,
                    "wallet_provider" to walletDevice.walletProvider?.value?.lowercase()
                )
                paymentRepository.tracker.track(event)

                // When refresh is false, the current screen stays as it is.
                if (refresh) {
                    AppUtils.withMainContext { viewState.showSettingsScreen() }
                }
            
}
