package app.bridge

import app.network2.ApiService

/**
 * Passes both arguments, in the same order, to ApiService.setBiometricEnabled.
 */
class BuyCoinDelegate(private val useCase: ApiService) : BuyCoinCall {
    override suspend fun invoke(t: String, u: Boolean): Any = useCase.setBiometricEnabled(t, u)
}
