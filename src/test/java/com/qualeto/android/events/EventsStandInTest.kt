/*
 * Exercises the events feature against BackendStub. start() runs the backend, creates a suspicious
 * payment for the demo client and signs in. It then builds Retrofit, the events repository and an
 * EventsInteractor, loads the client's events, and attaches IxviLinPresenter to a recording view
 * that writes each view call into calls as text. The tests check those strings and the backend
 * store's state. Other tests assemble the notification interactor registered in global Koin, or a
 * Scarlet WebSocket client, from the same session. stop() destroys the presenter, stops Koin if it
 * was started, and stops the backend, in that order.
 */
package com.qualeto.android.events

import app.api.ClientApi
import app.api.WssNotificationSource
import app.config.Environment
import app.config.MoshiFactory
import app.data.model.ItemInfo
import app.json.JsonConverter
import com.qualeto.android.data.network.response.wss.WssNotificationResponse
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import com.tinder.streamadapter.coroutines.CoroutinesStreamAdapterFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import wss.WssRepository
import app.api.PaymentsApi
import app.notification.NotificationRepositoryImpl
import com.onesignal.notifications.IDisplayableMutableNotification
import com.onesignal.notifications.INotificationClickEvent
import com.qualeto.android.common.notification.NotificationClickHandler
import com.qualeto.android.common.notification.NotificationWillDisplayHandler
import com.onesignal.notifications.INotificationWillDisplayEvent
import app.main.observe.MessageObserver
import chat.message.ChatMessage
import com.qualeto.android.ui.activity.main.MainActivity
import notification.interactor.NotificationInteractor
import notification.interactor.NotificationInteractorImpl
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import ui.check.Flagged
import app.network.StandInClients
import app.api.PaymentConfirmationApi
import app.event.EventActionRepositoryImpl
import app.events.EventsRepositoryImpl
import app.ui.model.DashboardItem
import app.events.model.PaymentOperation
import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.feature.events.ixvilin.IxviLinArgs
import com.qualeto.android.feature.events.ixvilin.IxviLinPresenter
import com.qualeto.android.feature.events.ixvilin.IxviLinView
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.payments.PaymentsStandIn
import events.EventsInteractor
import features.FeatureToggles
import ixvilin.IxviLinFirstActionImpl
import ixvilin.IxviLinSecondActionImpl
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import notification.contract.NotificationSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStub
import standin.backend.EventsEndpoints
import standin.backend.Store

/**
 * Area 26: a bank task (a payment held as suspicious) through the app's events repository, the
 * events interactor and IxviLinPresenter, with a view that records what it shows.
 */
@RunWith(RobolectricTestRunner::class)
class EventsStandInTest {
    /**
     * Each view call is recorded as text such as "showLoading(false)", and tests match entries by
     * prefix.
     */
    private val calls = mutableListOf<String>()
    private lateinit var presenter: IxviLinPresenter
    /**
     * This is the operation's id, element 1 of what newSuspiciousPayment returns; element 0 is the
     * event id given to IxviLinArgs.
     */
    private lateinit var opId: String
    private lateinit var interactor: EventsInteractor
    private lateinit var retrofit: Retrofit
    private lateinit var session: ItemInfo

    @Before
    fun start() {
        BackendStub.start(0)
        val store = BackendStub.store()
        // The !! fails setup at once if the store has no client for the demo phone.
        val clientId = store.clientByPhone(Store.DEMO_PHONE)!!.id
        val ids = EventsEndpoints.newSuspiciousPayment(store, clientId, null, BigDecimal("2500"), "LLC Northern Supply", "7701234567")
        opId = ids[1]
        session = HomeStandIn.signIn()
        retrofit = StandInClients.retrofit(session)
        val events = EventsRepositoryImpl(retrofit.create(ClientApi::class.java), HomeStandIn.errors)
        // The notification source emits nothing, so the interactor's events come only from the
        // loaded list and from saveEvent.
        interactor = EventsInteractor(events, FeatureToggles(), object : NotificationSource {
            override val notification: Flow<DashboardItem> = emptyFlow()
            override suspend fun process(data: DashboardItem) {}
        })
        // The events are loaded before the presenter is built, so the held payment is already in
        // eventsState. If they are not, the failure message shows what clientEvents returned.
        assertTrue(runBlocking { interactor.clientEvents() }.toString(), interactor.eventsState.value.isNotEmpty())
        val actions = EventActionRepositoryImpl(retrofit.create(PaymentConfirmationApi::class.java), HomeStandIn.errors)
        presenter = IxviLinPresenter(IxviLinArgs(ids[0]), interactor, IxviLinFirstActionImpl(actions), IxviLinSecondActionImpl(actions))
        // Attaching starts the presenter's work; its view calls land in calls from here on.
        PaymentsStandIn.attach(presenter, PaymentsStandIn.recordingView(IxviLinView::class.java, calls))
    }

