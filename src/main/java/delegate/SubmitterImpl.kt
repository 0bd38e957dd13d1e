package delegate

import app.domain.gateway.OperationGateway

internal class SubmitterImpl (
    private val delegate: OperationGateway
) : Submitter {

    override fun submit(
        amount: Int?,
        attachments: List<*>,
        description: String?,
        time: Double?,
        title: String,
        type: PaymentType
    ): Any? {
        // Arguments go by name, so amount and time cannot be swapped by position; the result is
        // returned as is.
        return delegate.submitPayment(
            amount = amount,
            attachments = attachments,
            description = description,
            time = time,
            title = title,
            type = type
        )
    }
}
