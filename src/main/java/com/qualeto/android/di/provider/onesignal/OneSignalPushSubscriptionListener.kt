/*
 * Reacts to push subscription changes by registering the new subscription id with the payments
 * remote source on an IO coroutine. It registers only when the auth API reports isLocked as true.
 * Both dependencies are fetched from the global Koin container when the coroutine runs.
 */
package com.qualeto.android.di.provider.onesignal

import app.auth.api.AuthApi
import com.onesignal.user.subscriptions.IPushSubscriptionObserver
import com.onesignal.user.subscriptions.PushSubscriptionChangedState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import payments.data.PaymentsRemoteSource

class OneSignalPushSubscriptionListener : IPushSubscriptionObserver {
    override fun onPushSubscriptionChange(state: PushSubscriptionChangedState) {
        // Each change starts a new, unbound scope, so nothing cancels this work with a caller.
        CoroutineScope(Dispatchers.IO).launch {
            val scope = GlobalContext.get()
            if (scope.get<AuthApi>().isLocked) {
                val src = scope.get<PaymentsRemoteSource>()
                val current = state.current
                src.registerDevice(current.id)
            }
        }
    }
}
