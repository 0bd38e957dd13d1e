/*
 * A Flow whose behaviour is fixed by the constructor used: the Preferences constructor passes each
 * snapshot through a KeyCollector, while the function constructor filters the upstream with
 * dropWhile. collect() casts upstream and target back to the types that match kind.
 */
package datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.flow.dropWhile

class AccountsFlow : Flow<Any?> {

    // 0: maps preferences to the selected personal account, otherwise wraps the upstream with the given function
    val kind: Int
    val upstream: Flow<Any?>
    val target: Any

    constructor(upstream: Flow<Preferences>, store: PreferenceStore) {
        kind = 0
        this.upstream = upstream
        target = store
    }

    constructor(upstream: Flow<Any?>, function: Function2<Any?, Any?, Any?>) {
        kind = 1
        this.upstream = upstream
        target = function
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (upstream as Flow<Preferences>).collect(KeyCollector(collector, target as PreferenceStore))
            }
            else -> {
                // dropWhile skips items until the predicate first returns false; after that every
                // item passes, including later ones that would match.
                @Suppress("UNCHECKED_CAST")
                upstream.dropWhile(target as suspend (Any?) -> Boolean).collect(collector)
            }
        }
    }
}
