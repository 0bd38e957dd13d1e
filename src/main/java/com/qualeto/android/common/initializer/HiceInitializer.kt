package com.qualeto.android.common.initializer

import android.content.Context
import com.qualeto.android.R
import com.qualeto.android.common.notification.NotificationClickHandler
import com.qualeto.android.common.notification.NotificationWillDisplayHandler
import com.qualeto.android.di.provider.onesignal.OneSignalPushSubscriptionListener
import di.analytics.analyticsModule
import di.app.appModule
import di.core.coreModule
import di.core.scopeModule
import di.core.sessionModule
import di.extra.extraModule
import di.feature.featureModule
import di.modules.dataModule
import di.modules.interactorModule
import di.modules.networkModule
import di.modules.presentationModule
import di.modules.repositoryModule
import di.modules.serviceModule
import di.modules.useCaseModule
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import java.security.Security
import analytics3.DatadogInitializer
import org.conscrypt.Conscrypt
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import com.onesignal.OneSignal
import androidx.startup.Initializer

class HiceInitializer : Initializer<Any> {

    override fun create(context: Context): Any {
        // Only one application may be registered in the global context: startKoin throws
        // KoinApplicationAlreadyStartedException when one has already been started. The body is
        // DispatchLambda case 16, written out here so the start does not hang on that class's
        // other cases (other screens).
        startKoin {
            androidContext(context)
            modules(
                listOf(
                    coreModule, networkModule, serviceModule, appModule, repositoryModule, sessionModule,
                    dataModule, useCaseModule, interactorModule, analyticsModule, extraModule, featureModule,
                    scopeModule, presentationModule
                )
            )
        }
        // Position 1 puts Conscrypt ahead of all installed providers, so it wins JCA lookups for
        // the algorithms it supports.
        Security.insertProviderAt(Conscrypt.newProvider(), 1)

        // Push data is sent only after the user's consent is given, so this build sends nothing.
        OneSignal.consentRequired = true
        // The session is initialised before any listener or observer is attached to it below.
        OneSignal.initWithContext(
            context,
            context.getString(R.string.advisoryId),
        )
        OneSignal.Notifications.addClickListener(NotificationClickHandler(context))

        OneSignal.Notifications.addForegroundLifecycleListener(NotificationWillDisplayHandler())
        OneSignal.User.pushSubscription.addObserver(OneSignalPushSubscriptionListener())

        DatadogInitializer.initialize(context)

        val imageFetchConfigBuilder = ImageLoader.Builder(context)
        val requestOptionsBuilder = ComponentRegistry.Builder()
        imageFetchConfigBuilder.components(requestOptionsBuilder.build())
        Coil.setImageLoader(imageFetchConfigBuilder.build())

        return Unit
    }

    /**
     * Runs after CrashlyticsInitializer, so crash reporting is already set up while these services
     * start.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(CrashlyticsInitializer::class.java)
}
