/*
 * Pairs an Amount with a nullable token string.
 */
package app.events.model

import com.qualeto.android.domain.entity.common.Amount

data class CommissionToken(
    val amount: Amount,
    val token: String?
)
