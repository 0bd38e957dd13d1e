package session2

import app.value.ValueProvider
import session.AppSession

/**
 * Reads the current session's push subscription id on every call; nothing is cached.
 */
class PushIdProvider : ValueProvider {
    override fun getValue(): String = AppSession.instance().user.pushSubscription.id
}
