package contractors

import app.operations.api.OperationsApi
import com.qualeto.android.domain.entity.operation.Operation
import kotlinx.coroutines.flow.Flow

/**
 * The popular contractors (receivers) last loaded from the back end, as the payment analytics
 * count and position them; empty until the payments screen has loaded them.
 */
class ContractorsInteractor(private val operations: OperationsApi) {

    operator fun invoke(): Flow<List<Operation>> = operations.accountsState
}
