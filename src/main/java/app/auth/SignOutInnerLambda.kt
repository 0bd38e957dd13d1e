package app.auth

import kotlinx.coroutines.CoroutineScope

/**
 * Inner coroutine block of sign-out: clears the stored session data.
 */
internal class SignOutInnerLambda(
    private val owner: SessionInteractorImpl
) {
    /**
     * Callable only with a CoroutineScope receiver in scope.
     */
    suspend fun CoroutineScope.invoke() {
        // The actual clearing is delegated to the owning interactor.
        owner.clearSessionData()
    }
}
