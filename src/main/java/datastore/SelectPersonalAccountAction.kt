/*
 * Preferences update that writes the account id to the selected personal account key, replacing
 * any earlier value.
 */
package datastore

import androidx.datastore.preferences.core.MutablePreferences

class SelectPersonalAccountAction(
    private val store: PreferenceStore,
    private val accountId: String
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(scope: MutablePreferences) {
        scope[store.selectedPersonalAccountKey] = accountId
    }
}