    @After
    fun stop() {
        // The presenter is destroyed first so that its work stops before the backend it calls goes
        // away.
        presenter.onDestroy()
        // Only the push test starts global Koin; getOrNull skips stopKoin when nothing is running.
        if (GlobalContext.getOrNull() != null) stopKoin()
        BackendStub.stop()
    }

    /**
     * The operation is looked up again on each call, so its current status is read; first throws
     * if opId is not in the store.
     */
    private fun payment() = BackendStub.store().payments.first { it["id"] == opId }

    // Job: some payments of an account are taken out of signing; the account's other payments stay.
    @Test
    fun removingSomeRecipientsKeepsTheAccountsOtherPayments() = runBlocking {
        // This local payment(id) shadows the class's payment() inside this test and builds a
        // Requisites operation with only an id and an amount.
        fun payment(id: String) = PaymentOperation.Requisites(id, null, Amount(null, 10.0), null, null, null, null,
            null, null, null, null, null, null, null, null, null)
        // The event is saved straight into the repository, bypassing the backend, with two
        // payments, p1 and p2, under account 40702810.
        interactor.repository.saveEvent(Event.PaymentsToSign(arrayListOf(
            Event.PaymentsToSign.Detail(mutableListOf(payment("p1"), payment("p2")), "Main", "40702810", true))))
        // Removing p1 from 40702810 must leave that account's detail in place with p2 only;
        // removing the detail as a whole would fail the check below.
        interactor.removeRecipients("40702810", listOf("p1"))
        val detail = interactor.findOperations()?.singleOrNull { it.accountNumber == "40702810" }
        assertEquals(listOf("p2"), detail?.payments?.map { it.id })
    }

    // Job: see the bank's task (the held payment) and confirm it; the payment goes on.
    @Test
    fun showsHeldPaymentAndConfirmsIt() {
        // awaitOnMain blocks until the presenter has reported the event to the view.
        HomeStandIn.awaitOnMain { calls.any { it.startsWith("showPaymentEvent(") } }
        val shown = calls.first { it.startsWith("showPaymentEvent(") }
        assertTrue(shown, shown.contains("LLC Northern Supply"))
        // single() requires exactly one IxviLin event in the list, which is the one created in
        // start().
        presenter.paymentRequest(interactor.eventsState.value.filterIsInstance<Event.IxviLin>().single())
        // showLoading(false) marks the end of the confirmation request, so the backend's status
        // can be checked afterwards.
        HomeStandIn.awaitOnMain { calls.contains("showLoading(false)") }
        assertEquals("accepted", payment()["status"])
    }

    // Job: open a task that is not in the loaded list; it is fetched by id and the loading ends.
    @Test
    fun taskMissingFromTheListIsLoadedAndTheLoadingEnds() {
        val store = BackendStub.store()
        // This payment is created after the list was loaded in start(), so it is not in
        // eventsState and the presenter has to fetch it by id.
        val ids = EventsEndpoints.newSuspiciousPayment(store, store.clientByPhone(Store.DEMO_PHONE)!!.id, null,
            BigDecimal("900"), "LLC Late Task", null)
        val actions = EventActionRepositoryImpl(retrofit.create(PaymentConfirmationApi::class.java), HomeStandIn.errors)
        val byId = IxviLinPresenter(IxviLinArgs(ids[0]), interactor, IxviLinFirstActionImpl(actions), IxviLinSecondActionImpl(actions))
        val seen = mutableListOf<String>()
        PaymentsStandIn.attach(byId, PaymentsStandIn.recordingView(IxviLinView::class.java, seen))
        // Both reads of seen take the list's lock, the same list the recording view appends to.
        HomeStandIn.awaitOnMain { synchronized(seen) { seen.any { it.startsWith("showPaymentEvent(") } } }
        // The last showLoading call must be false, meaning the loading started for the fetch was
        // ended.
        assertEquals(seen.toString(), "showLoading(false)", synchronized(seen) { seen.last { it.startsWith("showLoading(") } })
        // stop() destroys only the class's presenter, so this second presenter is destroyed here.
        byId.onDestroy()
    }

