package callbacks3

interface OperationCallbacks {
    suspend fun sendCode(code: String)
    suspend fun verifyCode(code: String)
    /**
     * amount and loginVibro may be null, but a pinCode is always required.
     */
    suspend fun onTransfer(
        amount: Double?,
        loginVibro: String?,
        pinCode: String
    )
}
