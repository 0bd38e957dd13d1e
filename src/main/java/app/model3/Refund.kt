/*
 * Has the same three nullable fields as ReferenceOperation, but is not Parcelable.
 */
package app.model3

import com.qualeto.android.domain.entity.common.Amount

data class Refund(
    val amount: Amount?,
    val createdAt: String?,
    val id: String?
)
