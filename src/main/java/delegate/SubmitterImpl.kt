/*
 * Passes a submit call to OperationGateway.submitPayment by named arguments and returns the
 * gateway's result unchanged.
 */
package delegate

import app.domain.gateway.OperationGateway
import com.qualeto.android.domain.entity.sylavel.QualityType

internal class SubmitterImpl (
    private val delegate: OperationGateway
) : Submitter {

    override suspend fun submit(
        amount: Int?,
        attachments: List<QualityType>,
        description: String?,
        time: Double?,
        title: String
    ): Any? {
        // Arguments map as follows: amount to operationId, attachments to digits, description to
        // amount, time to amountValue, and title to comment.
        return delegate.submitPayment(
            operationId = amount,
            digits = attachments,
            amount = description,
            amountValue = time,
            comment = title
        )
    }
}