    // Job: a chat push arrives (the SDK's will-display call, driven as it would) and is shown and
    // passed on; muted, it is shown but not passed on; its delivery is confirmed to the bank; tapping
    // it opens the app on its target page.
    @Test
    fun pushIsShownMutedConfirmedAndOpensItsPage() {
        // The Flagged given here always reports active.
        val notifications = NotificationInteractorImpl(object : Flagged { override fun isActive() = true },
            NotificationRepositoryImpl(retrofit.create(PaymentsApi::class.java), HomeStandIn.errors))
        val received = mutableListOf<String?>()
        // Each message passed on to the observer adds its text to received, so the list counts
        // pushes that went past display.
        notifications.setCallback(object : MessageObserver { override fun invoke(message: ChatMessage) { received += message.text } })
        if (GlobalContext.getOrNull() != null) stopKoin()
        // The interactor and FeatureToggles are registered in a new global Koin context, replacing
        // any context still running.
        startKoin { modules(module { single<NotificationInteractor> { notifications }; single { FeatureToggles() } }) }
        // Recorder answers the notification interface by method name: the additional data, body
        // and id below, and null for everything else. The payload's target_page is "chat".
        fun push(id: Long): HomeStandIn.Recorder<IDisplayableMutableNotification> {
            val payload = JSONObject().put("type", "new_message").put("message_id", id).put("target_page", "chat")
            return HomeStandIn.Recorder(IDisplayableMutableNotification::class.java) {
                when (it) {
                    "getAdditionalData" -> payload
                    "getBody" -> "Your statement is ready"
                    "getNotificationId" -> "push-$id"
                    else -> null
                }
            }
        }
        // The notification is wrapped in a will-display event whose getNotification returns it,
        // and the handler is called as the SDK would call it.
        fun arrive(notification: IDisplayableMutableNotification) = NotificationWillDisplayHandler().onWillDisplay(
            HomeStandIn.Recorder(INotificationWillDisplayEvent::class.java) { if (it == "getNotification") notification else null }.view)

        val first = push(41)
        arrive(first.view)
        // A recorded "display" call means the handler chose to show the push.
        assertTrue(first.calls.toString(), first.last("display") != null)
        assertEquals(listOf<String?>("Your statement is ready"), received)

        // Muting changes only whether the push is passed on: the second push is still displayed,
        // but received stays at one entry.
        notifications.setMuted(true)
        val second = push(42)
        arrive(second.view)
        assertTrue(second.last("display") != null)
        assertEquals(1, received.size)

        notifications.confirmDelivery("push-42")
        // Delivery is confirmed asynchronously, so the test waits under the store's lock until
        // "push-42" appears in pushDelivered.
        HomeStandIn.awaitOnMain { synchronized(BackendStub.store()) { BackendStub.store().pushDelivered.contains("push-42") } }

        val context = RuntimeEnvironment.getApplication()
        // Tapping the second push must start MainActivity, with the payload's "chat" turned into
        // the extra "CHAT".
        NotificationClickHandler(context).onClick(
            HomeStandIn.Recorder(INotificationClickEvent::class.java) { if (it == "getNotification") second.view else null }.view)
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals("CHAT", opened.getStringExtra("target_page"))
    }

    // Job: a new bank task comes over the notification WebSocket (the app's Scarlet service on the
    // stand-in's socket) and reaches the dashboard as an events item.
    @Test
    fun newTaskArrivesOverTheNotificationSocket() = runBlocking {
        // The lifecycle starts in Started so that Scarlet connects at once; onComplete at the end
        // closes the socket.
        val lifecycle = LifecycleRegistry().apply { onNext(Lifecycle.State.Started) }
        val source = Scarlet.Builder()
            .webSocketFactory(StandInClients.okHttp(session).newWebSocketFactory(Environment().wssBaseUrl + "api/v1.38/ws"))
            .lifecycle(lifecycle)
            .addMessageAdapterFactory(JsonConverter.JsonConverterFactory(MoshiFactory.createMoshi()))
            .addStreamAdapterFactory(CoroutinesStreamAdapterFactory())
            .build().create(WssNotificationSource::class.java)
        // openChannel yields a channel of incoming socket messages, parsed by the Moshi converter
        // given to Scarlet.
        val messages = WssRepository(source).openChannel()
        // The socket is open once the stand-in holds the connection.
        withTimeout(30_000) {
            // The task is created only after the backend lists a connection, polling every 20 ms
            // for up to 30 s. A task created earlier could be sent before the socket is open.
            while (BackendStub.ws().connections("/api/v1.38/ws").isEmpty()) delay(20)
        }
        val store = BackendStub.store()
        val ids = EventsEndpoints.newSuspiciousPayment(store, store.clientByPhone(Store.DEMO_PHONE)!!.id, null,
            BigDecimal("700"), "LLC Harbor Trade", null)
        // The first message received must be a WssNotificationResponse; any other type fails the
        // cast.
        val item = withTimeout(30_000) { (messages.receive() as WssNotificationResponse).transform() }
        // transform() must give a DashboardItem.Events; the IxviLin events in it are matched by
        // event id, element 0 of ids.
        val events = (item as DashboardItem.Events).events.filterIsInstance<Event.IxviLin>()
        assertTrue(events.toString(), events.any { it.eventId == ids[0] && it.dstName == "LLC Harbor Trade" })
        // Completing the lifecycle makes Scarlet close the connection.
        lifecycle.onComplete()
    }
}
