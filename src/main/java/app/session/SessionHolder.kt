package app.session

import app.crypto.result.Result
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps the outcome of the last companies load (the companies list on success, the failure
 * otherwise) for the screens that follow it; null until the first load.
 */
class SessionHolder {
    val sessionFlow = MutableStateFlow<Result<*>?>(null)
}
