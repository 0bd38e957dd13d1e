package app.payment.flow

import app.payment.api.PaymentPartnerApi
import app.crypto.result.Result
import com.qualeto.android.domain.entity.payment.requisites.CounterParty

class RecipientSearchImpl(private val repository: PaymentPartnerApi) : RecipientSearch {
    /**
     * Delegates to fetchCounterParties with type unchanged; no filtering happens here.
     */
    override suspend fun invoke(type: String): Result<List<CounterParty>> = repository.fetchCounterParties(type)
}
