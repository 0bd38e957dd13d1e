package app.service

import com.qualeto.android.data.network.response.services.ServiceRole

/**
 * The common fields of a showcase entry (ServiceItem and its subclasses); title and role may be absent.
 */
abstract class ServiceDetails {
    abstract val title: String?
    abstract val description: String?
    abstract val enabled: Boolean?
    abstract val role: ServiceRole?
    abstract val hidden: Boolean?
}
