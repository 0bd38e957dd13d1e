package com.qualeto.android.wallet

import analytics.CardAnalytics
import app.analytics.AnalyticsTracker
import app.api.CardApi
import app.api.CardPaymentApi
import app.card.repository.CardRepositoryImpl
import app.network.StandInClients
import app.payment.api.PaymentSession
import app.samsungpay.cards.SpayCardManager
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository
import card.gateway.CardGatewayImpl
import com.qualeto.android.R
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.android.presentation.presenter.card_account.management.pay_settings.PaySettingsPresenter
import com.qualeto.android.presentation.view.card_account.management.pay_settings.PaySettingsView
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import device.identity.InstallIdStore
import features.FeatureToggles
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStub
import wallet.WalletCardManager
import walletclient.WalletCardSource

/**
 * Job "manage tokenised devices of a card": the pay settings screen's presenter lists the devices
 * that hold the card's token (cards/wallet-devices at the stand-in, through the card gateway). With
 * no wallet service on this device and no token anywhere, nothing is listed and the screen says so.
 */
@RunWith(RobolectricTestRunner::class)
class WalletDevicesStandInTest {
    private val calls = mutableListOf<String>()

    @Before
    fun start() {
        BackendStub.start(0)
    }

    @After
    fun stop() = BackendStub.stop()

    @Test
    fun aCardNoWalletHoldsListsNoDevicesAndSaysSo() {
        val context = RuntimeEnvironment.getApplication()
        val retrofit = HomeStandIn.retrofit(HomeStandIn.signIn())
        // The demo card's token on the client's watch is removed first: no wallet holds the card.
        BackendStub.store().let { it.cardOf(it.clientByPhone(standin.backend.Store.DEMO_PHONE).id) }!!.walletDevices.clear()
        val cards = CardRepositoryImpl(retrofit.create(CardApi::class.java), retrofit.create(CardPaymentApi::class.java), PaymentsStandIn.errors)
        val gateway = CardGatewayImpl(cards, StandInClients.inert(BankAccountRepository::class.java), StandInClients.inert(PaymentSession::class.java))
        // The wallet SDKs as this device has them: the stand-ins, which answer "not available".
        val partner = PartnerInfo()
        val wallets = WalletCardManager(
            com.samsung.android.sdk.samsungpay.v2.e_2(context, partner, "com.samsung.android.spay"),
            SpayCardManager(context, partner), gateway, StandInClients.inert(ClientRepository::class.java),
            StandInClients.inert(BankAccountRepository::class.java), InstallIdStore(context),
        )
        val presenter = PaySettingsPresenter(
            context, gateway, wallets, CardAnalytics(StandInClients.inert(AnalyticsTracker::class.java)), FeatureToggles(),
            WalletCardSource(context, null, walletapi.WalletApi.API, null, null),
        )
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(PaySettingsView::class.java, calls))

        HomeStandIn.awaitOnMain { synchronized(calls) { "showPaySettingsSaved()" in calls } }
        assertTrue(calls.toString(), "showAccounts([])" in calls)
        assertTrue(calls.toString(), "showCardLimit(${R.string.pay_settings_milestone_list_message})" in calls)
    }
}
