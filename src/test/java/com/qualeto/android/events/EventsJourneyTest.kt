package com.qualeto.android.events

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.core.app.NotificationCompat
import com.google.android.material.textfield.TextInputLayout
import com.onesignal.notifications.activities.NotificationOpenedActivity
import com.onesignal.notifications.receivers.FCMBroadcastReceiver
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.home.HomeStandIn
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.core.ui.widget.events.EventView
import com.qualeto.android.ui.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStub
import standin.backend.EventsEndpoints
import standin.backend.Json
import standin.backend.Store
import java.math.BigDecimal

/**
 * Area 26 from the program's start: the bank's pushes and tasks.
 *
 * The push SDK (OneSignal) keeps its state (its context, the app's listeners) for the whole process,
 * as on a device, and Robolectric keeps one process (sandbox) for all tests of the same
 * configuration: each push test here names a package of its own to instrument (none of its classes
 * exist), so it gets a sandbox of its own and the SDK starts with that test's app.
 */
class EventsJourneyTest : AppJourney() {
    /**
     * The push SDK hands a push to WorkManager, which runs work only in the app's main process: on a
     * device that process and the application's processName are named after the package, which
     * Robolectric leaves unset.
     */
    @Before
    fun mainProcess() {
        val context = RuntimeEnvironment.getApplication()
        org.robolectric.shadows.ShadowApplication.setProcessName(context.packageName)
        context.applicationInfo.processName = context.packageName
    }

