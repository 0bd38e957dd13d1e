package app.bank

import com.qualeto.android.domain.entity.operation.Operation

/**
 * A sent SBP Global transfer: the operation it made, null when the answer carried no details.
 */
data class Payment(val operation: Operation?)
