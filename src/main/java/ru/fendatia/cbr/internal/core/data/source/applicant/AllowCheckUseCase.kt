/*
 * Turns the proxy's allow-checks call into a Result: success(true) when the call returns, or
 * failure holding any Exception it throws.
 */
package ru.fendatia.cbr.internal.core.data.source.applicant

import ru.fendatia.cbr.internal.core.data.source.applicant.remote.AllowChecksRequest

class AllowCheckUseCase(
    private val repositoryProxy: ApplicantRepositoryProxy
) {
    suspend operator fun invoke(data: AllowChecksRequest): Result<Boolean> {
        return try {
            repositoryProxy.setAllowChecks(data)
            // This is also reached when no config is loaded, because the proxy then returns
            // without throwing.
            Result.success(true)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
