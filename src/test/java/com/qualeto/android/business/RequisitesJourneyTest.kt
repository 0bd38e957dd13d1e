package com.qualeto.android.business

import android.content.Intent
import android.view.View
import bank.repository.BankAccountRepository
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/**
 * The business account's requisites from the program's start: the account's page (a tap on its
 * name on the home tab), its Requisites
 * row, the requisites of the account the stand-in holds, and the floating button sharing them as
 * text through the system's share sheet.
 */
class RequisitesJourneyTest : AppJourney() {
    @Test
    fun showsAndSharesTheAccountRequisites() {
        val activity = AppStart.signIn()
        openAccountPage(activity)
        Screens.idle(2000)
        Screens.tap(AppStart.screen(activity).findViewById<View>(2131363305))
        check(AppStart.waitFor(activity, R.id.businessRequisitesFragment))

        val account = runBlocking { GlobalContext.get().get<BankAccountRepository>().getBusinessAccountFlow().first()!! }
        AppStart.until { account.bankName!! in Screens.texts(activity) }
        val number = account.accNumber!!.replace(Regex("(\\d{5})(\\d{3})(\\d)(\\d{4})(\\d{7})"), "$1 $2 $3 $4 $5")
        assertTrue(number in Screens.texts(activity))
        Screens.save(activity, "business-requisites")
        Screens.tap(AppStart.screen(activity).findViewById<View>(R.id.floatingButton))
        val chooser = AppStart.nextStarted(activity)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, account.accNumber!! in text && account.bankBic!! in text)
        val ours = AppStart.failures.filter { f -> f.stackTrace.any { "requisites" in it.className } }
        assertTrue(ours.toString(), ours.isEmpty())
    }
}
