package app.crypto.result

/**
 * The outcome of a back-end call: the parsed data, the server's error, or the exception that
 * stopped the call (no connection, or anything else).
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Failure(val error: com.qualeto.core.data.entity.network.base.Error) : Result<Nothing>()

    class InternetConnectionError(val exception: Exception) : Result<Nothing>()

    class Exclusion(val exception: Exception) : Result<Nothing>()

    /** The same success under the name some callers use. */
    typealias Success2<T> = Success<T>

    /** The same failure under the name some callers use. */
    typealias Error = Failure
}
