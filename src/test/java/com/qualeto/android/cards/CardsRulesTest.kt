/*
 * Checks the server-side rules behind the card jobs and the presenters of the card data, PIN,
 * codeword and address screens, all against the BackendStub server. start signs in and builds two
 * clients over one Retrofit instance. gateway handles card calls, and remote handles plastic-order
 * calls. The rule tests call these directly inside runBlocking and inspect Result.Failure errors
 * through error. The presenter tests attach a proxy view built by recorder, drive the presenter,
 * and wait on the main thread for a recorded call or a store change. Tests whose presenters read
 * from Koin start their own context and stop it in finally, because start does not create one.
 */
package com.qualeto.android.cards

import analytics.CardAnalytics
import app.analytics.AnalyticsTracker
import app.api.CardApi
import app.api.CardIssueApi
import app.api.CardPaymentApi
import app.card.repository.CardIssueRemoteSource
import app.card.repository.CardRepositoryImpl
import app.crypto.result.Result
import app.cardissue.CardIssueRepositoryImpl
import app.order.CityDetail
import app.order.SuggestionAddress
import card.address.selection.AddressSelectionFragmentArgs
import com.qualeto.android.presentation.presenter.card_account.management.issue.order.address.AddressSelectionPresenter
import com.qualeto.android.presentation.view.card_account.management.issue.order.address.OrderAddressView
import app.factory.ModuleFactory
import app.issue.OrderHolder
import app.network.StandInClients
import bank.repository.BankAccountRepository
import card.gateway.CardGatewayImpl
import bank.repository.ClientRepository
import card.gateway.CardGateway
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.presentation.presenter.card_account.activation.CodewordPresenter
import com.qualeto.android.presentation.presenter.card_account.activation.pin_code.PinCodePresenter as ActivationPinCodePresenter
import com.qualeto.android.presentation.view.card_account.activation.ActivationView
import com.qualeto.android.presentation.view.card_account.activation.pin_code.ActivationPinCodeView
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.presentation.presenter.card_account.card_data.CardDataPresenter
import com.qualeto.android.presentation.presenter.card_account.management.change_pin_code.ChangePinCodePresenter
import com.qualeto.android.presentation.view.card_account.card_data.CardDataView
import com.qualeto.android.presentation.view.card_account.management.change_pin_code.ChangePinCodeView
import com.qualeto.core.data.entity.network.base.Error
import com.squareup.moshi.JsonAdapter
import com.qualeto.android.data.network.body.card.issue.SuggestionsAddressBody
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.card.CardDetails2
import standin.backend.BackendStub
import standin.backend.Store

