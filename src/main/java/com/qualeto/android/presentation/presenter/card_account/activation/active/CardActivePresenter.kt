/*
 * Presenter for the screen shown once the card is active, built on the shared wallet presenter
 * with the ACTIVATION scenario and the constructor's WalletCardSource as its wallet client. Every
 * attach launches AttachViewCoroutine with the presenter. The three user paths shown here, Next,
 * manual activation and a token being added to a wallet, all end in the same navigation to the PIN
 * code screen.
 */
package com.qualeto.android.presentation.presenter.card_account.activation.active

import android.content.Context
import app.cardaccount.activation.AttachViewCoroutine
import com.qualeto.android.core.analytics.WalletScenario
import com.qualeto.android.domain.entity.card.WalletProvider
import com.qualeto.android.presentation.presenter.common.wallet.WalletBaseMvpPresenter
import com.qualeto.android.presentation.view.card_account.activation.active.ActiveActivationView
import features.FeatureToggles
import kotlinx.coroutines.launch
import moxy.InjectViewState
import app.ui.args.PinCodeFragmentArgs
import analytics.CardAnalytics
import wallet.WalletCardManager
import walletclient.WalletCardSource

@InjectViewState
class CardActivePresenter(
    val navigator: WalletCardManager,
    analytics: CardAnalytics,
    val cardRepository: FeatureToggles,
    val context: Context,
    val walletSource: WalletCardSource,
) : WalletBaseMvpPresenter<ActiveActivationView>(navigator, analytics, context, walletSource) {

    override fun getScenario(): WalletScenario = WalletScenario.ACTIVATION

    /**
     * This runs on every attach, not only the first, so AttachViewCoroutine starts again each time
     * a view is attached.
     */
    override fun attachView(view: ActiveActivationView?) {
        super.attachView(view)
        scope.launch {
            AttachViewCoroutine(this@CardActivePresenter).run()
        }
    }

    /**
     * Hands back the constructor-supplied source instead of building one, so the base presenter
     * and this class share one instance.
     */
    override fun createWalletClient(): WalletCardSource = walletSource

    /** Next, before the wallets are shown as added: on to the card's PIN code. */
    @Suppress("UNUSED_PARAMETER")
    fun onNextClick(args: PinCodeFragmentArgs) = viewState?.navigateToPinCode()

    /** The card is left to be activated by hand later: on, as Next does. */
    fun onManualActivationClick() = viewState?.navigateToPinCode()

    /**
     * Super is not called, so the base hook's behaviour is replaced here by navigation to the PIN
     * code screen.
     */
    override fun trackTokenAdded(provider: WalletProvider) {
        viewState?.navigateToPinCode()
    }

}
