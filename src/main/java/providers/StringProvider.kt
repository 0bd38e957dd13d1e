/*
 * Supplies a mutable String state flow through invocation syntax.
 */
package providers

import kotlinx.coroutines.flow.MutableStateFlow

interface StringProvider {
    operator fun invoke(): MutableStateFlow<String>
}
