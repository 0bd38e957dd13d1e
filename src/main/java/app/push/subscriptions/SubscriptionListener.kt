/*
 * Declares callbacks for a subscription being added, changed along with its change arguments, or
 * removed.
 */
package app.push.subscriptions

import com.onesignal.common.modeling.ModelChangedArgs
import com.onesignal.user.subscriptions.ISubscription

interface SubscriptionListener {
    fun onSubscriptionAdded(subscription: ISubscription)

    fun onSubscriptionChanged(subscription: ISubscription, args: ModelChangedArgs)

    fun onSubscriptionRemoved(subscription: ISubscription)
}
