package app.service

import com.qualeto.android.data.network.response.services.ServiceRole

/**
 * Sealed, so every subclass must live in this package and module.
 */
sealed class ServiceDetails {
    abstract val title: String
    abstract val description: String?
    abstract val enabled: Boolean?
    abstract val role: ServiceRole
    abstract val hidden: Boolean?
}
