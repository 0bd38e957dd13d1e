/*
 * Holds the services response that Moshi reads through its generated adapter, and turns it into
 * the domain Services object.
 */
package com.qualeto.android.data.network.response.services

import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.domain.entity.services.Services
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class ServicesResponse(

    @Json(name = "available_services")
    val availableServices: List<ServiceItem>,

    @Json(name = "future_services")
    val futureServices: List<ServiceItem>,

    @Json(name = "status")
    val status: ServiceStatus,

) : Transformer<Services> {

    /**
     * Each item's transform result is cast to Service, which throws ClassCastException otherwise.
     * Status is matched by constant name, so ACCOUNT_NOT_OPENED needs a Services.Status constant
     * with the same name, or first throws NoSuchElementException.
     */
    override fun transform(): Services = Services(
        primaryServices = ArrayList(this.availableServices.map { it.transform() as Service }),
        secondaryServices = ArrayList(this.futureServices.map { it.transform() as Service }),
        status = Services.Status.values().first { it.name == this.status.name },
    )

    enum class ServiceStatus {
        @Json(name = "available")
        AVAILABLE,

        @Json(name = "account_not_opened")
        ACCOUNT_NOT_OPENED,
    }
}
