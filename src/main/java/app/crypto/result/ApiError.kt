package app.crypto.result

/**
 * An error the back end reports in a response body. The server error types
 * (com.qualeto.core.data.entity.network.base.Error) implement it; callers cast to those types to
 * read the details.
 */
interface ApiError
