/*
 * Hands out the writable CreateProductObject state for reading and replacing.
 */
package app.invoicing

import app.model2.CreateProductObject
import kotlinx.coroutines.flow.MutableStateFlow

interface SummaryStateProvider {
    operator fun invoke(): MutableStateFlow<CreateProductObject>
}
