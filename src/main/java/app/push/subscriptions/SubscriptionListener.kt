package app.push.subscriptions

import com.onesignal.common.modeling.ModelChangedArgs as h_2
import com.onesignal.user.subscriptions.ISubscription as Subscription

/**
 * Callbacks for subscriptions being added, changed or removed.
 */
interface SubscriptionListener {
    fun onSubscriptionAdded(subscription: Subscription)

    fun onSubscriptionChanged(subscription: Subscription, args: h_2)

    fun onSubscriptionRemoved(subscription: Subscription)
}
