package com.qualeto.android.cards

import android.content.Intent
import android.view.View
import bank.repository.BankAccountRepository
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.ShadowSecretKeyRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStub
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** The card's documents from the program's start: the card screen's requisites and statement items. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class CardDocumentsJourneyTest {
    @Before
    fun backend() { BackendStub.start(0) }

    @After
    fun tearDown() {
        AppStart.close()
        BackendStub.stop()
    }

    /** Opens the card screen, then its [item] once it takes taps, and waits for [destination]. */
    private fun openCardItem(item: Int, destination: Int) = openCard().also { activity ->
        val row = { AppStart.screen(activity).findViewById<View>(item) }
        AppStart.until { row().hasOnClickListeners() }
        Screens.tap(row())
        waitFor(activity, destination)
    }

    /**
     * Job "card statement": the statement item opens the ordering screen; the last-month button and
     * the submit button order the card account's statement, which the stand-in keeps.
     */
    @Test
    fun ordersTheCardStatement() {
        val activity = openCardItem(2131363315, R.id.cardStatementsFragment)
        // The last-month button and the submit button act once the account's period has loaded, which
        // the screen does not show: as a user would, both are tapped again while no order has gone out.
        val lastMonth = AppStart.screen(activity).findViewById<View>(2131362057)
        val submit = AppStart.screen(activity).findViewById<View>(2131362014)
        var tapped = 0L
        AppStart.until {
            if (BackendStub.store().documentOrders.isEmpty() && System.currentTimeMillis() - tapped > 3000) {
                Screens.tap(lastMonth)
                Screens.tap(submit)
                tapped = System.currentTimeMillis()
            }
            BackendStub.store().documentOrders.isNotEmpty()
        }
        val order = BackendStub.store().documentOrders.last()
        val day = SimpleDateFormat("yyyy-MM-dd")
        assertEquals("statement", order["kind"])
        assertEquals(runBlocking { GlobalContext.get().get<BankAccountRepository>().cardAccount()!!.accNumber }, order["account_number"])
        assertEquals(day.format(Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.time), order["date_from"])
        assertEquals(day.format(Date()), order["date_till"])
        AppStart.until { activity.getString(R.string.statement_forming) in Screens.texts(activity) }
        Screens.save(activity, "cards-statement-ordered")
        assertTrue(AppStart.failures.toString(), AppStart.failures.isEmpty())
    }

    /**
     * Job "card requisites": the requisites item opens the card account's requisites (owner, bank,
     * account); the share button hands them as text to the system's share sheet.
     */
    @Test
    fun sharesTheCardRequisites() {
        val activity = openCardItem(2131363311, R.id.cardRequisitesFragment)
        val account = runBlocking { GlobalContext.get().get<BankAccountRepository>().cardAccount()!! }
        AppStart.until { account.bankName in Screens.texts(activity) }
        assertTrue(account.accNumber!!.replace(Regex("(\\d{5})(\\d{3})(\\d)(\\d{4})(\\d{7})"), "$1 $2 $3 $4 $5") in Screens.texts(activity))
        Screens.save(activity, "cards-requisites")
        Screens.tap(AppStart.screen(activity).findViewById<View>(2131362113))
        val chooser = AppStart.nextStarted(activity)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(account.accNumber!!))
        assertTrue(AppStart.failures.toString(), AppStart.failures.isEmpty())
    }
}
