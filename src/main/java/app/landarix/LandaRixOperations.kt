/*
 * Pairs a message with the list of operations it accompanies.
 */
package app.landarix

import com.qualeto.android.domain.entity.operation.Operation

data class LandaRixOperations(
    val  message: String,
    val operations: List<Operation>,
)
