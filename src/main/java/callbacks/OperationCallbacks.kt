package callbacks

import app.crypto.result.Result
import com.qualeto.android.domain.entity.operation.Operation
import payment.CardToCardData2
import payment.RegisterOrder

interface OperationCallbacks {
    suspend fun getOperation(operationId: String): Result<Operation>
    suspend fun getC2CDate(code: String): Result<CardToCardData2>
    /**
     * currency may be null, but amount and cardId are always required.
     */
    suspend fun registerOrder(
        amount: Double,
        cardId: String,
        currency: String?
    ): Result<RegisterOrder>
}
