/*
 * Copies sessionStore's value with the slot's start, end and token set, and passes the copy to
 * createOrder.
 */
package app.ors.forwarders

import app.remote.BankApi
import booking.Slot

class DateUpdaterImpl(private val repository: BankApi) : DateUpdater {
    override suspend fun updateDate(slot: Slot) {
        repository.createOrder(
            repository.sessionStore.value.copy(meetingStartAt = slot.startAt, meetingTo = slot.endAt, slotToken = slot.token)
        )
    }
}