    /**
     * The bank holds a payment and pushes "confirmation required": FCM hands the push to the SDK's
     * receiver, the SDK passes it to the app's service extension (which confirms its delivery to
     * the bank) and shows it; a tap opens the held payment's page, where the client confirms it.
     */
    @Test
    @Config(instrumentedPackages = ["com.qualeto.android.data.repository.security", "com.qualeto.android.events.sandbox.held"])
    fun heldPaymentPushIsShownAndOpensItsPageWhereItIsConfirmed() {
        val store = BackendStub.store()
        val client = synchronized(store) { store.clientByPhone(Store.DEMO_PHONE).id }
        val (eventId, opId) = EventsEndpoints.newSuspiciousPayment(store, client, null, BigDecimal("2500"),
            "LLC Northern Supply", "7701234567")
        AppStart.signIn()
        val context = RuntimeEnvironment.getApplication()

        val (pushId, shown) = deliverPush(EventsEndpoints.confirmationPush(store, client, eventId))
        AppStart.until { shown() != null && synchronized(store) { pushId in store.pushDelivered } }
        assertEquals("Confirm the payment", shown()!!.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertTrue(shown()!!.group != NotificationCompat.GROUP_KEY_SILENT)

        // The tap: the notification's intent opens the SDK's activity, which calls the app's click
        // handler; that brings the app's activity forward with the push's target page.
        val opened = shadowOf(shown()!!.contentIntent).savedIntent
        assertEquals(NotificationOpenedActivity::class.java.name, opened.component?.className)
        Robolectric.buildActivity(NotificationOpenedActivity::class.java, opened).setup()
        val app = shadowOf(context)
        var toApp: Intent? = null
        AppStart.until {
            generateSequence { app.nextStartedActivity }.forEach {
                if (it.component?.className == MainActivity::class.java.name && it.hasExtra("target_page")) toApp = it
            }
            toApp != null
        }
        assertEquals("EVENT_CONFIRMATION_REQUIRED", toApp!!.getStringExtra("target_page"))
        // The client had left the app: the push starts it, and once the PIN opens it the home tab
        // has the main screen handle the push's page.
        val again = AppStart.startAgain(toApp!!)
        assertTrue(AppStart.waitFor(again, R.id.confirmation_required))
        AppStart.until { Screens.texts(again).any { "LLC Northern Supply" in it } }
        Screens.save(again, "events-held-payment")

        Screens.tap(AppStart.screen(again).findViewById<View>(R.id.paymentButton))
        AppStart.until { synchronized(store) { store.payments.first { it["id"] == opId }["status"] == "accepted" } }
    }

    /** The held payment's task on the home ribbon opens its page, where the client confirms it. */
    @Test
    fun heldPaymentFromTheRibbonIsConfirmed() {
        val store = BackendStub.store()
        val client = synchronized(store) { store.clientByPhone(Store.DEMO_PHONE).id }
        val (_, opId) = EventsEndpoints.newSuspiciousPayment(store, client, null, BigDecimal("1200"), "LLC Baltic Parts", null)
        val activity = AppStart.signIn()
        val ribbon = { AppStart.all(activity.window.decorView).filterIsInstance<EventView>().firstOrNull { it.event is Event.IxviLin } }
        AppStart.until { ribbon() != null }
        Screens.idle(1000)
        Screens.save(activity, "events-ribbon")
        Screens.tap(ribbon()!!)
        assertTrue(AppStart.waitFor(activity, R.id.confirmation_required))
        AppStart.until { Screens.texts(activity).any { "LLC Baltic Parts" in it } }
        Screens.save(activity, "events-held-payment-ribbon")
        Screens.tap(AppStart.screen(activity).findViewById<View>(R.id.paymentButton))
        AppStart.until { synchronized(store) { store.payments.first { it["id"] == opId }["status"] == "accepted" } }
    }

    /** The bank's payments_to_sign push, tapped (the app started again), opens the payments to sign. */
    @Test
    fun paymentsToSignPushOpensThem() {
        val store = BackendStub.store()
        synchronized(store) {
            val client = store.clientByPhone(Store.DEMO_PHONE).id
            // A payment the client saved to sign later, as the stand-in holds it after payment/create.
            val payment = Json.obj("payment_type", "requisites", "id", "saved-1", "payment_token", "pt-saved-1",
                "amount_object", Json.obj("currency", Json.obj("code", "RUB", "symbol", "₽"), "value", BigDecimal("700.00")),
                "dst_name", "LLC Ribbon Paper", "dst_account", "40702810900000005678", "dst_bic", "044525225", "purpose", "Paper")
            store.paymentDrafts["saved-1"] = LinkedHashMap(payment).apply { put("client_id", client); put("src_account", HomeStandIn.ACCOUNT) }
            store.events.getOrPut(client) { ArrayList() }.add(Json.obj("id", "payments-to-sign-$client", "type_name", "payments_to_sign",
                "details", listOf(Json.obj("payments", listOf(payment), "account_number", HomeStandIn.ACCOUNT))))
        }
        AppStart.signIn()
        val activity = AppStart.startAgain(Intent().putExtra("target_page", "PAYMENTS_TO_SEND"))
        assertTrue(AppStart.waitFor(activity, R.id.id_7f0a074b))
        AppStart.until { Screens.texts(activity).any { "LLC Ribbon Paper" in it } }
        Screens.save(activity, "events-payments-to-sign")
    }

    /**
     * While a screen asks for an SMS code, notifications are muted: a push that arrives then is
     * still shown (and its delivery confirmed) but silently.
     */
    @Test
    @Config(instrumentedPackages = ["com.qualeto.android.data.repository.security", "com.qualeto.android.events.sandbox.muted"])
    fun pushOnACodeScreenIsShownSilently() {
        val store = BackendStub.store()
        val client = synchronized(store) { store.clientByPhone(Store.DEMO_PHONE).id }
        val (eventId, _) = EventsEndpoints.newSuspiciousPayment(store, client, null, BigDecimal("900"),
            "LLC Harbor Trade", null)
        val activity = AppStart.signIn()
        // Profile tab, sign-in settings, the phone row: a new number, then its SMS code screen.
        AppStart.tapTab(activity, R.id.menuProfile)
        Screens.idle(2000)
        Screens.tap(activity.findViewById<View>(R.id.id_7f0a0960))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.signInSettingsFragment }
        Screens.idle(1000)
        Screens.tap(activity.findViewById<View>(R.id.id_7f0a05f2))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.changePhoneRequestOtpFragment }
        Screens.idle(1000)
        Screens.type(activity.findViewById<TextInputLayout>(R.id.layout).editText!!, "9005550047")
        Screens.idle(500)
        Screens.tap(activity.findViewById<View>(R.id.btn_second))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.changePhoneConfirmationFragment }
        Screens.idle(1000)

        val (pushId, shown) = deliverPush(EventsEndpoints.confirmationPush(store, client, eventId))
        AppStart.until { shown() != null && synchronized(store) { pushId in store.pushDelivered } }
        // Shown without sound or vibration (NotificationCompat's silent group).
        assertEquals(NotificationCompat.GROUP_KEY_SILENT, shown()!!.group)
        assertEquals(null, shown()!!.sound)
    }

    /**
     * FCM hands [push] (the bank's data fields) to the receiver the push SDK registers; returns the
     * push's id and a look-up of the notification shown for it.
     */
    private fun deliverPush(push: Map<String, String>): Pair<String, () -> Notification?> {
        val context = RuntimeEnvironment.getApplication()
        val pushId = org.json.JSONObject(push["custom"]!!).getString("i")
        FCMBroadcastReceiver().onReceive(context, Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("from", "1234567890").apply { push.forEach { (k, v) -> putExtra(k, v) } })
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val text = push["alert"]!!
        return pushId to { notifications.allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == text } }
    }
}
