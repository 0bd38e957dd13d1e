/*
 * Invoking it yields a MutableStateFlow that callers may read or update.
 */
package provider

import kotlinx.coroutines.flow.MutableStateFlow

interface Supplier {
    operator fun invoke(): MutableStateFlow<*>
}
