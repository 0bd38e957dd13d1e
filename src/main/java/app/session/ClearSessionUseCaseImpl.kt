/*
 * Refreshes the session through BankApi, then sets the profile e-mail to an empty string, in that
 * order.
 */
package app.session

import app.remote.BankApi
import app.services.UserProfileService

class ClearSessionUseCaseImpl(
    private val sessionRepository: BankApi,
    private val callback: UserProfileService
) : ClearSessionUseCase {
    override suspend operator fun invoke() {
        sessionRepository.refreshSession()
        callback.setEmail("")
    }
}
