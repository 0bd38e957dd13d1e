/*
 * Serves as the base for presenters that add a card to Google Pay or Samsung Pay and report each
 * step to analytics. Subclasses supply the wallet client and the scenario. Both perform methods
 * log an add-to-wallet event and disable the view's button. They then hand success and error
 * callbacks to a listener: success logs a token-added event, and errors go to handleError in a
 * coroutine on presenterScope. The Samsung Pay path first checks the bundle's errorReason. For the
 * two listed codes it sends the user to update or activate Samsung Pay and re-enables the button
 * instead of adding the card.
 */
package com.qualeto.android.presentation.presenter.common.wallet

import app.ui.view.ScreenView

import analytics.AnalyticsEvent
import apicall.TaskCall
import analytics.CardAnalytics
import errors.AppError
import remotecall.WalletClientCall
import wallet.GooglePayCompleteListener
import wallet.SamsungPayStatusListener
import wallet.WalletCardManager
import walletclient.WalletClient
import moxy.presenterScope
import walletclient.WalletCardSource

import android.content.Context
import android.os.Bundle
import android.provider.Settings

import com.qualeto.android.core.analytics.WalletScenario
import com.qualeto.android.domain.entity.card.WalletProvider
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class WalletBaseMvpPresenter<View : ScreenView>(
    val walletComponent: WalletCardManager,
    val analyticsTracker: CardAnalytics,
    val appContext: Context,
    cardSource: WalletCardSource
) : BaseMvpPresenter<View>() {

    /**
     * Called again on each performGooglePay. The result must also be a WalletCardSource, or the
     * cast below throws ClassCastException.
     */
    abstract fun createWalletClient(): WalletClient
    /**
     * Read for every analytics event: by performGooglePay, by performSamsungPay and by
     * trackTokenAdded.
     */
    abstract fun getScenario(): WalletScenario

    fun performGooglePay() {
        trackAddToWallet(getScenario(), WalletProvider.GOOGLE_PAY)

        viewState?.setButtonEnabled(false)

        val walletClient = createWalletClient()
        val onSuccess: () -> Unit = { trackTokenAdded(WalletProvider.GOOGLE_PAY) }
        // handleError runs in a coroutine on presenterScope, so it is cancelled along with the
        // presenter's scope.
        val onError: (AppError) -> Unit = { error ->
            presenterScope.launch { handleError(error) }
        }

        val source = walletClient as WalletCardSource
        // The call wraps the same client as its run target, so the task executes against the
        // source it is submitted to.
        val request = TaskCall.builder()
        request.run = WalletClientCall(source)
        // Method key of the wallet client call
        request.methodKey = 2103
        // The completion listener receives the client, both callbacks, the scope and the card
        // manager so that it can finish the addition.
        source.execute(0, request.build())
            .addOnCompleteListener(
                GooglePayCompleteListener(walletClient, onSuccess, presenterScope, walletComponent, onError)
            )
    }

    fun performSamsungPay(bundle: Bundle?, transactionInfo: String) {
        trackAddToWallet(getScenario(), WalletProvider.SAMSUNG_PAY)

        viewState?.setButtonEnabled(false)
        // Only the update and activation branches below undo these two view changes here. On the
        // wallet-info path, the listener's outcome decides.
        viewState?.showLoadingIndicator(true)

        // A null bundle yields null, and a missing key makes Bundle.getInt return 0. Both match
        // neither code and fall through to the wallet-info request.
        val errorReason = bundle?.getInt("errorReason")
        // -357 leads to the Samsung Pay update page, -356 to its activation
        if (errorReason == -357) goToUpdatePage()
        else if (errorReason == -356) activateSamsungPay()
        else {
            val onSuccess: () -> Unit = { trackTokenAdded(WalletProvider.SAMSUNG_PAY) }
            val onError: (AppError) -> Unit = { error ->
                presenterScope.launch { handleError(error) }
            }
            // These names select the wallet fields requested from Samsung Pay. The listener then
            // continues the addition with transactionInfo.
            val deviceIdList = listOf("deviceId", "walletUserId", "walletDMId")
            walletComponent.samsungPay.getWalletInfo(
                deviceIdList,
                SamsungPayStatusListener(presenterScope, walletComponent, transactionInfo, onSuccess, onError)
            )
        }
    }

    private fun activateSamsungPay() {
        walletComponent.samsungPay.activateSamsungPay()
        viewState?.apply {
            hideLoading()
            setButtonEnabled(true)
        }
    }

    private fun goToUpdatePage() {
        walletComponent.samsungPay.goToUpdatePage()
        viewState?.apply {
            hideLoading()
            setButtonEnabled(true)
        }
    }

    /**
     * device_name comes from the global settings and may be null. The lowercased provider value
     * may be null too.
     */
    open fun trackTokenAdded(walletProvider: WalletProvider) {
        analyticsTracker.tracker.trackEvent(
            AnalyticsEvent.Card.WalletTokenAdd("Card.wallet.token_add").apply {
                attributes = mapOf(
                    "device_name" to Settings.Global.getString(
                        appContext.contentResolver,
                        Settings.Global.DEVICE_NAME
                    ),
                    "wallet_provider" to walletProvider.value?.lowercase(),
                    "scenario" to getScenario().value
                )
            }
        )
    }

    /**
     * Launched on the presenter's scope with the result of a failed Samsung Pay card addition
     * (ServicesActionHandler): the result goes to handleError. completion is unused.
     */
    class SamsungPayContinuation(
        private val presenter: WalletBaseMvpPresenter<*>,
        private val result: AppError,
        private val completion: Any?,
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Ignores the scope and forwards only the stored error.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            presenter.handleError(result)
        }
    }

    /**
     * Unlike trackTokenAdded, this takes the scenario as an argument. A null provider yields a
     * null wallet_provider attribute.
     */
    fun trackAddToWallet(scenario: WalletScenario, walletProvider: WalletProvider?) {
        analyticsTracker.tracker.trackEvent(
            AnalyticsEvent.Card.AddToWallet("Card.add_to_wallet").apply {
                attributes = mapOf(
                    "scenario" to scenario.value,
                    "wallet_provider" to walletProvider?.value?.lowercase()
                )
            }
        )
    }
}
