/*
 * A suspending action called like a function; the implementation refreshes the session and resets
 * the e-mail.
 */
package app.session

interface ClearSessionUseCase {
    suspend operator fun invoke()
}
