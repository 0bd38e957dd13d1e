/*
 * Preferences update that removes the selected account, selected personal account and last message
 * keys; removing an absent key changes nothing.
 */
package datastore

import androidx.datastore.preferences.core.MutablePreferences

class ClearPreferencesAction(private val store: PreferenceStore) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(scope: MutablePreferences) {
        scope.remove(store.selectedAccountKey)
        scope.remove(store.selectedPersonalAccountKey)
        scope.remove(store.lastMessageKey)
    }
}
