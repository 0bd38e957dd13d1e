/*
 * Exposes one preference as a Flow<Long?> by mapping every Preferences snapshot from upstream to
 * the value stored under the store's last message key.
 */
package datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferenceLongFlow(
    private val upstream: Flow<Preferences>,
    private val store: PreferenceStore,
) : Flow<Long?> {

    /**
     * Each collector starts its own collection of upstream, which runs until upstream completes or
     * the collector is cancelled.
     */
    override suspend fun collect(downstream: FlowCollector<Long?>) {
        upstream.collect(LongFlowCollector(downstream, store))
    }

    // Maps each preferences snapshot to its stored last message key.
    private class LongFlowCollector<T>(
        private val downstream: FlowCollector<Long?>,
        private val store: PreferenceStore,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            val preferences = value as Preferences
            // Emits null while the key has never been written.
            return downstream.emit(preferences[store.lastMessageKey])
        }

    }

}
