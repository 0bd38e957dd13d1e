/*
 * A mutable holder pairing an operation with a label and an enabled flag, compared by identity
 * because nothing is overridden.
 */
package app.analytics.data

import com.qualeto.android.domain.entity.operation.Operation

// Operation analytics data
class OperationAnalyticsData {

    var label: String? = null
    var enabled: Boolean = false
    var operation: Operation? = null
}
