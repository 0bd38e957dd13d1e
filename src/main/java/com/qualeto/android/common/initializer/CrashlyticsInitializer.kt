/*
 * Runs as an androidx.startup initializer that tags crash reports. It takes the Crashlytics
 * component from the default FirebaseApp, sets a store name and the installer package name as
 * custom keys, and returns the component. It has no dependencies of its own, and HiceInitializer
 * lists it as one.
 */
package com.qualeto.android.common.initializer

import android.content.Context
import app.account.util.getInstallerPackageName2
import androidx.startup.Initializer
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsInitializer : Initializer<Any> {

    @Suppress("TooGenericExceptionThrown")
    override fun create(context: Context): Any {
        // A missing component throws here, so app startup fails instead of running without these
        // keys.
        val crashlyticsComponent = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")

        crashlyticsComponent.setCustomKey("store_name", "web")

        val installerPackageName = getInstallerPackageName2(context)
        crashlyticsComponent.setCustomKey("installer_package_name", installerPackageName)

        return crashlyticsComponent
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = ArrayList()
}
