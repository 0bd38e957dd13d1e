package com.qualeto.android

import androidx.navigation.fragment.NavHostFragment
import com.qualeto.android.ui.activity.main.MainActivity
import androidx.startup.InitializationProvider
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.After
import org.junit.Before
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStub

/**
 * The start as a new user sees it: the launcher activity (Koin started by HiceInitializer) shows the
 * splash screen, which, with no session, moves on to the start screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            BackendStub.start(0)
        }

        @AfterClass
        @JvmStatic
        fun backendOff() {
            BackendStub.stop()
        }
    }

    /**
     * Robolectric installs no manifest providers: install Firebase's and androidx.startup's, in the system's
     * order, so that HiceInitializer starts Koin.
     */
    @Before
    fun startup() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.qualeto.android.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.qualeto.android.androidx-startup")
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun newUserGoesFromSplashToStartScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment
        val nav = host.navController
        // The graph starts at the splash; on a loaded machine it may already have moved on.
        assertEquals(R.id.splash_fragment, nav.graph.startDestinationId)
        if (nav.currentDestination?.id == R.id.splash_fragment) Screens.save(activity, "01-splash")

        // The splash stays at least a second while the feature config comes from the stand-in
        // (app-version-check); with no session SplashPresenter opens the start screen.
        repeat(300) {
            if (nav.currentDestination?.id != R.id.auth_onboarding_fragment) Screens.idle(500)
        }
        assertEquals(R.id.auth_onboarding_fragment, nav.currentDestination?.id)
        val texts = Screens.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Sign in", "Open an account", "Try the demo")))
        Screens.save(activity, "02-start-screen")
    }
}
