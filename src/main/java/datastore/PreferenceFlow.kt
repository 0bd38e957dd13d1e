/*
 * Turns a Preferences flow into a flow of the selected account value: collect() wraps the caller's
 * collector in MappingCollector, which reads selectedAccountKey from each snapshot and emits it,
 * or null when missing.
 */
package datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferenceFlow(
    private val upstream: Flow<Preferences>,
    private val store: PreferenceStore
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(MappingCollector(collector, store))
    }

    class MappingCollector(
        private val downstream: FlowCollector<String?>,
        private val store: PreferenceStore
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            downstream.emit(value[store.selectedAccountKey])
        }
    }
}
