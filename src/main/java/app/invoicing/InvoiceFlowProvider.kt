/*
 * Supplies a StateFlow whose element type is left unspecified to callers.
 */
package app.invoicing

import kotlinx.coroutines.flow.StateFlow

interface InvoiceFlowProvider {
    operator fun invoke(): StateFlow<*>
}