/**
 * The rules the card jobs rest on (codes, the codeword, the plastic order, the PIN) and the
 * presenters of the card data, PIN and codeword screens against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CardsRulesTest {
    /**
     * Shared by the rule tests and the presenters; it is built anew in every start.
     */
    private lateinit var gateway: CardGatewayImpl
    /**
     * The plastic-order client; it keeps the order in its own OrderHolder.
     */
    private lateinit var remote: CardIssueRemoteSource
    /**
     * Nullable because no code may have been issued yet; callers add !! once they expect one.
     */
    private val lastCode get() = BackendStub.store().lastCode(Store.DEMO_PHONE)

    @Before
    @Suppress("UNCHECKED_CAST")
    fun start() {
        BackendStub.start(0)
        val retrofit = HomeStandIn.retrofit(HomeStandIn.signIn())
        // The cast cannot be checked, hence the suppression; the card repository and the order
        // client share this adapter.
        val errors = ModuleFactory(3).invoke(null, null) as JsonAdapter<Error>
        val cards = CardRepositoryImpl(retrofit.create(CardApi::class.java), retrofit.create(CardPaymentApi::class.java), errors)
        gateway = CardGatewayImpl(cards, StandInClients.inert(BankAccountRepository::class.java), StandInClients.inert(app.payment.api.PaymentSession::class.java))
        remote = CardIssueRemoteSource(retrofit.create(CardIssueApi::class.java), errors, OrderHolder())
    }

    @After
    fun stop() = BackendStub.stop()

    /**
     * Fails with the result's own text when a success comes back, so a failing test shows what the
     * server answered.
     */
    private fun error(result: Result<*>): Error {
        assertTrue(result.toString(), result is Result.Failure)
        return (result as Result.Failure).error
    }

    /** A wrong code is refused; the third wrong one uses the code up. */
    @Test
    fun wrongCodesThenExceeded() = runBlocking {
        // The code is issued before the three wrong attempts below.
        gateway.resendOtp(DeliveryOption.SMS)
        // The first two wrong attempts give WrongCode, and the third gives WrongCodeExceeded.
        // After that, even the real code is answered with CodeNotRequested, because the code is
        // used up.
        assertTrue(error(gateway.setCardState("0000", CardState.BLOCK)) is Error.WrongCode)
        assertTrue(error(gateway.setCardState("0000", CardState.BLOCK)) is Error.WrongCode)
        assertTrue(error(gateway.setCardState("0000", CardState.BLOCK)) is Error.WrongCodeExceeded)
        assertTrue(error(gateway.setCardState(lastCode!!, CardState.BLOCK)) is Error.CodeNotRequested)
    }

    /** The codeword must have 4 to 24 characters. */
    @Test
    fun shortCodewordIsRefused() = runBlocking {
        // "abc" has 3 characters, one below the minimum of 4, so the server answers 400.
        assertEquals(400, error(gateway.setCardSecretWord("abc", "hint")).statusCode)
    }

    /** A plastic card needs a delivery city and address, and is ordered only once. */
    @Test
    fun plasticOrderRules() = runBlocking {
        // With every delivery field null there is no city or address, so the request is refused
        // with 400.
        assertEquals(400, error(remote.requestIssueOtp(DeliveryOption.SMS, null, null, null, null, null, null, null, null, null, null, null)).statusCode)
        // A plain local function cannot call the suspend request, hence its own runBlocking; each
        // call sends the same full order.
        fun otp() = runBlocking {
            remote.requestIssueOtp(DeliveryOption.SMS, null, "1", "Moscow", null, null, null, "7", "7700000000000", "Moscow", "Arbat street", 1)
        }
        assertTrue(otp() is Result.Success)
        // Confirming with the last code places the order, so the next request for the same card is
        // refused with NotEligible.
        assertTrue(remote.submitDetails(lastCode!!, null, "1", "Moscow", null, null, null, "7", "7700000000000", "Moscow", "Arbat street", 1) is Result.Success)
        assertTrue(error(otp()) is Error.NotEligible)
    }

    /** The delivery address search offers only the streets of the order's city. */
    @Test
    fun addressSearchStaysInTheOrderCity() {
        val repository = CardIssueRepositoryImpl(remote)
        // The city is set on the repository's order before the presenter searches, and the
        // suggestions are limited to this city.
        repository.getOrder().cityDetail = CityDetail("2", "Saint Petersburg", "7800000000000", true, null)
        val shown = mutableListOf<SuggestionAddress>()
        val calls = mutableListOf<String>()
        // Copies the list passed to showAddresses, so the street names can be compared in the
        // order they were shown.
        val view = recorder(OrderAddressView::class.java, calls) { name, args ->
            @Suppress("UNCHECKED_CAST")
            if (name == "showAddresses") synchronized(shown) { shown.addAll(args[0] as List<SuggestionAddress>) }
        }
        val presenter = AddressSelectionPresenter(repository, AddressSelectionFragmentArgs(null))
        presenter.attachView(view)
        presenter.onSearchTextChanged("avenue")
        HomeStandIn.awaitOnMain { "showAddresses" in calls }
        // Detached before the assertion, so no later showAddresses can change the list while it is
        // compared.
        presenter.detachView(view)
        assertEquals(listOf("Nevsky avenue", "Liteyny avenue", "Moskovsky avenue"), shown.map { it.street })
    }

    /** An address suggestions body whose query is JSON null reads with no query. */
    @Test
    fun addressSuggestionsBodyReadsANullQuery() {
        // A Moshi with no added factories, so the body is read by whatever Moshi finds on the
        // class itself.
        val body = com.squareup.moshi.Moshi.Builder().build().adapter(SuggestionsAddressBody::class.java)
            .fromJson("""{"query":null,"limit":5}""")!!
        assertEquals(null to 5, body.query to body.limit)
    }

    /** A weak PIN (a digit sequence) is refused before it is asked again. */
    @Test
    fun weakPinIsRefused() {
        val calls = mutableListOf<String>()
        val presenter = ChangePinCodePresenter(gateway)
        presenter.attachView(recorder(ChangePinCodeView::class.java, calls))
        "1234".forEach { presenter.onKeyClicked(it.toString()) }
        // The PIN "1234" is a run of consecutive digits. It must produce showError and leave
        // confirmMode false, so the presenter does not ask for the PIN a second time.
        presenter.onCodeEntered()
        assertTrue(calls.toString(), "showError" in calls)
        assertTrue(!presenter.confirmMode)
    }

    /** Job "set or change the PIN": the PIN typed twice is set on the card with a card token. */
    @Test
    fun pinIsSetOnTheCard() {
        val presenter = ChangePinCodePresenter(gateway)
        presenter.attachView(recorder(ChangePinCodeView::class.java, mutableListOf()))
        "2580".forEach { presenter.onKeyClicked(it.toString()) }
        // The first entry switches the presenter to confirm mode, and the second entry of the same
        // digits sends the PIN; success is seen in the store, not in the view.
        presenter.onCodeEntered()
        "2580".forEach { presenter.onKeyClicked(it.toString()) }
        presenter.onCodeEntered()
        val card = BackendStub.store().cardOf(BackendStub.store().clientByPhone(Store.DEMO_PHONE).id)
        HomeStandIn.awaitOnMain { card.pinCode == "2580" }
    }

    /** Job "set the new card's PIN": a refused attempt leaves the PIN pad open, and the PIN typed again is set. */
    @Test
    fun activationPinIsTypedAgainAfterARefusal() {
        val card = BackendStub.store().cardOf(BackendStub.store().clientByPhone(Store.DEMO_PHONE).id)
        // The activation PIN presenter reads its gateway from Koin, so a context holding only the
        // gateway is started here.
        stopKoin()
        startKoin { modules(module { single<CardGateway> { gateway } }) }
        try {
            val calls = mutableListOf<String>()
            val presenter = ActivationPinCodePresenter()
            val view = recorder(ActivationPinCodeView::class.java, calls)
            presenter.attachView(view)
            // One call types the PIN and confirms it, as the screen asks for it twice.
            fun typeTwice(pin: String) = repeat(2) { pin.forEach { presenter.addDigit(it.toString()) }; presenter.onCodeEntered() }
            // The card status is changed under the store's lock. With the card "blocked", the
            // first attempt is refused and ends with hideProgress. With the card "active" again,
            // the same PIN is then set.
            synchronized(BackendStub.store()) { card.status = "blocked" }
            typeTwice("3691")
            HomeStandIn.awaitOnMain { "hideProgress" in calls }
            synchronized(BackendStub.store()) { card.status = "active" }
            typeTwice("3691")
            HomeStandIn.awaitOnMain { card.pinCode == "3691" }
            presenter.detachView(view)
        } finally {
            stopKoin()
        }
    }

    /** The card data screen: token, then number and CVV shown; the CVV in the details label on request. */
    @Test
    fun cardDataPresenterShowsTheCard() {
        val calls = mutableListOf<String>()
        var shown: CardDetails2? = null
        // Keeps the CardDetails2 passed to showCard, so its number can be checked after the
        // presenter loads it.
        val view = recorder(CardDataView::class.java, calls) { name, args -> if (name == "showCard") shown = args[0] as CardDetails2? }
        val presenter = CardDataPresenter(gateway, StandInClients.inert(BankAccountRepository::class.java),
            CardAnalytics(StandInClients.inert(AnalyticsTracker::class.java)))
        presenter.attachView(view)
        HomeStandIn.awaitOnMain { shown != null }
        assertEquals("2200700000001234", shown!!.pan)
        // Requested only after the card is shown, and the test waits for showCardNumber as the
        // sign that the details came back.
        presenter.getCardDetails()
        HomeStandIn.awaitOnMain { "showCardNumber" in calls }
    }

    /** Job "set a codeword": the codeword is stored, then the SMS code is sent for the card. */
    @Test
    fun codewordPresenterSavesTheCodeword() {
        val client = ClientDetails(null, "1", false, false, Store.DEMO_PHONE, false,
            ClientDetails.Status.values().last(), ClientDetails.ChatStatus.AVAILABLE, false)
        // Answers getClientDetails with the client built above and identity-based hashCode; every
        // other method returns null.
        val clients = ClientRepository::class.java.let { type ->
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { p, m, _ -> when (m.name) { "getClientDetails" -> client; "hashCode" -> System.identityHashCode(p); "equals" -> false; "toString" -> "clients"; else -> null } })
        }
        stopKoin()
        startKoin { modules(module {
            single<CardGateway> { gateway }
            single { clients }
            single { CardAnalytics(StandInClients.inert(AnalyticsTracker::class.java)) }
        }) }
        try {
            val calls = mutableListOf<String>()
            val presenter = CodewordPresenter()
            // Moxy holds attached views weakly: the test keeps its view until the end.
            val view = recorder(ActivationView::class.java, calls)
            presenter.attachView(view)
            // "tiger2024" has 9 characters, inside the 4 to 24 the server accepts, so the save
            // goes on to showConfirmation.
            presenter.onSaveClick("tiger2024", "striped")
            HomeStandIn.awaitOnMain { "showConfirmation" in calls }
            presenter.detachView(view)
            assertEquals("tiger2024", BackendStub.store().cardOf(BackendStub.store().clientByPhone(Store.DEMO_PHONE).id).secretWord)
        } finally {
            stopKoin()
        }
    }

    /**
     * Records only method names, which the tests check with plain contains, and passes the
     * arguments to onCall. hashCode, equals and toString are answered so the proxy can be compared
     * and printed; other methods return null.
     */
    private fun <V> recorder(type: Class<V>, calls: MutableList<String>, onCall: (String, Array<Any?>) -> Unit = { _, _ -> }): V =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            synchronized(calls) { calls.add(method.name) }
            // Java proxies receive null arguments for methods with no parameters, so an empty
            // array is passed instead.
            onCall(method.name, args ?: emptyArray())
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> "view"
                else -> null
            }
        })
}
