/*
 * Declares an invokable supplier of a mutable state flow holding ReviewData.
 */
package app.gateway

import app.advisor.ReviewData
import kotlinx.coroutines.flow.MutableStateFlow

interface SessionSupplier {
    operator fun invoke(): MutableStateFlow<ReviewData>
}
