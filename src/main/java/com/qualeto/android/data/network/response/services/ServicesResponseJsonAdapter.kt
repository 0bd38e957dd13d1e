/*
 * Reads and writes the top-level services response: two lists of service items and a status.
 * fromJson collects the three values in any key order, skips unknown keys and builds
 * ServicesResponse after the object closes, while toJson writes the three keys in a fixed order.
 * Each item in either list is read by whatever ServiceItem adapter the Moshi instance provides.
 * All three keys are required and may not be null.
 */
package com.qualeto.android.data.network.response.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ServicesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServicesResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("available_services", "future_services", "status")

    /**
     * One List<ServiceItem> adapter serves both available_services and future_services.
     */
    private val listOfServiceItemAdapter: JsonAdapter<List<ServiceItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ServiceItem::class.java), emptySet(), "availableServices",
    )

    private val serviceStatusAdapter: JsonAdapter<ServicesResponse.ServiceStatus> =
        moshi.adapter(
            ServicesResponse.ServiceStatus::class.java, emptySet(), "status",
        )

    override fun fromJson(reader: JsonReader): ServicesResponse {
        var availableServices: List<ServiceItem>? = null
        var futureServices: List<ServiceItem>? = null
        var status: ServicesResponse.ServiceStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 and 1 both use the list adapter, and -1 skips an unknown name and then its
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An empty array is accepted and gives an empty list; only a JSON null throws.
                    availableServices = listOfServiceItemAdapter.fromJson(
                        reader,
                    ) ?: throw unexpectedNull(
                        "availableServices", "available_services", reader,
                    )
                }

                1 -> {
                    futureServices = listOfServiceItemAdapter.fromJson(
                        reader,
                    ) ?: throw unexpectedNull(
                        "futureServices", "future_services", reader,
                    )
                }

                2 -> {
                    status = serviceStatusAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "status",
                        "status", reader,
                    )
                }
            }
        }
        // A missing key throws after the whole object is read, naming both the property and its
        // JSON key, for example futureServices and future_services.
        reader.endObject()
        return ServicesResponse(
            availableServices = availableServices ?: throw missingProperty(
                "availableServices", "available_services", reader,
            ),
            futureServices = futureServices ?: throw missingProperty(
                "futureServices", "future_services", reader,
            ),
            status = status ?: throw missingProperty("status", "status", reader),
        )
    }

    /**
     * A null value throws; the lists and the status go through the same child adapters used for
     * reading.
     */
    override fun toJson(writer: JsonWriter, value: ServicesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available_services")
        listOfServiceItemAdapter.toJson(writer, value.availableServices)
        writer.name("future_services")
        listOfServiceItemAdapter.toJson(writer, value.futureServices)
        writer.name("status")
        serviceStatusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 38 is 21, plus 16 for "ServicesResponse", plus 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ServicesResponse").append(')')
    }
}
