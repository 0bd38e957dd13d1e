package com.qualeto.android.home

import app.account.nav.NewAccountFragmentArgs
import app.api.ElteRelApi
import app.elterel.continuations.ElteRelRepositoryImpl
import app.exchange.controls.AdditionalAccountsInteractor
import app.main.MainView
import com.qualeto.android.core.analytics.AccountsOpeningError
import bank.repository.ClientRepository
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.payments.PaymentsStandIn
import com.qualeto.android.presentation.presenter.business_account.management.opening.NewAccountPresenter
import com.qualeto.android.presentation.view.business_account.management.opening.AccountOpeningView
import kotlinx.coroutines.launch
import openaccounts.openAccounts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStub
import standin.backend.Store

/**
 * Opening an additional (currency) account: the chosen currencies go to the back-end stand-in,
 * which sends a confirmation code; the screen then asks for it.
 */
@RunWith(RobolectricTestRunner::class)
class OpenAccountTest {

    @Before
    fun start() {
        BackendStub.start(0)
    }

    @After
    fun stop() = BackendStub.stop()

    @Test
    fun openingAskForTheSmsCode() {
        val api = HomeStandIn.retrofit(HomeStandIn.signIn()).create(ElteRelApi::class.java)
        val signInCode = BackendStub.store().lastCode(Store.DEMO_PHONE)
        val presenter = NewAccountPresenter(
            NewAccountFragmentArgs(), AdditionalAccountsInteractor(ElteRelRepositoryImpl(api, HomeStandIn.errors)),
            HomeStandIn.Recorder(ClientRepository::class.java).view, HomeStandIn.Recorder(MainView::class.java).view,
        )
        val screen = HomeStandIn.Recorder(AccountOpeningView::class.java)
        PaymentsStandIn.attach(presenter, screen.view)
        // The screen's open button with USD selected.
        presenter.scope.launch { presenter.openAccounts(arrayListOf("USD")) }
        // setLoading(false) marks the end of the request; if it never comes within 10 s,
        // awaitOnMain's check fails.
        HomeStandIn.awaitOnMain { screen.last("setLoading") == listOf(false) }
        val asked = screen.last("showSmsConfirmation")
        // On failure the message lists every recorded command.
        assertNotNull(screen.calls.toString(), asked)
        // The cast throws unless the first argument is a ConfirmationData.
        assertNotNull(asked!![0] as ConfirmationData)
        assertNotEquals(signInCode, BackendStub.store().lastCode(Store.DEMO_PHONE))
    }

    // Rule: the back end refuses an opening without currencies; the error is tracked as a failed
    // request and the screen leaves its loading state without asking for a code.
    @Test
    fun refusedOpeningIsTrackedAndAsksForNoCode() {
        val api = HomeStandIn.retrofit(HomeStandIn.signIn()).create(ElteRelApi::class.java)
        val main = HomeStandIn.Recorder(MainView::class.java)
        val presenter = NewAccountPresenter(
            NewAccountFragmentArgs(), AdditionalAccountsInteractor(ElteRelRepositoryImpl(api, HomeStandIn.errors)),
            HomeStandIn.Recorder(ClientRepository::class.java).view, main.view,
        )
        val screen = HomeStandIn.Recorder(AccountOpeningView::class.java)
        PaymentsStandIn.attach(presenter, screen.view)
        presenter.scope.launch { presenter.openAccounts(arrayListOf()) }
        HomeStandIn.awaitOnMain { screen.last("setLoading") == listOf(false) }
        // Index 1 is the second argument of the latest trackAccountError call; if no such call
        // came, the !! fails.
        assertEquals(AccountsOpeningError.REQUEST_FAILED, main.last("trackAccountError")!![1])
        assertNull(screen.last("showSmsConfirmation"))
        assertNull(screen.last("showConfirmation"))
    }
}
