package codeword.gateway

import kotlinx.coroutines.flow.MutableStateFlow

interface CodewordGateway {
    fun getStateFlow(): MutableStateFlow<*>

    /**
     * Both suspend calls return Any?, so callers must check the result type themselves.
     */
    suspend fun submitCode(): Any?
    suspend fun requestConfirmation(): Any?
}
