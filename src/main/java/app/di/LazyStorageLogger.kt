/*
 * Backs lazy values: kind 0 fetches KycStore from Koin through the host, and any other kind builds
 * a log message that lists stored item ids.
 */
package app.di

import app.kycstore.KycStore
import app.storage.ItemId
import app.storage.StoredItem
import org.koin.core.component.get

// Shared initializer; kind selects which computation runs on target.
class LazyStorageLogger(val kind: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (target as CbrSdkHost).get<KycStore>()
        else -> {
            @Suppress("UNCHECKED_CAST")
            val items = target as List<StoredItem>
            "Getting first 10 from storage: " + items.map { ItemId(it.id) }
        }
    }
}
