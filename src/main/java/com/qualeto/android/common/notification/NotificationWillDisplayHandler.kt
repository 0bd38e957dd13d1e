/*
 * Decides, just before OneSignal shows a notification, whether to show it, discard it, or store
 * and show it. The first preventDefault() pauses the default display. Each branch of the when then
 * either calls preventDefault(true) to discard the notification or calls display() itself. Rules
 * are checked in order: feature-disabled pages first, then groups suppressed while
 * NotificationInteractor is enabled, then the current screen id from getTargetId(), then new
 * messages, and last, pages that mayOpen rejects.
 */
package com.qualeto.android.common.notification

import com.qualeto.android.R
import com.onesignal.notifications.INotificationLifecycleListener
import com.onesignal.notifications.INotificationWillDisplayEvent
import features.FeatureToggles
import notification.interactor.NotificationInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import notification.routing.NotificationGroups

class NotificationWillDisplayHandler : INotificationLifecycleListener, KoinComponent {
    private val storage: NotificationInteractor by inject()
    private val featureFlags: FeatureToggles by inject()

    /**
     * getLong throws when message_id is missing, which only skips storing. The notification is
     * displayed in every case.
     */
    private fun INotificationWillDisplayEvent.storeAndDisplay() {
        runCatching { notification.additionalData?.getLong("message_id") }
            .onSuccess {
                if (it != null) {
                    storage.showNotification(it, notification.body)
                }
            }
        notification.display()
    }

    override fun onWillDisplay(event: INotificationWillDisplayEvent) {
        event.preventDefault()

        // Parsing errors become null, so a malformed payload falls through to the later rules
        // instead of crashing.
        val page = runCatching {
            TargetPage.findByTarget(event.notification.additionalData?.getString("target_page"))
        }.getOrNull()
        val type = runCatching {
            val typeName = event.notification.additionalData?.getString("type")
            NotificationType.entries.firstOrNull { it.type == typeName }
        }.getOrNull()

        when {
            // A page disabled by feature toggles is discarded before any other rule, whatever its
            // type.
            page != null && TargetPageChecks.isFeatureDisabled(page, featureFlags) -> event.preventDefault(true)

            storage.isEnabled() &&
                ((page != null && NotificationGroups.businessRequisitesPages.contains(page)) ||
                    (type != null && NotificationGroups.appointmentTypes.contains(type))) -> event.preventDefault(true)

            // On the chat screen only NEW_MESSAGE is discarded, and it is not stored; all other
            // types display.
            storage.getTargetId() == R.id.chat_show_page -> {
                if (type == NotificationType.NEW_MESSAGE) {
                    event.preventDefault(true)
                } else {
                    event.notification.display()
                }
            }

            storage.getTargetId() == R.id.events_page -> {
                when {
                    // Withdrawal notifications are suppressed on this screen
                    NotificationGroups.withdrawalTypes.contains(type) -> event.preventDefault(true)
                    // On the events screen, new messages are stored as well as displayed.
                    type == NotificationType.NEW_MESSAGE -> event.storeAndDisplay()

                    // These types are discarded while the events screen is current.
                    type == NotificationType.CARD_ENTER_PIN ||
                        type == NotificationType.COLLECTION_ORDER_NEW ||
                        type == NotificationType.COLLECTION_ORDER_NEW_SEVERAL ||
                        type == NotificationType.UNPAID_MAINTENANCE_FEE ||
                        type == NotificationType.DEBT ||
                        type == NotificationType.DEBT_PAID ||
                        type == NotificationType.IP_PAYMENT_INCOME_OWN_BANK_CARD ||
                        type == NotificationType.IP_COMMISSION_WRITE_OFF ||
                        type == NotificationType.IP_COMMISSION_RETURN -> {
                        event.preventDefault(true)
                    }

                    else -> event.notification.display()
                }
            }

            // Reached only when the current screen is neither chat nor events.
            type == NotificationType.NEW_MESSAGE -> event.storeAndDisplay()

            // RECEIPT still displays when mayOpen returns false; any other page is discarded in
            // that case.
            page != null && !TargetPageChecks.mayOpen(page, storage) && page != TargetPage.RECEIPT -> event.preventDefault(true)

            else -> event.notification.display()
        }
    }
}
