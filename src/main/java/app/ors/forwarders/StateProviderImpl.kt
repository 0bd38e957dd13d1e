/*
 * invoke hands back BankApi.sessionStore, read on each call, typed as a read-only Flow.
 */
package app.ors.forwarders

import app.remote.BankApi
import com.qualeto.android.domain.entity.ors.AssignMeetingDetails
import kotlinx.coroutines.flow.Flow

class StateProviderImpl(private val repository: BankApi) : StateProvider {
    override fun invoke(): Flow<AssignMeetingDetails> = repository.sessionStore
}
