/*
 * Holds the opening state parsed from JSON and sends it down two paths: transform builds the
 * domain OpeningDetails, and the Parcelable members write it to a Parcel and read it back. Enums
 * cross both paths by constant name. transform calls the domain enum's valueOf on each name, and
 * the parcel stores names as strings, so renaming a constant on either side breaks the match.
 */
package com.qualeto.android.data.network.response.event.opening

import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer
import java.util.Date

/**
 * State of a company opening: the company, the meeting, the applicant's verification and an
 * optional rejection. Enum values map to the domain constants of the same name.
 */
@JsonClass(generateAdapter = true)
data class OpeningDetailsResponse(
        @Json(name = "updated_at")
        val updatedAt: Date,
        @Json(name = "company")
        val company: Company,
        @Json(name = "meeting")
        val meeting: Meeting,
        @Json(name = "fl_verification_status")
        val flVerificationStatus: FlVerificationStatus,
        @Json(name = "reject")
        val reject: Reject?
) : Parcelable, Transformer<OpeningDetails> {

    /**
     * JSON uses the annotated snake_case names, while transform and the parcel use the constant
     * names, e.g. fraud_suspicion parses to FRAUD_SUSPICION, which becomes
     * OpeningDetails.Reject.FRAUD_SUSPICION.
     */
    enum class Reject {
        @Json(name = "fraud_suspicion")
        FRAUD_SUSPICION,
        @Json(name = "scoring")
        SCORING,
        @Json(name = "already_registered")
        ALREADY_REGISTERED
    }

    /**
     * Each valueOf throws IllegalArgumentException if the domain enum lacks that name, e.g. a
     * meeting status of CANCELED needs OpeningDetails.Meeting.Status.CANCELED; an absent city,
     * address, slot or reject stays null.
     */
    override fun transform(): OpeningDetails = OpeningDetails(
            updatedAt = updatedAt,
            company = OpeningDetails.Company(
                    changeAvailable = company.changeAvailable,
                    status = OpeningDetails.Company.Status.valueOf(company.status.name),
                    name = company.name,
                    address = company.address,
                    inn = company.inn,
                    ogrn = company.ogrn
            ),
            meeting = OpeningDetails.Meeting(
                    changeAvailable = meeting.changeAvailable,
                    status = OpeningDetails.Meeting.Status.valueOf(meeting.status.name),
                    city = meeting.city?.let { OpeningDetails.Meeting.MeetingCity(it.name, it.id) },
                    address = meeting.address?.let {
                        OpeningDetails.Meeting.MeetingAddress(it.address, it.token)
                    },
                    slot = meeting.slot?.let {
                        OpeningDetails.Meeting.MeetingSlot(
                                it.token,
                                Meeting.parseDate(it.startAt),
                                Meeting.parseDate(it.endAt)
                        )
                    },
                    comment = meeting.comment
            ),
            flVerificationStatus = OpeningDetails.FlVerificationStatus.valueOf(flVerificationStatus.name),
            reject = reject?.let { OpeningDetails.Reject.valueOf(it.name) }
    )

    /**
     * Order: updatedAt as millis, company, meeting, the verification status name, then the reject
     * name or null. createFromParcel reads in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(updatedAt.time)
        company.writeToParcel(parcel, flags)
        meeting.writeToParcel(parcel, flags)
        parcel.writeString(flVerificationStatus.name)
        // A null reject is written as a null string and read back as null.
        parcel.writeString(reject?.name)
    }

    /**
     * Returns 0: nothing written needs special handling such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpeningDetailsResponse> {
            // Reads in writeToParcel's order. The verification status name must be present, since
            // !! throws on a null string, while a null reject name gives a null reject.
            override fun createFromParcel(parcel: Parcel): OpeningDetailsResponse {
                return OpeningDetailsResponse(
                        Date(parcel.readLong()),
                        Company.CREATOR.createFromParcel(parcel),
                        Meeting.CREATOR.createFromParcel(parcel),
                        FlVerificationStatus.valueOf(parcel.readString()!!),
                        parcel.readString()?.let { Reject.valueOf(it) })
            }

            // Returns an array of nulls of the requested size, for the Parcelable framework to
            // fill.
            override fun newArray(size: Int): Array<OpeningDetailsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
