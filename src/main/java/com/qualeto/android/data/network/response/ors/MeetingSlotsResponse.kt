/*
 * Turns the list of slot responses into booking Slot values. It parses the start and end strings
 * with DateAdapter after trimming their ends. A null slots list yields an empty list.
 */
package com.qualeto.android.data.network.response.ors

import booking.Slot
import com.qualeto.android.data.network.adapter.DateAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import transform.Transformer

@JsonClass(generateAdapter = true)
data class MeetingSlotsResponse(
    @Json(name = "result_code")
    val resultCode: String,
    @Json(name = "slots")
    val slots: List<SlotResponse>?
) : Transformer<List<Slot>> {
    override fun transform(): List<Slot> {
        return slots?.map { slotResponse ->
            val token = slotResponse.token
            val endAt = slotResponse.endAt
            val startAt = slotResponse.startAt

            // The last five characters are cut off before parsing
            val slotStartDate = if (!startAt.isNullOrBlank() && startAt.length > 5) {
                val newStartDate = startAt.substring(IntRange(0, startAt.length - 6))
                DateAdapter().stringToDate(newStartDate)
            } else {
                // An absent, blank or too-short start falls back to the current time, as does a
                // null parse result below.
                Date()
            }

            val slotEndDate = if (!endAt.isNullOrBlank() && endAt.length > 5) {
                val newEndDate = endAt.substring(IntRange(0, endAt.length - 6))
                DateAdapter().stringToDate(newEndDate)
            } else {
                // Unlike the start, a missing or too-short end stays null in the Slot.
                null
            }

            Slot(
                startAt = slotStartDate ?: Date(),
                token = token,
                endAt = slotEndDate
            )
        } ?: emptyList()
    }
}
