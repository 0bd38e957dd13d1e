package com.qualeto.android.common.initializer

import android.content.Context
import app.account.util.getInstallerPackageName2
import components.ComponentRegistry
import crashlytics.CrashlyticsComponent
import androidx.startup.Initializer
import tasks.CustomKeyTask

class CrashlyticsInitializer : Initializer<Any> {

    @Suppress("TooGenericExceptionThrown")
    override fun create(context: Context): Any {
        // Startup fails outright if the Crashlytics component is not registered, rather than
        // continuing without crash reporting.
        val crashlyticsComponent = ComponentRegistry.getInstance().getComponent(CrashlyticsComponent::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")

        val controller = crashlyticsComponent.controller
        controller.o.a.a(CustomKeyTask(controller, "store_name", "web", 2))

        val installerPackageName = getInstallerPackageName2(context)
        controller.o.a.a(CustomKeyTask(controller, "installer_package_name", installerPackageName, 2))

        return crashlyticsComponent
    }

    /**
     * No dependencies, so HiceInitializer can declare this one and rely on it running first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = ArrayList()
}
