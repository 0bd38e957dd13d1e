/*
 * Persists subscription models through the given preferences service under the store name
 * "subscriptions", using SubscriptionFactory to create empty models. A replace tagged HYDRATE gets
 * special handling for push subscriptions before the base replace, while every other tag goes
 * straight to the base store.
 */
package app.push.subscriptions

import com.onesignal.common.modeling.SimpleModelStore
import com.onesignal.user.internal.subscriptions.SubscriptionModel
import com.onesignal.user.internal.subscriptions.SubscriptionType
import kotlin.Function0
import kotlin.jvm.internal.Lambda
import com.onesignal.core.internal.preferences.IPreferencesService

open class SubscriptionModelStore(prefs: IPreferencesService) :
    SimpleModelStore<SubscriptionModel>(SubscriptionModelStore.SubscriptionFactory, "subscriptions", prefs) {
    override fun replaceAll(models: List<SubscriptionModel>, tag: String) {
        if (tag != "HYDRATE") {
            super.replaceAll(models, tag)
            return
        }

        // The lock is on the incoming list, not the store, so this block is only serialized
        // against other code synchronizing on that same list object.
        synchronized(models) {
            // Carry the device details of the stored push subscription over to the hydrated one
            for (model in models) {
                if (model.type != SubscriptionType.PUSH) {
                    continue
                }

                // Matching is by id; a push model with no stored counterpart keeps its own field
                // values.
                val existing = get(model.id)
                if (existing != null) {
                    model.sdk = existing.sdk
                    model.deviceOS = existing.deviceOS
                    model.carrier = existing.carrier
                    model.appVersion = existing.appVersion
                    model.status = existing.status
                }
                // Stops after the first push model whether or not a match was found; for a list of
                // EMAIL, PUSH a, PUSH b, only a receives copied fields.
                break
            }

            super.replaceAll(models, tag)
        }
    }

    object SubscriptionFactory : Lambda<SubscriptionModel>(0), Function0<SubscriptionModel> {
        override fun invoke(): SubscriptionModel = SubscriptionModel()
    }
}
