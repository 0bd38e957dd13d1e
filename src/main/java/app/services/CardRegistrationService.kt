/*
 * Contract for card registration built on exchange data. verifyCard takes the amount, currency,
 * rate and both account numbers and yields a Commission. registerCard takes the same values plus a
 * verification profile id and returns the resulting Operation.
 */
package app.services

import app.crypto.result.Result
import app.events.model.Commission
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.services.exchange.Rate

interface CardRegistrationService {
    /**
     * Despite its name, this yields a Rate, not a list.
     */
    suspend fun loadCardList(): Result<Rate>
    /**
     * Every value is passed as a String, including amount and rate.
     */
    suspend fun registerCard(
        amount: String,
        currency: String,
        destinationAccountNumber: String,
        rate: String,
        sourceAccountNumber: String,
        verificationProfileId: String
    ): Result<Operation>

    /**
     * The same exchange data without the verification profile; yields the commission.
     */
    suspend fun verifyCard(
        amount: String,
        currency: String,
        destinationAccountNumber: String,
        rate: String,
        sourceAccountNumber: String
    ): Result<Commission>
}
