/*
 * Pairs an Amount with the operation id it belongs to.
 */
package cynenix

import com.qualeto.android.domain.entity.common.Amount

data class ImexBuyCyneNixDetails(
    val amount: Amount,
    val operationId: String,
)
