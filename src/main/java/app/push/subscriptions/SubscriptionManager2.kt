/*
 * Declares a subscription manager that notifies SubscriptionListener instances, exposes a nullable
 * push subscription model and the subscription list, adds or removes email and SMS subscriptions
 * by address, and sets a nullable push token together with a status.
 */
package app.push.subscriptions

import com.onesignal.common.events.IEventNotifier
import com.onesignal.user.internal.subscriptions.SubscriptionList
import com.onesignal.user.internal.subscriptions.SubscriptionModel
import com.onesignal.user.internal.subscriptions.SubscriptionStatus

interface SubscriptionManager2 : IEventNotifier<SubscriptionListener> {
    val pushSubscriptionModel: SubscriptionModel?

    var subscriptions: SubscriptionList

    fun addEmailSubscription(email: String)

    fun addOrUpdatePushSubscriptionToken(pushToken: String?, status: SubscriptionStatus)

    fun addSmsSubscription(sms: String)

    fun removeEmailSubscription(email: String)

    fun removeSmsSubscription(sms: String)
}
