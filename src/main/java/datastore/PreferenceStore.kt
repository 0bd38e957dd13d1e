/*
 * Owns the app's preference DataStore file and its keys, and builds a flow that reads the last
 * message key from each stored preferences snapshot.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class PreferenceStore(
    val context: Context,
) {

    companion object {
        private const val PREFERENCE_FILE_NAME = "hice_preferences"
    }

    /**
     * The delegate creates the DataStore for this file name once and runs its work on an IO scope
     * whose SupervisorJob keeps one failed child from cancelling the others.
     */
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = PREFERENCE_FILE_NAME,
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
    )

    val selectedAccountKey = stringPreferencesKey(name = "selected_acc")
    val selectedPersonalAccountKey = stringPreferencesKey(name = "selected_personal_acc")
    /**
     * PreferenceLongFlow reads this key from every snapshot it maps.
     */
    val lastMessageKey = longPreferencesKey(name = "last_message_key")

    fun observeLastMessageKey(): PreferenceLongFlow {
        return PreferenceLongFlow(context.dataStore.data, this)
    }

}
