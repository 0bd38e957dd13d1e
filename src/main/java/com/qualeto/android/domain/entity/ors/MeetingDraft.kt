/*
 * Candidate meeting place with a mutable selected flag. As a plain class, it compares by identity.
 */
package com.qualeto.android.domain.entity.ors

class MeetingDraft(
    val cityName: String,
    val cityId: String,
    val address: String,
    val meetingType: OpeningDetails.Meeting.Type,
) {
    /**
     * Starts false and is changed in place.
     */
    var selected: Boolean = false
}
