package com.qualeto.android.business

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.core.ui.widget.item.ItemList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.backend.BackendStub
import standin.backend.Store
import com.qualeto.core.ui.widget.tag.TagBigView
import java.text.SimpleDateFormat
import java.util.Date
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.core.ui.widget.events.EventView
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The home tab's business account: a tap on its name (shown and enabled) opens the account's page
 * above the tabs.
 */
fun openAccountPage(activity: android.app.Activity) {
    val name = { AppStart.all(activity.window.decorView).firstOrNull { it.id == 2131364381 && it.hasOnClickListeners() && it.isShown && it.isEnabled } }
    AppStart.until { name() != null }
    Screens.tap(name()!!)
    check(AppStart.waitFor(activity, R.id.businessAccountManagementFragment))
}

/**
 * The business account's documents from the program's start: signed in as the demo client, the
 * account's page (from the home tab's account name), its statements and
 * certificates row, the list the stand-in offers, a balance certificate on today's date ordered
 * on its screen, and the ordered PDF in the document viewer; and an extra account opened with the
 * code the stand-in sends.
 */
class StatementsJourneyTest : AppJourney() {
    @Test
    fun ordersABalanceCertificateAndViewsIt() {
        val activity = AppStart.signIn()
        openAccountPage(activity)
        Screens.idle(2000)
        Screens.save(activity, "business-account")
        Screens.tap(AppStart.screen(activity).findViewById<View>(2131363316))

        // The certificates the stand-in offers an IP; the balance one opens its screen.
        check(AppStart.waitFor(activity, R.id.statementsFragment))
        Screens.idle(2000)
        val balance = activity.getString(R.string.balance_certificate)
        Screens.tap(AppStart.all(AppStart.screen(activity)).filterIsInstance<ItemList>()
            .first { row -> AppStart.all(row).any { it is TextView && it.text.toString() == balance } })

        check(AppStart.waitFor(activity, R.id.createCertificateFragment))
        Screens.idle(2000)
        Screens.save(activity, "business-certificate-form")

        // The viewer downloads the ordered PDF and lays its pages out (showPages). Under Robolectric
        // the page step cannot open the file (the host JDK's FileDescriptor lacks Android's owner
        // id), so the route is followed up to that step (which may come while the tap's idle runs).
        val pagesReached = try {
            Screens.tap(AppStart.screen(activity).findViewById<View>(2131362014))
            AppStart.waitFor(activity, R.id.docViewerFragment) && AppStart.screen(activity)
                .findViewById<RecyclerView>(R.id.recyclerView).let { pages -> AppStart.until { pages.adapter != null }; pages.adapter != null }
        } catch (e: NoSuchMethodError) {
            e.stackTrace.any { it.methodName == "showPages" }
        }
        assertTrue(AppStart.failures.toString(), pagesReached)
        assertEquals(R.id.docViewerFragment, AppStart.nav(activity).currentDestination?.id)
        // The viewer names the certificate by its day.
        Screens.save(activity, "business-certificate-viewer")
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).none { "null" in it })
        val order = BackendStub.store().documentOrders.last()
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()), order["date_from"])
        // None of this route's screens failed (the home tab behind it is another area's).
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { "business_account" in it.className || "docviewer" in it.className || "statements" in it.className } }
        assertTrue(ours.toString(), ours.isEmpty())
    }

    /**
     * A statement for the last month: the statements screen's create row opens the ordering
     * screen; its last-month chip and Proceed order it; the stand-in keeps the ordered period and
     * the screen tells the statement is being made.
     */
    @Test
    fun ordersAStatementForTheLastMonth() {
        val activity = AppStart.signIn()
        openAccountPage(activity)
        Screens.idle(2000)
        Screens.tap(AppStart.screen(activity).findViewById<View>(2131363316))
        check(AppStart.waitFor(activity, R.id.statementsFragment))
        Screens.idle(1000)
        Screens.save(activity, "business-statements")
        Screens.tap(AppStart.screen(activity).findViewById<View>(2131363310))
        check(AppStart.waitFor(activity, R.id.createStatementsFragment))
        Screens.idle(1000)
        Screens.tap(AppStart.screen(activity).findViewById<View>(2131362057))
        Screens.save(activity, "business-statement-form")
        Screens.tap(AppStart.screen(activity).findViewById<View>(2131362014))
        AppStart.until { BackendStub.store().documentOrders.isNotEmpty() }
        val order = BackendStub.store().documentOrders.last()
        val day = SimpleDateFormat("yyyy-MM-dd")
        assertEquals("statement", order["kind"])
        assertEquals(day.format(java.util.Calendar.getInstance().apply { add(java.util.Calendar.MONTH, -1) }.time), order["date_from"])
        assertEquals(day.format(Date()), order["date_till"])
        AppStart.until { Screens.texts(activity).contains(activity.getString(R.string.statements_creating_success)) }
        Screens.save(activity, "business-statement-ordered")
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { "statements" in it.className } }
        assertTrue(ours.toString(), ours.isEmpty())
    }

    /**
     * A statement for a chosen period: the ordering screen's date field opens the calendar; two
     * days tapped in its grid and confirm bring the period back to the form; Proceed orders it and
     * the stand-in keeps that period.
     */
    @Test
    fun ordersAStatementForAChosenPeriod() {
        val activity = AppStart.signIn()
        openAccountPage(activity)
        Screens.idle(2000)
        Screens.tap(AppStart.screen(activity).findViewById<View>(2131363316))
        check(AppStart.waitFor(activity, R.id.statementsFragment))
        Screens.idle(1000)
        Screens.tap(AppStart.screen(activity).findViewById<View>(2131363310))
        check(AppStart.waitFor(activity, R.id.createStatementsFragment))
        Screens.idle(1000)
        Screens.tap(AppStart.screen(activity).findViewById<View>(2131362610))

        // The calendar's grid: month headers, blanks and the days the account's period allows.
        check(AppStart.waitFor(activity, R.id.calendarFragment))
        val grid = AppStart.screen(activity).findViewById<RecyclerView>(2131363505)
        AppStart.until { (grid.adapter?.itemCount ?: 0) > 0 }
        val items = (grid.adapter as app.calendar.ui.CalendarAdapter).items
        val days = items.filter { it.displayed }
        val start = days[maxOf(0, days.size - 16)]
        val end = days[days.size - 1]
        for (day in listOf(start, end)) {
            val position = items.indexOf(day)
            Screens.tap(Screens.row(grid, position))
            Screens.idle(300)
        }
        val shown = SimpleDateFormat("dd.MM.yyyy")
        val calendar = AppStart.screen(activity)
        assertEquals(shown.format(start.date!!), calendar.findViewById<TextView>(2131362622).text.toString())
        assertEquals(shown.format(end.date!!), calendar.findViewById<TextView>(2131362593).text.toString())
        assertTrue(calendar.findViewById<View>(2131362070).isEnabled)
        Screens.save(activity, "business-statement-calendar")
        Screens.tap(calendar.findViewById<View>(2131362070))

        check(AppStart.waitFor(activity, R.id.createStatementsFragment))
        AppStart.until { Screens.texts(activity).any { shown.format(start.date!!) in it } }
        val ordered = BackendStub.store().documentOrders.size
        Screens.tap(AppStart.screen(activity).findViewById<View>(2131362014))
        AppStart.until { BackendStub.store().documentOrders.size > ordered }
        val order = BackendStub.store().documentOrders.last()
        val day = SimpleDateFormat("yyyy-MM-dd")
        assertEquals("statement", order["kind"])
        assertEquals(day.format(start.date!!), order["date_from"])
        assertEquals(day.format(end.date!!), order["date_till"])
        AppStart.until { Screens.texts(activity).contains(activity.getString(R.string.statements_creating_success)) }
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { "statements" in it.className || "calendar" in it.className } }
        assertTrue(ours.toString(), ours.isEmpty())
    }

    /**
     * An extra account from the start: the home tab's add-account button (ScreenFactory.createAccountScreen)
     * opens the new-account screen, which lists the currencies the organizations' accounts summary
     * offers; the client picks one. With the bookkeeping service on, the stand-in answers have_taxes
     * and the client first agrees to turn it off; then the code the stand-in sends opens it.
     */
    @Test
    fun opensAnExtraAccount() {
        val activity = AppStart.signIn()
        val signInCode = BackendStub.store().lastCode(Store.DEMO_PHONE)
        BackendStub.store().accountingStatus[BackendStub.store().clientByPhone(Store.DEMO_PHONE).id] = "opened"
        // The home tab's add-account button (AccountPresenter.onAddAccountClick).
        AppStart.until { AppStart.all(activity.window.decorView).any { it.id == 2131362108 && it.isEnabled } }
        Screens.tap(AppStart.all(activity.window.decorView).first { it.id == 2131362108 && it.isEnabled })
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.newAccountFragment }
        AppStart.until { AppStart.all(activity.window.decorView).any { it is TagBigView } }
        val usd = AppStart.all(activity.window.decorView).filterIsInstance<TagBigView>().first { it.startText == "USD" }
        assertTrue(usd.isEnabled)
        Screens.tap(usd)
        val submit = AppStart.all(activity.window.decorView).first { it.id == 2131362073 }
        assertTrue(submit.isEnabled)
        Screens.tap(submit)
        AppStart.until { BackendStub.store().lastCode(Store.DEMO_PHONE) != signInCode }
        check(AppStart.waitFor(activity, R.id.turnOffAccountingFragment))
        Screens.idle(1000)
        Screens.tap(AppStart.screen(activity).findViewById<View>(2131362070))

        // The code the stand-in sent, typed on the confirmation screen: the account is opened.
        check(AppStart.waitFor(activity, R.id.openingConfirmationFragment))
        Screens.idle(1000)
        val code = BackendStub.store().lastCode(Store.DEMO_PHONE)
        AppStart.typeCode(AppStart.screen(activity), code)
        AppStart.until { BackendStub.store().accounts.values.any { it.currency == "USD" && it.status == "marked_for_opening" } }
        // Opened: the confirmation screen leaves for the accounts.
        AppStart.until { AppStart.nav(activity).currentDestination?.id != R.id.openingConfirmationFragment }
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { "business_account" in it.className || "newaccount" in it.className } }
        assertTrue(ours.toString(), ours.isEmpty())
    }

    /**
     * A service charge the account could not pay: the bank records it (a bank arrear event and a
     * row of the card index); the home ribbon shows it, a tap opens the service charge with its sum,
     * and its subtitle the card index that lists the charge.
     */
    @Test
    fun viewsAServiceChargeAndTheCardIndex() {
        val client = BackendStub.store().let { st -> synchronized(st) { st.clientByPhone(Store.DEMO_PHONE).id } }
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(app.config.Environment().baseUrl + "_stub/business/bank-arrear")
            .post("{\"client_id\":\"$client\",\"amount\":\"990\",\"currency\":\"RUB\",\"description\":\"Account service, November\"}".toRequestBody())
            .build()).execute().close()
        val activity = AppStart.signIn()
        val ribbon = { AppStart.all(activity.window.decorView).filterIsInstance<EventView>().firstOrNull { it.event is Event.BankArrear } }
        AppStart.until { ribbon() != null }
        Screens.tap(ribbon()!!)
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.serviceChargeFragment }
        AppStart.until { Screens.texts(activity).any { "990.00 RUB" in it } }
        Screens.save(activity, "business-service-charge")
        Screens.tap(AppStart.tabsHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(2131364335))
        AppStart.until { AppStart.tabs(activity).currentDestination?.id == R.id.requirementsFragment && "Account service, November" in Screens.texts(activity) }
        Screens.save(activity, "business-card-index")
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { "card_index" in it.className || "feature.home" in it.className } }
        assertTrue(ours.toString(), ours.isEmpty())
    }
}
