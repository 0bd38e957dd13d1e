package app.push.subscriptions

import com.onesignal.common.events.IEventNotifier as d_2
import com.onesignal.user.internal.subscriptions.SubscriptionList
import com.onesignal.user.internal.subscriptions.SubscriptionModel as PushSubscriptionModel
import com.onesignal.user.internal.subscriptions.SubscriptionStatus

interface SubscriptionManager2 : d_2<SubscriptionListener> {
    val pushSubscriptionModel: PushSubscriptionModel?

    var subscriptions: SubscriptionList

    fun addEmailSubscription(email: String)

    /**
     * pushToken may be null, while a status is always required.
     */
    fun addOrUpdatePushSubscriptionToken(pushToken: String?, status: SubscriptionStatus)

    fun addSmsSubscription(sms: String)

    fun removeEmailSubscription(email: String)

    fun removeSmsSubscription(sms: String)
}
