/*
 * Opens MainActivity when a OneSignal push notification is tapped, and carries the payload's
 * routing data as intent extras. The payload's "target_page" string is resolved to a TargetPage,
 * and its enum name is stored under "target_page". For some pages, one identifying payload field
 * is then copied under "data". The activity starts even when reading the payload fails.
 */
package com.qualeto.android.common.notification

import android.content.Context
import android.content.Intent
import com.datadog.android.rum.RumErrorSource
import com.qualeto.android.data.network.logging.datadog.ErrorCategory
import com.qualeto.android.ui.activity.main.MainActivity
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import app.network.logging.CrashReporter
import org.koin.core.component.KoinComponent

class NotificationClickHandler(private val context: Context) : INotificationClickListener, KoinComponent {
    override fun onClick(event: INotificationClickEvent) {
        val intent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK is required to start an activity from a Context that may not be an
            // Activity, and REORDER_TO_FRONT brings a running MainActivity forward.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }

        event.notification.additionalData?.apply {
            runCatching {
                // A missing or unknown target yields a null page, so the "target_page" extra is
                // null and the else branch adds no "data".
                val page = runCatching { TargetPage.findByTarget(getString("target_page")) }.getOrNull()

                intent.putExtra("target_page", page?.name)

                // getString throws when the identifying key is absent, so "target_page" is already
                // set but "data" is not, and the failure is reported.
                when (page) {
                    TargetPage.RECEIPT,
                        TargetPage.EVENT_ME2ME_PULL_REQUEST,
                        TargetPage.CRYPTO_RECEIPT,
                        -> intent.putExtra("data", getString("operation_id"))

                    TargetPage.EVENT_NEW_ARREAR -> intent.putExtra("data", getString("TAB"))

                    TargetPage.EVENT_FOREIGN_CURRENCY_TASK,
                        TargetPage.EVENT_SIGN_ORDER,
                        TargetPage.EVENT_CONFIRMATION_REQUIRED,
                        -> intent.putExtra("data", getString("event_id"))

                    TargetPage.MAIN_PAGE_IP -> intent.putExtra("data", getString("account_number"))

                    TargetPage.MERCHANT_PAGE -> intent.putExtra("data", getString("merchant_id"))

                    else -> Unit
                }
            }.onFailure {
                // The whole JSON payload is attached so the failing input can be inspected.
                CrashReporter.report(ErrorCategory.PUSH, it, mapOf("payload" to toString()), RumErrorSource.CONSOLE)
            }
        }

        context.startActivity(intent)
    }
}
