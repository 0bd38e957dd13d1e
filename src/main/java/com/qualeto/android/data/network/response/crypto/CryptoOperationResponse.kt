/*
 * Maps the crypto operations payload onto domain CryptoOperation objects. Moshi fills the nested
 * response classes from the JSON, and the annotated enums turn wire strings such as "incoming"
 * into constants. Calling transform on the outer class then walks the list and converts each
 * entry's optional operation and created operation through their own transform methods. Enum
 * values reach the domain enums by matching constant names, so the two sets of names must stay in
 * step.
 */
package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.android.data.network.response.operation.OperationStatus
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer
import java.util.Date

/**
 * The operations key is required and must not be null. An empty array is accepted and transforms
 * to an empty list.
 */
@JsonClass(generateAdapter = true)
data class CryptoOperationResponse(
    @Json(name = "operations")
    val operations: List<OperationsResponse>
) : Transformer<List<CryptoOperation>> {

    /**
     * Builds each CryptoOperation the same way OperationsResponse.transform does and keeps list
     * order. A missing operation or created operation stays null rather than failing.
     */
    override fun transform(): List<CryptoOperation> {
        return operations.map { operationsResponse ->
            CryptoOperation(
                operation = operationsResponse.operation?.transform(),
                createdOperation = operationsResponse.createdOperation?.transform()
            )
        }
    }

    /**
     * Both parts are nullable, so an entry may carry an operation, a created operation, both, or
     * neither.
     */
    @JsonClass(generateAdapter = true)
    data class OperationsResponse(
        @Json(name = "operation")
        val operation: OperationResponse?,
        @Json(name = "created_operation")
        val createdOperation: CreatedOperationResponse?
    ) : Transformer<CryptoOperation> {

        override fun transform(): CryptoOperation {
            return CryptoOperation(
                operation = operation?.transform(),
                createdOperation = createdOperation?.transform()
            )
        }
    }

    /**
     * Every field is non-null, so a created_operation object that lacks any of them, or holds null
     * in one, makes parsing fail instead of giving a partial result. expirationDate needs a Date
     * adapter registered on the Moshi instance.
     */
    @JsonClass(generateAdapter = true)
    data class CreatedOperationResponse(
        @Json(name = "qr_code")
        val qrCode: String,
        @Json(name = "amount")
        val amount: Double,
        @Json(name = "currency")
        val currency: String,
        @Json(name = "receiver_address")
        val receiverAddress: String,
        @Json(name = "time_to_receive")
        val timeToReceive: Int,
        @Json(name = "expiration_date")
        val expirationDate: Date,
        @Json(name = "network")
        val network: String
    ) : Transformer<CryptoOperation.Created> {

        override fun transform(): CryptoOperation.Created {
            return CryptoOperation.Created(
                qrCode = qrCode,
                amount = amount,
                currency = currency,
                receiverAddress = receiverAddress,
                timeToReceive = timeToReceive,
                expirationDate = expirationDate,
                network = network
            )
        }
    }

    /**
     * Only operationId, status, amount, currency, iconUrl, date, description and network are
     * required. Every other field may be absent or null and is passed through as null.
     */
    @JsonClass(generateAdapter = true)
    data class OperationResponse(
        @Json(name = "operation_id")
        val operationId: String,
        @Json(name = "direction")
        val direction: Direction?,
        @Json(name = "status")
        val status: OperationStatus,
        @Json(name = "payment_type")
        val paymentType: PaymentType?,
        @Json(name = "amount")
        val amount: Double,
        @Json(name = "currency")
        val currency: String,
        @Json(name = "icon_url")
        val iconUrl: String,
        @Json(name = "date")
        val date: Date,
        @Json(name = "description")
        val description: String,
        @Json(name = "address")
        val address: String?,
        @Json(name = "transaction_id")
        val transactionId: String?,
        @Json(name = "network")
        val network: String,
        @Json(name = "network_commission")
        val networkCommission: AmountResponse?,
        @Json(name = "received_amount")
        val receivedAmount: AmountResponse?,
        @Json(name = "inner_title")
        val innerTitle: String?,
        @Json(name = "inner_description")
        val innerDescription: String?,
        @Json(name = "receiver_wallet")
        val receiverWallet: String?,
        @Json(name = "sender_wallet")
        val senderWallet: String?,
        @Json(name = "file_id")
        val fileId: String?,
        @Json(name = "payment_order_available")
        val paymentOrderAvailable: Boolean?,
        @Json(name = "exchange_commission")
        val exchangeCommission: AmountResponse?,
        @Json(name = "imex_withdrawal_available")
        val imexWithdrawalAvailable: Boolean?,
        @Json(name = "limit_status")
        val limitStatus: LimitStatus?
    ) : Transformer<CryptoOperation.Operation> {

        override fun transform(): CryptoOperation.Operation {
            return CryptoOperation.Operation(
                operationId = operationId,
                direction = direction?.let { direction ->
                    CryptoOperation.Operation.Direction.values().first { it.name == direction.name }
                },
                status = com.qualeto.android.domain.entity.operation.OperationStatus.values()
                    .first { it.name == status.name },
                paymentType = paymentType?.let { paymentType ->
                    CryptoOperation.Operation.PaymentType.values()
                        .first { it.name == paymentType.name }
                },
                amount = amount,
                currency = currency,
                iconUrl = iconUrl,
                date = date,
                description = description,
                address = address,
                transactionId = transactionId,
                network = network,
                networkCommission = networkCommission?.transform(),
                receivedAmount = receivedAmount?.transform(),
                innerTitle = innerTitle,
                innerDescription = innerDescription,
                receiverWallet = receiverWallet,
                senderWallet = senderWallet,
                fileId = fileId,
                paymentOrderAvailable = paymentOrderAvailable,
                exchangeCommission = exchangeCommission?.transform(),
                imexWithdrawalAvailable = imexWithdrawalAvailable,
                limitStatus = limitStatus?.let { status ->
                    CryptoOperation.Operation.LimitStatus.values().first { it.name == status.name }
                }
            )
        }
    }

    enum class Direction {
        @Json(name = "incoming")
        INCOMING,
        @Json(name = "outgoing")
        OUTGOING
    }

    enum class PaymentType {
        @Json(name = "fiat")
        FIAT,
        @Json(name = "digital")
        DIGITAL,
        @Json(name = "exchange")
        EXCHANGE
    }

    /**
     * Mapped to CryptoOperation.Operation.LimitStatus by name, so NOT_INCREASED, sent as
     * "not_increased", needs a domain constant with exactly that name.
     */
    enum class LimitStatus {
        @Json(name = "exceeded")
        EXCEEDED,
        @Json(name = "increased")
        INCREASED,
        @Json(name = "not_increased")
        NOT_INCREASED
    }
}
