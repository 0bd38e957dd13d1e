/*
 * Sends the event into the data's channel, suspending while the channel cannot accept it.
 */
package app.core.event

import com.qualeto.core.model.event.EventData

internal suspend fun postEventData(eventData: EventData<Any?>, event: Any) {
    eventData.channel.send(event)
}
