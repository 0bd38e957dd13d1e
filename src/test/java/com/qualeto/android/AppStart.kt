package com.qualeto.android

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.qualeto.android.data.repository.security.SecretKeyRepository
import com.qualeto.android.ui.activity.main.MainActivity
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The app's start for the tests that run it from its launcher activity: the manifest providers
 * (Firebase's, then androidx.startup's, whose HiceInitializer starts Koin), and an uncaught-exception
 * handler set after Crashlytics' (which would end the JVM) that records the failure instead.
 */
object AppStart {
    val failures = mutableListOf<Throwable>()
    private var controller: ActivityController<MainActivity>? = null

    fun launch(): MainActivity {
        failures.clear()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.qualeto.android.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.qualeto.android.androidx-startup")
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); synchronized(failures) { failures += e } }
        return Robolectric.buildActivity(MainActivity::class.java).also { controller = it }.setup().get()
    }

    fun nav(activity: Activity): NavController =
        ((activity as MainActivity).supportFragmentManager.findFragmentById(R.id.navigation_host_graph) as NavHostFragment).navController

    /** Lets the app run until the main graph shows [destination] (up to [seconds]). */
    fun waitFor(activity: Activity, destination: Int, seconds: Int = 30): Boolean {
        val nav = nav(activity)
        repeat(seconds * 2) {
            // The destination changes at once; its fragment comes with the next frames.
            if (nav.currentDestination?.id == destination) return true.also { Screens.idle(500) }
            Screens.idle(500)
        }
        return false
    }

    fun close() {
        controller?.pause()?.stop()?.destroy()
        controller = null
        stopKoin()
    }
}

/** The OTP salt comes from the app's native library, which the JVM host cannot load. */
@Implements(SecretKeyRepository::class)
class ShadowSecretKeyRepository {
    @Implementation
    fun getOtpSalt(): String = "stand-in-salt"
}
