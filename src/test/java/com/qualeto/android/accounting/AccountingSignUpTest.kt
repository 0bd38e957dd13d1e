/*
 * Robolectric tests drive the accounting sign-up presenters directly against BackendStub. Each
 * screen's view is a HomeStandIn.Recorder, and the test waits on the main thread until the
 * expected view call has been recorded. services() builds one AccountingInteractorImpl over a
 * signed-in Retrofit client and an in-memory Room database, and starts Koin with what the code
 * screen's presenter needs. The main test passes the form from the SNILS presenter to the
 * activation presenter, and that presenter's ConfirmationData on to the OTP presenter. It then
 * checks what BackendStub's store holds for the demo client.
 */
package com.qualeto.android.accounting

import accounting.AccountingRepositoryImpl
import accounting.activation.ActivateFragmentArgs
import analytics.payments.PaymentsAnalyticsEvents
import analytics.AnalyticsTracker
import analytics3.PeltariaEmployeeTracker
import analytics3.PropertiesHolder
import androidx.room.Room
import app.api.AccountingApi
import app.config.MoshiFactory
import app.converter.CompanyListConverters
import app.factory.ModuleFactory
import app.otp.AccountingActivationOtpFragmentArgs
import app.callbacks.QuestionnaireFragmentArgs
import com.qualeto.android.presentation.presenter.services.accounting.activation.questionnaire.QuestionnairePresenter
import com.qualeto.android.presentation.presenter.services.accounting.activation.questionnaire.QuestionnaireView
import app.peltaria.AccountingInteractorImpl
import bank.repository.ClientRepository
import com.google.firebase.FirebaseApp
import com.qualeto.android.data.db.provider.HiceDatabase
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.confirmation.AccountingActivationOtpPresenter
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.confirmation.AccountingActivationOtpView
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.confirmation.ConfirmationViewState
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.preview.ActivatePresenter
import com.qualeto.android.presentation.presenter.services.accounting.activation.application.preview.ActivateView
import com.qualeto.android.presentation.presenter.services.accounting.activation.snils.SnilsPresenter
import com.qualeto.android.presentation.presenter.services.accounting.activation.snils.SnilsView
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import app.network.StandInClients
import di.analytics.analyticsModule
import notification.interactor.NotificationInteractor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStub
import standin.backend.Store

/** Area 18: signing up for the bookkeeping and tax service (SNILS, application, SMS code). */
@RunWith(RobolectricTestRunner::class)
class AccountingSignUpTest {

    /**
     * Runs before every test, so each test starts with a newly started BackendStub and its store.
     */
    @Before
    fun start() {
        BackendStub.start(0)
    }

    @After
    fun stop() {
        // Koin's global context must be stopped before the next test calls startKoin, or that call
        // fails. When no context was started, as in the reattach test, this does nothing.
        stopKoin()
        BackendStub.stop()
    }

    // Job: sign up for the service; the SNILS is saved, the code sent by SMS opens it.
    @Test
    fun snilsThenSmsCodeOpensTheService() {
        val (interactor, tracker) = services()
        // The SNILS is given formatted. The store check at the end expects "11223344595", so the
        // dashes and space are stripped somewhere along the path.
        val form = ApplicationForm(usn6 = true, incomeInOtherBanks = false, paidTaxesInCurrentYear = false, snils = "112-233-445 95")

        val snilsScreen = HomeStandIn.Recorder(SnilsView::class.java)
        // attachView comes before sendSnils so the presenter's result reaches the recorded view.
        SnilsPresenter(interactor, tracker).apply { attachView(snilsScreen.view) }.sendSnils(form)
        HomeStandIn.awaitOnMain { snilsScreen.last("showSuccess") != null }

        val activateScreen = HomeStandIn.Recorder(ActivateView::class.java)
        // ClientRepository comes from StandInClients.inert, so only the interactor talks to
        // BackendStub.
        val activate = ActivatePresenter(ActivateFragmentArgs(form), StandInClients.inert(ClientRepository::class.java), interactor, tracker)
        activate.attachView(activateScreen.view)
        // Neither income elsewhere nor taxes paid this year: the income certificate step is left out.
        assertEquals(4, (activateScreen.last("showActivationSteps")!![0] as List<*>).size)
        activate.requestOtp()
        // requestOtp answers asynchronously. The first argument of the recorded showConfirmation
        // call is the ConfirmationData the code screen needs.
        HomeStandIn.awaitOnMain { activateScreen.last("showConfirmation") != null }
        val otpData = activateScreen.last("showConfirmation")!![0] as ConfirmationData

        val otpScreen = HomeStandIn.Recorder(AccountingActivationOtpView::class.java)
        val otp = AccountingActivationOtpPresenter(AccountingActivationOtpFragmentArgs(otpData, Store.DEMO_PHONE), interactor)
        otp.attachView(otpScreen.view)
        // Reads the code BackendStub recorded as sent to DEMO_PHONE. The !! fails the test if no
        // code was sent.
        otp.onConfirm(BackendStub.store().lastCode(Store.DEMO_PHONE)!!)
        // The recorded showLoading2 call is the signal that the confirm call has finished.
        HomeStandIn.awaitOnMain { otpScreen.last("showLoading2") != null }
        val store = BackendStub.store()
        // Both stored maps are keyed by the client id that clientByPhone finds for the demo phone.
        assertEquals("opened", store.accountingStatus[store.clientByPhone(Store.DEMO_PHONE).id])
        assertEquals("11223344595", store.accountingForms[store.clientByPhone(Store.DEMO_PHONE).id]!!["snils"])
    }

