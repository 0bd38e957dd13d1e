/*
 * Implements Flow directly: collect passes the upstream a private collector that filters each list
 * and forwards it downstream. Nothing runs until collect is called, and each collect call collects
 * the upstream again.
 */
package verification

import com.qualeto.android.domain.entity.operation.Operation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits each upstream list reduced to the operations of one account
class VerificationOperationsFlowUseCase(
    @JvmField val upstream: Flow<List<Operation>>,
    @JvmField val accountNumber: String
) : Flow<List<Operation>> {

    override suspend fun collect(collector: FlowCollector<List<Operation>>) {
        upstream.collect(
            AccountFilteringCollector(
                collector = collector,
                accountNumber = accountNumber
            )
        )
    }

    private class AccountFilteringCollector(
        private val collector: FlowCollector<List<Operation>>,
        private val accountNumber: String
    ) : FlowCollector<List<Operation>> {

        /**
         * A list with no matching operations is still emitted, as an empty list, rather than
         * skipped.
         */
        override suspend fun emit(value: List<Operation>) {
            collector.emit(
                value.filter {
                    // Exact, case-sensitive string match on the account number.
                    it.accountNumber == accountNumber
                }
            )
        }
    }
}
