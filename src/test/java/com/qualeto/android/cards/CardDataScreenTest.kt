package com.qualeto.android.cards

import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.api.CardApi
import app.api.CardPaymentApi
import app.card.repository.CardRepositoryImpl
import app.factory.ModuleFactory
import app.network.StandInClients
import app.payment.api.PaymentSession
import bank.repository.BankAccountRepository
import card.gateway.CardGateway
import card.gateway.CardGatewayImpl
import com.google.firebase.FirebaseApp
import com.qualeto.android.Screens
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.ui.fragment.card_account.card_data.CardDataFragment
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import di.analytics.analyticsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStub

/**
 * Job "view card details": the card data screen, with its presenter made by its binder from Koin,
 * asks the stand-in for a card token and the card, and shows the number on a secure window.
 */
@RunWith(RobolectricTestRunner::class)
class CardDataScreenTest {

    @Before
    @Suppress("UNCHECKED_CAST")
    fun start() {
        BackendStub.start(0)
        val application = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(application)
        val retrofit = HomeStandIn.retrofit(HomeStandIn.signIn())
        val errors = ModuleFactory(3).invoke(null, null) as JsonAdapter<Error>
        val cards = CardRepositoryImpl(retrofit.create(CardApi::class.java), retrofit.create(CardPaymentApi::class.java), errors)
        // A Koin context left by an earlier test is stopped first, because startKoin throws when
        // one is already running.
        if (GlobalContext.getOrNull() != null) stopKoin()
        startKoin {
            androidContext(application)
            modules(analyticsModule, module {
                single<CardGateway> { CardGatewayImpl(cards, StandInClients.inert(BankAccountRepository::class.java), StandInClients.inert(PaymentSession::class.java)) }
                // The bank-account repository is also registered on its own, so code that asks
                // Koin for it directly finds one.
                single { StandInClients.inert(BankAccountRepository::class.java) }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        BackendStub.stop()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun cardNumberIsShownOnASecureScreen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, CardDataFragment()).commitNow()
        // The flag is checked right after commitNow, before any card data has loaded, so the
        // window is secured from the moment the fragment is added.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)

        // The card loads asynchronously, so the test polls until the 16 digits appear grouped in
        // fours, e.g. 2200700000001234 becomes "2200 7000 0000 1234".
        HomeStandIn.awaitOnMain { Screens.texts(activity).contains("2200 7000 0000 1234") }
        Screens.save(activity, "card-data")
        assertEquals(true, Screens.texts(activity).contains("2200 7000 0000 1234"))
    }

    /** A 19-digit card number keeps all its digits, the last group of three included. */
    @Test
    fun nineteenDigitCardNumberIsShownWhole() {
        val store = BackendStub.store()
        // The store is locked while the first seeded card's number is replaced, before any screen
        // asks for it. Its 19 digits should show as four groups of four plus one of three.
        synchronized(store) { store.cardsByAccount.values.first().pan = "2200700000001234567" }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, CardDataFragment()).commitNow()

        HomeStandIn.awaitOnMain { Screens.texts(activity).contains("2200 7000 0000 1234 567") }
        assertEquals(true, Screens.texts(activity).contains("2200 7000 0000 1234 567"))
    }
}
