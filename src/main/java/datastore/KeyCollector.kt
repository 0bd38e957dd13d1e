/*
 * Maps each Preferences snapshot to the selected personal account value, emitting null downstream
 * whenever that key is unset.
 */
package datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class KeyCollector(
    private val downstream: FlowCollector<String?>,
    private val store: PreferenceStore
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        downstream.emit(value[store.selectedPersonalAccountKey])
    }
}
