/*
 * Preferences update that stores the message id under the last message key, overwriting whatever
 * id was saved before.
 */
package datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetLastMessageIdAction(
    private val store: PreferenceStore,
    private val messageId: Long
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(scope: MutablePreferences) {
        scope[store.lastMessageKey] = messageId
    }
}
