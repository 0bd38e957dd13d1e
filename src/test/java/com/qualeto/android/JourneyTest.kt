package com.qualeto.android

import com.qualeto.core.ui.widget.HiceBottomNavigationView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStub

/**
 * Signing in as the demo client from the program's start: splash, start screen, phone, the SMS
 * code the stand-in sent, password, a new PIN entered twice, then the root with its bottom tabs
 * and the home tab showing the client's company from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi",
    shadows = [ShadowSecretKeyRepository::class],
    instrumentedPackages = ["com.qualeto.android.data.repository.security"],
)
class JourneyTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { BackendStub.start(0) }
        @AfterClass @JvmStatic fun backendOff() { BackendStub.stop() }
    }

    @After
    fun tearDown() = AppStart.close()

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
