/*
 * Collects a meeting selection whose fields stay null until they are picked. isReadyToAssign
 * decides whether enough is set for the chosen meeting type. matchesMeeting compares two
 * selections by their ids and tokens rather than by display text.
 */
package com.qualeto.android.domain.entity.ors

import java.util.Date

data class AssignMeetingDetails(
    val cityName: String? = null,
    val cityId: String? = null,
    val meetingType: OpeningDetails.Meeting.Type? = null,
    val address: String? = null,
    val addressToken: String? = null,
    val meetingStartAt: Date? = null,
    val meetingTo: Date? = null,
    val slotToken: String? = null,
    val comment: String? = null,
    val changeAvailable: Boolean = true,
    val haveSlots: Boolean? = null,
    val meetingStatus: OpeningDetails.Meeting.Status? = null,
) {
    val isReadyToAssign: Boolean
        get() {
            // A null meetingType falls to else, so it is never ready.
            return when (meetingType) {
                OpeningDetails.Meeting.Type.ONLINE -> cityId != null
                // haveSlots must be exactly true, so a null haveSlots counts as not ready.
                OpeningDetails.Meeting.Type.OFFLINE -> cityId != null && address != null && meetingStartAt != null && haveSlots == true
                else -> false
            }
        }

    /**
     * Ignores names, address text and dates. A null comment equals an empty one, so a null meeting
     * matches only a selection whose four keys are null and whose comment is null or empty.
     */
    fun matchesMeeting(meeting: AssignMeetingDetails?): Boolean {
        return this.cityId == meeting?.cityId &&
                this.meetingType == meeting?.meetingType &&
                this.addressToken == meeting?.addressToken &&
                this.slotToken == meeting?.slotToken &&
                (this.comment ?: "") == (meeting?.comment ?: "")
    }
}
