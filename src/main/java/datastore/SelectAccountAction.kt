/*
 * Preferences update that stores the given id as the selected account, or removes that key when
 * the id is null.
 */
package datastore

import androidx.datastore.preferences.core.MutablePreferences

class SelectAccountAction(
    private val store: PreferenceStore,
    private val accountId: String?
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(scope: MutablePreferences) {
        if (accountId == null) {
            scope.remove(store.selectedAccountKey)
        } else {
            scope[store.selectedAccountKey] = accountId
        }
    }
}