    // Rules of the questionnaire's answers, as the stand-in judges them: income kept in other
    // banks is not served (the refusal screen), currency operations get their own note.
    @Test
    fun questionnaireRefusesIncomeElsewhereAndCurrencyOperations() {
        // Koin is started once here, so the loop reuses the same interactor and tracker for both
        // cases.
        val (interactor, tracker) = services()
        val context = RuntimeEnvironment.getApplication()
        // Each pair holds a form and the view method expected for it. The first form sets only its
        // seventh argument, and the second form sets only its fourth.
        for ((form, command) in listOf(
            ApplicationForm(false, false, false, false, false, false, true) to "showErrorMessage",
            ApplicationForm(false, false, false, true, false, false, false) to "showCurrencyOperationsError",
        )) {
            // Each case gets a new recorder, so a call recorded in the first case cannot satisfy
            // the second case's wait or its null check.
            val screen = HomeStandIn.Recorder(QuestionnaireView::class.java)
            QuestionnairePresenter(QuestionnaireFragmentArgs(form), context, interactor, tracker)
                .apply { attachView(screen.view) }.showNextQuestion()
            HomeStandIn.awaitOnMain { screen.last(command) != null }
            assertEquals(null, screen.last("showSuccessMessage"))
        }
    }

    // An error message on the code screen is shown once: a screen attached again (turned) does not
    // show it again.
    @Test
    fun anErrorMessageIsNotReplayedOnReattach() {
        // ConfirmationViewState is used without a presenter, so only its attach/detach replay
        // logic is under test.
        val state = ConfirmationViewState()
        val first = HomeStandIn.Recorder(AccountingActivationOtpView::class.java)
        state.attachView(first.view)
        state.showErrorMessage(7)
        state.detachView(first.view)
        val again = HomeStandIn.Recorder(AccountingActivationOtpView::class.java)
        state.attachView(again.view)
        // last returns the recorded argument list, so the first view saw showErrorMessage with 7.
        assertEquals(listOf(7), first.last("showErrorMessage"))
        assertEquals(null, again.last("showErrorMessage"))
    }

    /** The service's interactor on the stand-in and the analytics tracker, with what Koin serves. */
    @Suppress("UNCHECKED_CAST")
    private fun services(): Pair<AccountingInteractorImpl, AnalyticsTracker> {
        val retrofit = HomeStandIn.retrofit(HomeStandIn.signIn())
        val context = RuntimeEnvironment.getApplication()
        // allowMainThreadQueries keeps Room from throwing when the presenters query it on the
        // Robolectric main thread.
        val database = Room.inMemoryDatabaseBuilder(context, HiceDatabase::class.java)
            .addTypeConverter(CompanyListConverters(MoshiFactory.createMoshi())).allowMainThreadQueries().build()
        // Produces the JSON adapter for the error body that the repository takes. The cast is
        // unchecked, hence the @Suppress on the method.
        val errors = ModuleFactory(3).invoke(null, null) as JsonAdapter<Error>
        val interactor = AccountingInteractorImpl(AccountingRepositoryImpl(retrofit.create(AccountingApi::class.java), database, errors))
        // One recorder's view backs all three analytics parts. The tests never read it, so
        // analytics calls are only absorbed.
        val sender = HomeStandIn.Recorder(app.analytics.AnalyticsTracker::class.java).view
        val tracker = AnalyticsTracker(sender, PeltariaEmployeeTracker(sender), PropertiesHolder(sender))
        // What the code-entry screen's base presenter takes from Koin (as in the card code jobs).
        FirebaseApp.initializeApp(context)
        // Starts the global Koin context, so services() can run only once per test, and @After
        // must call stopKoin.
        startKoin {
            androidContext(context)
            modules(analyticsModule, module {
                single { StandInClients.inert(ClientRepository::class.java) }
                single { StandInClients.inert(NotificationInteractor::class.java) }
                single { StandInClients.inert(PaymentsAnalyticsEvents::class.java) }
                // And what the confirmed code's reload of the services list takes.
                single { StandInClients.inert(app.peltaria.ServicesInteractor::class.java) }
            })
        }
        return interactor to tracker
    }
}
