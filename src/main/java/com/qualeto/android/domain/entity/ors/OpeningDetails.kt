/*
 * Models the state of an opening request: the chosen company, the meeting arrangement, a
 * verification status, an optional rejection reason and an updatedAt time. Company and Meeting
 * each pair a status with a changeAvailable flag. Meeting splits into nullable city, address and
 * slot parts, so a meeting can be only partly filled in.
 */
package com.qualeto.android.domain.entity.ors

import java.util.Date

data class OpeningDetails(
    val updatedAt: Date,
    val company: Company,
    val meeting: Meeting,
    val flVerificationStatus: FlVerificationStatus,
    val reject: Reject?
) {
    data class Company(
        val changeAvailable: Boolean,
        val status: Status,
        val name: String?,
        val address: String?,
        val inn: String?,
        val ogrn: String?
    ) {
        enum class Status {
            NOT_SELECTED,
            SELECTED,
            IN_SEARCH,
            SUGGESTED,
            VERIFICATION,
            TOO_YOUNG_DO_NOT_OPEN;

            /**
             * The empty companion lets extension functions be declared on Status itself, such as a
             * parser from raw values.
             */
            companion object
        }
    }

    enum class FlVerificationStatus {
        WAITING_FOR_DATA,
        PENDING,
        DECLINED,
        SUCCESS,
        REJECT
    }

    data class Meeting(
        val changeAvailable: Boolean,
        val status: Status,
        val city: MeetingCity?,
        val address: MeetingAddress?,
        val slot: MeetingSlot?,
        val comment: String?
    ) {
        data class MeetingAddress(
            val address: String,
            val token: String,
        ) {
            /**
             * toString prints the shorter label Address instead of MeetingAddress. MeetingCity and
             * MeetingSlot do the same with City and Slot.
             */
            override fun toString(): String = "Address(address=$address, token=$token)"
        }

        data class MeetingCity(
            val name: String,
            val id: String,
        ) {
            override fun toString(): String = "City(name=$name, id=$id)"
        }

        /**
         * Every slot field defaults to null, so a slot can be built with no token or times.
         */
        data class MeetingSlot(
            val token: String? = null,
            val startAt: Date? = null,
            val endAt: Date? = null,
        ) {
            override fun toString(): String = "Slot(token=$token, startAt=$startAt, endAt=$endAt)"
        }

        enum class Status {
            NOT_ASSIGNED,
            ASSIGNED,
            COMPLETED,
            COMPLETED_AWAITING_DOCUMENTS,
            CANCELED;

            companion object
        }

        enum class Type {
            ONLINE, OFFLINE
        }
    }

    enum class Reject {
        FRAUD_SUSPICION, SCORING, ALREADY_REGISTERED
    }
}
