package com.qualeto.android

import com.qualeto.core.ui.widget.HiceBottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Signing in as the demo client from the program's start: splash, start screen, phone, the SMS
 * code the stand-in sent, password, a new PIN entered twice, then the root with its bottom tabs
 * and the home tab showing the client's company from the stand-in.
 */
class JourneyTest : AppJourney() {
    @Test
    fun demoClientSignsInAndSeesAccounts() {
        val activity = AppStart.signIn()
        Screens.idle(3000)
        assertTrue(AppStart.all(activity.window.decorView).any { it is HiceBottomNavigationView })
        val texts = Screens.texts(activity)
        assertTrue(texts.toString(), "IE Demo Client" in texts)
        Screens.save(activity, "journey-home")
    }
}
