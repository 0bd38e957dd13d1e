/*
 * Pairs an operation with its optional created value for one list row.
 */
package app.ui.actions

import com.qualeto.android.domain.entity.crypto.CryptoOperation

class OperationItem(
    val operation: CryptoOperation.Operation,
    val created: CryptoOperation.Created?
)
