package codeword.gateway

import app.crypto.result.Result
import app.landarix.LandaRixInfo
import app.landarix.LandaRixOperations
import com.qualeto.android.domain.entity.operation.Operation
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The safe-environment (LandaRix) repository, implemented by LandaRixRepositoryImpl: the status
 * screen's content, the operations held for checking, and the state that keeps the last of them.
 */
interface CodewordGateway {
    fun operationsState(): MutableStateFlow<List<Operation>>

    /**
     * Both suspend calls return a Result, so callers must check for failure themselves.
     */
    suspend fun info(): Result<LandaRixInfo>
    suspend fun operations(): Result<LandaRixOperations>
}
