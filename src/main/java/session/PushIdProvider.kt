/*
 * Supplies the current OneSignal push subscription id as its value.
 */
package session

import app.value.ValueProvider
import com.onesignal.OneSignal

class PushIdProvider : ValueProvider {
    override fun getValue(): String = OneSignal.User.pushSubscription.id
}
