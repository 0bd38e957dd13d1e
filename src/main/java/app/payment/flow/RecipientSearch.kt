package app.payment.flow

import app.crypto.result.Result
import com.qualeto.android.domain.entity.payment.requisites.CounterParty

interface RecipientSearch {
    /**
     * The result list is non-null by type; callers need no null check.
     */
    suspend operator fun invoke(type: String): Result<List<CounterParty>>
}
