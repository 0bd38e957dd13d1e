/*
 * Backs the card's pay settings screen on top of the wallet base presenter, passing it the wallet
 * manager, analytics, context and wallet card source. The same walletSettings object also serves
 * as the wallet client. On first attach it loads the devices in presenterScope. cardDetails,
 * settingsCallback, design and removingDevice are mutable public fields with no logic of their own
 * here.
 */
package com.qualeto.android.presentation.presenter.card_account.management.pay_settings

import features.FeatureToggles
import walletclient.WalletClient

import analytics.CardAnalytics

import android.content.Context

import card.gateway.CardGateway

import com.qualeto.android.core.analytics.WalletScenario
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.presenter.common.wallet.WalletBaseMvpPresenter
import com.qualeto.android.presentation.view.card_account.management.pay_settings.PaySettingsView

import device.DeviceCompat

import kotlinx.coroutines.launch

import moxy.InjectViewState
import app.services.AddToMirPayAction
import app.ui.view.ScreenView
import payment.card.WalletDevice

import pay.settings.coroutines.getDevices
import moxy.presenterScope

import walletclient.WalletCardSource

import wallet.WalletCardManager

@InjectViewState
class PaySettingsPresenter(
    val context: Context,
    val dependencyResolver: CardGateway,
    val walletRepository: WalletCardManager,
    val paymentRepository: CardAnalytics,
    val featureToggles: FeatureToggles,
    val walletSettings: WalletCardSource,
) : WalletBaseMvpPresenter<PaySettingsView>(
    walletRepository,
    paymentRepository,
    context,
    walletSettings
) {


    private val scenario = WalletScenario.CARD_WALLET

    var cardDetails: BankAccount.CardDetails? = null
    var settingsCallback: DeviceCompat? = null
    var design: BankAccount.Design? = null


    /**
     * Always reports CARD_WALLET, fixed at construction.
     */
    override fun getScenario() = scenario

    /** The device whose removal waits for the screen's sheet to close. */
    var removingDevice: WalletDevice? = null

    /** The scope the screen adds the card to a wallet in. */
    val walletScope get() = presenterScope

    /** Adds the card to Mir Pay, the wallet the screen adds MIR cards to. */
    @Suppress("UNCHECKED_CAST")
    suspend fun pushCardToWallet() = AddToMirPayAction(this as WalletBaseMvpPresenter<ScreenView>)()

    /**
     * Returns the same instance handed to the base constructor, not a new client.
     */
    override fun createWalletClient(): WalletClient = walletSettings


    override fun onFirstViewAttach() {
        // The base setup runs before the device load is launched.
        super.onFirstViewAttach()
        // getDevices runs as an extension on this presenter, and the coroutine is cancelled
        // together with presenterScope.
        presenterScope.launch { getDevices() }
    }
}
