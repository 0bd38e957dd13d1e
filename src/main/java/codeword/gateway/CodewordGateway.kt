package codeword.gateway

import To.l0_2

interface CodewordGateway {
    fun getStateFlow(): l0_2

    /**
     * Both suspend calls return Any?, so callers must check the result type themselves.
     */
    suspend fun submitCode(): Any?
    suspend fun requestConfirmation(): Any?
}
