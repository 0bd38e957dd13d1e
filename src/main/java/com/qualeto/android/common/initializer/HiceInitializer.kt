package com.qualeto.android.common.initializer

import android.content.Context
import com.qualeto.android.R
import com.qualeto.android.common.notification.NotificationClickHandler
import com.qualeto.android.common.notification.NotificationWillDisplayHandler
import com.qualeto.android.di.provider.onesignal.OneSignalPushSubscriptionListener
import imagefetch.ImageFetchConfig
import imagefetch.ImageFetcher
import imagefetch.RequestOptions
import imageinterceptor.CacheInterceptor
import java.security.Security
import app.ui.args.DispatchLambda
import analytics3.DatadogInitializer
import org.conscrypt.Conscrypt
import org.koin.core.context.startKoin
import push.AppSession
import androidx.startup.Initializer

class HiceInitializer : Initializer<Any> {

    override fun create(context: Context): Any {
        val appDeclaration = DispatchLambda(16, context)
        // Only one application may be registered in the global context: startKoin throws
        // KoinApplicationAlreadyStartedException when one has already been started.
        startKoin { appDeclaration.invoke(this) }
        // Position 1 puts Conscrypt ahead of all installed providers, so it wins JCA lookups for
        // the algorithms it supports.
        Security.insertProviderAt(Conscrypt.newProvider(), 1)

        // The session is initialised before any listener or observer is attached to it below.
        AppSession.getInstance().initWithContext(
            context,
            context.getString(R.string.advisoryId),
        )
        AppSession.getInstance().notifications.addClickListener(NotificationClickHandler(context))

        AppSession.getInstance().notifications.addForegroundLifecycleListener(NotificationWillDisplayHandler())
        AppSession.getInstance().user.pushSubscription.addObserver(OneSignalPushSubscriptionListener())

        DatadogInitializer.initialize(context)

        val imageFetchConfigBuilder = ImageFetchConfig.Builder(context)
        val requestOptionsBuilder = RequestOptions.Builder()
        requestOptionsBuilder.interceptors.add(CacheInterceptor.Builder(0))
        imageFetchConfigBuilder.requestOptions = requestOptionsBuilder.build()
        ImageFetcher.initialize(imageFetchConfigBuilder.build())

        return Unit
    }

    /**
     * Runs after CrashlyticsInitializer, so crash reporting is already set up while these services
     * start.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(CrashlyticsInitializer::class.java)
}
