/*
 * Handles incoming OneSignal notifications before they are shown. A lazily resolved
 * NotificationInteractor decides whether to apply an extender, confirms delivery by ID and reports
 * whether the chat screen is open. The target_page field of the payload selects one of two
 * actions: posting a received one-time code, or posting a new-message UI event. Any failure while
 * reading the payload is reported with the code field removed.
 */
package com.qualeto.android.common.notification

import com.datadog.android.rum.RumErrorSource
import com.qualeto.android.data.network.logging.datadog.ErrorCategory
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.core.model.event.CodeRetrieved
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Ui
import app.core.event.postEventBus
import ui.carousel.StringUtils
import notification.interactor.NotificationInteractor
import java.util.Collections
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import kotlinx.coroutines.launch
import app.network.logging.CrashReporter
import org.json.JSONObject
import com.onesignal.notifications.INotificationReceivedEvent
import com.onesignal.notifications.INotificationServiceExtension

class NotificationServiceExtension :
    INotificationServiceExtension,
    KoinComponent {

    val lazyStorage: Lazy<NotificationInteractor> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The class implements only KoinComponent, so this check is false and the interactor
        // always comes from the root scope. It is resolved once, under a lock.
        val component: Any = this
        (if (component is KoinScopeComponent) component.scope else getKoin().scopeRegistry.rootScope)
            .get(NotificationInteractor::class, null, null)
    }

    override fun onNotificationReceived(event: INotificationReceivedEvent) {
        val notification = event.notification
        // Checked on every notification, before delivery confirmation.
        if (lazyStorage.value.isMuted()) {
            notification.setExtender(StringUtils())
        }

        // Delivery is confirmed only when the notification carries an ID.
        notification.notificationId?.let {
            lazyStorage.value.confirmDelivery(it)
        }

        // В зависимости от страницы в пуше срабатывают различные сценарии
        notification.additionalData?.let { notificationData ->
            val error = runCatching {
                // org.json getString throws when a key is missing. This also applies to code and
                // number below, and runCatching turns each such failure into the error report.
                val id = notificationData.getString("target_page")
                val targetPage = TargetPage.findByTarget(id)
                when (targetPage) {
                    TargetPage.CODE_REQUEST -> {
                        val retrieved = CodeRetrieved(
                            code = notificationData.getString("code"),
                            recipient = notificationData.getString("number"),
                            deliveryOption = DeliveryOption.PUSH,
                        )
                        EventBus.launch { postEventBus(500L, retrieved) }
                    }
                    TargetPage.CHAT -> {
                        // The new-message event is posted only when the interactor's current
                        // target is not the chat destination.
                        if (lazyStorage.value.getTargetId() != TargetPage.CHAT.destinationId) {
                            EventBus.post(Ui.NewMessageReceived())
                        }
                    }
                    else -> {
                        // ignore
                    }
                }
            }.exceptionOrNull()
            // Every other target page produces no action and no report.
            if (error != null) {
                // The one-time code is kept out of the error report
                val payload = JSONObject(notificationData.toString())
                // Parsing the string gives a separate object, so removing the key here leaves the
                // notification's own data unchanged.
                payload.remove("code")
                CrashReporter.logError(
                    ErrorCategory.PUSH,
                    error,
                    Collections.singletonMap("payload", payload.toString()),
                    RumErrorSource.CONSOLE,
                )
            }
        }
    }
}
