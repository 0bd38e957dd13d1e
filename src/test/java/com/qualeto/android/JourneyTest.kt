package com.qualeto.android

import android.content.Intent
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.HiceBottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.backend.BackendStub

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

    /**
     * A version the bank no longer takes (its minimum is above the version the app sends): the
     * splash shows the update page, whose button opens the app's page in the store.
     */
    @Test
    fun tooOldVersionAsksForTheUpdate() {
        val store = BackendStub.store()
        val minimum = synchronized(store) { store.minAppVersion.put("android", "9.0.0") }
        try {
            val activity = AppStart.launch()
            assertTrue(AppStart.waitFor(activity, R.id.force_update_fragment))
            Screens.save(activity, "journey-force-update")
            val button = AppStart.screen(activity).findViewById<PrimaryButton>(R.id.button)
            assertTrue(button.isShown && button.isEnabled)
            Screens.tap(button)
            // (The button acts when its loader animation ends, which Lottie holds in this hidden window.)
            var opened: Intent? = null
            AppStart.until { button.binding.loader.cancelAnimation(); opened = opened ?: AppStart.nextStarted(activity); opened != null }
            assertEquals(Intent.ACTION_VIEW, opened!!.action)
            assertEquals("play.google.com", opened!!.data?.host)
            assertEquals(activity.packageName, opened!!.data?.getQueryParameter("id"))
            assertEquals(emptyList<Throwable>(), AppStart.failures)
        } finally {
            synchronized(store) { store.minAppVersion["android"] = minimum }
        }
    }
}
