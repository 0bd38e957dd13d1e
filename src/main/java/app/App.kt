package app

import android.app.Application
import com.onesignal.OneSignal

/**
 * The application class named in the manifest. Koin and the push session are started by
 * HiceInitializer (androidx.startup, before onCreate), so this class only keeps the instance.
 */
class App : Application() {

    /**
     * The push session's notification manager, the one HiceInitializer registers its listeners on.
     */
    val notifications get() = OneSignal.Notifications

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: App

        fun get(): App = instance
    }
}
