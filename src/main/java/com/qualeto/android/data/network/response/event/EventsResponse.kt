/*
 * Holds the "events" array and converts it to domain Event objects via each element's transform,
 * then EventListUtils.filterOutEvent.
 */
package com.qualeto.android.data.network.response.event

import com.qualeto.android.domain.entity.event.Event
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer
import app.util.EventListUtils

@JsonClass(generateAdapter = true)
data class EventsResponse(
    @Json(name = "events")
    val events: List<EventResponse>?
): Transformer<List<Event>> {
    /**
     * A null events list passes null to the filter; a null result becomes an empty list.
     */
    override fun transform(): List<Event> = EventListUtils.filterOutEvent(events?.map { it.transform() }) ?: emptyList()
}
