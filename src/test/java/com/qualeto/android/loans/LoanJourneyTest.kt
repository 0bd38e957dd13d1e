package com.qualeto.android.loans

import com.qualeto.android.AppJourney
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.core.ui.widget.PrimaryButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.backend.BackendStub
import standin.backend.Store

/**
 * Area 19 from the program's start: the demo client opens the loans tile of the services tab, reads
 * the bank's offer, sends the application with an email, and the screen opens and shows the link the
 * application goes on at.
 */
class LoanJourneyTest : AppJourney() {
    @Test
    fun appliesForALoanFromTheServicesTab() {
        val activity = AppStart.signIn()
        AppStart.openService(activity, Service.Type.LOANS)

        assertTrue(AppStart.waitFor(activity, R.id.loanApplicationFragment))
        AppStart.until { Screens.texts(activity).any { it.startsWith("Up to 5") && it.endsWith("at 14.5% a year, for 6 to 36 months") } }
        val screen = AppStart.screen(activity)
        Screens.type(AppStart.all(screen).filterIsInstance<EditText>().single(), "owner@example.com")
        Screens.tap(AppStart.all(screen).filterIsInstance<PrimaryButton>().single())

        val store = BackendStub.store()
        val link = "https://example.invalid/loans/application/" + store.clientByPhone(Store.DEMO_PHONE).id
        AppStart.until { Screens.texts(activity).contains("Your application goes on at $link") }
        assertEquals("owner@example.com", store.loanApplications[store.clientByPhone(Store.DEMO_PHONE).id])
        assertEquals(link, AppStart.nextStarted(activity)!!.dataString)
        Screens.save(activity, "loan-application-sent")
    }
}
