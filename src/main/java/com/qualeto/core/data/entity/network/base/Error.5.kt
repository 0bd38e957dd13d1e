package com.qualeto.core.data.entity.network.base

import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.data.network.response.event.opening.OpeningDetailsResponse
import com.qualeto.core.data.entity.network.base.ResultCode.*
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.crypto.result.ApiError

/**
 * Base of the per-code error types: each subclass fixes its resultCode, and only the subclass's
 * own fields are written to a parcel. statusCode and errors are never written, so an instance
 * rebuilt by any CREATOR here has statusCode 0 and an empty errors list.
 */
sealed class Error(
    open val resultCode: ResultCode,
    open var statusCode: Int = 0,
    @Transient
    override val errors: List<Error> = listOf()
) : ApiError, Parcelable {

    @JsonClass(generateAdapter = true)
    class InvalidStatus : Error(INVALID_STATUS) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Placeholder int that carries no data. createFromParcel reads it back and discards
            // it, so both sides must change together or later reads will be shifted.
            dest.writeInt(1)
        }

        /**
         * Naming the companion CREATOR gives it the static CREATOR field that Android looks up
         * when unparcelling, so renaming it breaks reading from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<InvalidStatus> {

            override fun createFromParcel(parcel: Parcel): InvalidStatus {
                parcel.readInt()
                return InvalidStatus()
            }

            override fun newArray(size: Int): Array<InvalidStatus?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class InvalidToken(
        @Json(name = "description") val description: String?
    ) : Error(INVALID_TOKEN),
        Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(description)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Creator<InvalidToken> {

            override fun createFromParcel(parcel: Parcel): InvalidToken {
                // A null description is written as a null string and read back as null.
                return InvalidToken(parcel.readString())
            }

            override fun newArray(size: Int): Array<InvalidToken?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class InvalidUin(
        @Json(name = "description") val description: String? = null
    ) : Error(INVALID_UIN),
        Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(description)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Creator<InvalidUin> {
            override fun createFromParcel(parcel: Parcel): InvalidUin {
                return InvalidUin(parcel.readString())
            }

            override fun newArray(size: Int): Array<InvalidUin?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class InvoiceNotFound : Error(INVOICE_NOT_FOUND) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Creator<InvoiceNotFound> {

            override fun createFromParcel(parcel: Parcel): InvoiceNotFound {
                parcel.readInt()
                return InvoiceNotFound()
            }

            override fun newArray(size: Int): Array<InvoiceNotFound?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class IssueAlreadySent : Error(ISSUE_ALREADY_SENT) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Creator<IssueAlreadySent> {

            override fun createFromParcel(parcel: Parcel): IssueAlreadySent {
                parcel.readInt()
                return IssueAlreadySent()
            }

            override fun newArray(size: Int): Array<IssueAlreadySent?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class MaxFilesCount : Error(MAX_FILES_COUNT) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Creator<MaxFilesCount> {

            override fun createFromParcel(parcel: Parcel): MaxFilesCount {
                parcel.readInt()
                return MaxFilesCount()
            }

            override fun newArray(size: Int): Array<MaxFilesCount?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class MaxFilesExceeded(
        @Json(name = "title") val title: String,
        @Json(name = "message") val message: String
    ) : Error(MAX_FILES_EXCEEDED),
        Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(message)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Creator<MaxFilesExceeded> {

            override fun createFromParcel(parcel: Parcel): MaxFilesExceeded {
                // title and message are non-null when written, so readString() is expected to
                // return text here. A null read throws at the !!.
                return MaxFilesExceeded(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<MaxFilesExceeded?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class MeetingAlreadyExists(
        @Json(name = "data") val data: OpeningDetailsResponse
    ) : Error(
        resultCode = MEETING_ALREADY_EXISTS
    ) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The whole parcel payload is the OpeningDetailsResponse. createFromParcel must
            // rebuild it with that type's CREATOR at the same position.
            data.writeToParcel(dest, flags)
        }

        companion object CREATOR : Creator<MeetingAlreadyExists> {

            override fun createFromParcel(parcel: Parcel): MeetingAlreadyExists {
                return MeetingAlreadyExists(
                    data = OpeningDetailsResponse.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<MeetingAlreadyExists?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class MerchantNotFound : Error(MERCHANT_NOT_FOUND) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Creator<MerchantNotFound> {

            override fun createFromParcel(parcel: Parcel): MerchantNotFound {
                parcel.readInt()
                return MerchantNotFound()
            }

            override fun newArray(size: Int): Array<MerchantNotFound?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Every field is nullable, so a response that omits any of these keys still parses. Each field
     * is then parcelled as null or as a value.
     */
    @JsonClass(generateAdapter = true)
    data class MonthlyLimitExceeded (
        @Json(name = "allowed_monthly_limit") val allowedMonthlyLimit: Double?,
        @Json(name = "monthly_limit") val monthlyLimit: Double?,
        @Json(name = "currency") val currency: String?,
    ) : Error(MONTHLY_LIMIT_EXCEEDED),
        Parcelable{

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Each nullable amount is preceded by a presence flag (0 = null, 1 = value follows)
            if (allowedMonthlyLimit == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(allowedMonthlyLimit)
            }
            if (monthlyLimit == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(monthlyLimit)
            }
            parcel.writeString(currency)
        }

        companion object CREATOR : Parcelable.Creator<MonthlyLimitExceeded> {
            override fun createFromParcel(parcel: Parcel): MonthlyLimitExceeded {
                // Arguments are evaluated in the order written, so the reads follow
                // writeToParcel's order. For (null, 5000.0, "USD") the parcel holds int 0, int 1,
                // double 5000.0, then the string, and the first read of 0 skips the double.
                return MonthlyLimitExceeded(
                    allowedMonthlyLimit = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    monthlyLimit = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    currency = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MonthlyLimitExceeded?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class MultipleValidationError(
        @Json(name = "bad_payments") val badPayments: List<BadPayment>?
    ) : Error(MULTIPLE_VALIDATION_ERROR) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A null list writes only a 0 flag and returns before any count is written. This keeps
            // null distinct from an empty list, which is written as 1 followed by a count of 0.
            val payments = this.badPayments ?: run {
                dest.writeInt(0)
                return
            }
            // Presence flag, then element count, then each element
            dest.writeInt(1)
            // The count tells createFromParcel how many BadPayment records follow. Two payments
            // are written as 1, 2, then each payment's dstName and opId.
            dest.writeInt(payments.size)
            for (payment in payments) {
                payment.writeToParcel(dest, flags)
            }
        }

        @JsonClass(generateAdapter = true)
        data class BadPayment(
            @Json(name = "dst_name") val dstName: String,
            @Json(name = "op_id") val opId: String
        ) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(dstName)
                dest.writeString(opId)
            }

            companion object CREATOR : Creator<BadPayment> {

                override fun createFromParcel(parcel: Parcel): BadPayment {
                    // Both fields are non-null, so a null string here means the parcel was not
                    // written by writeToParcel. The !! then throws instead of building a
                    // BadPayment with nulls.
                    return BadPayment(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<BadPayment?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Creator<MultipleValidationError> {

            override fun createFromParcel(parcel: Parcel): MultipleValidationError {
                val elements: ArrayList<BadPayment>?
                if (parcel.readInt() == 0) {
                    elements = null
                } else {
                    val count = parcel.readInt()
                    // Sized to the written count. A list that was empty when written comes back as
                    // an empty list, not null.
                    elements = ArrayList(count)
                    for (index in 0 until count) {
                        elements.add(BadPayment.CREATOR.createFromParcel(parcel))
                    }
                }
                return MultipleValidationError(elements)
            }

            override fun newArray(size: Int): Array<MultipleValidationError?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class NameAlreadyUsed : Error(NAME_ALREADY_USED) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Creator<NameAlreadyUsed> {

            override fun createFromParcel(parcel: Parcel): NameAlreadyUsed {
                parcel.readInt()
                return NameAlreadyUsed()
            }

            override fun newArray(size: Int): Array<NameAlreadyUsed?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class NewClient(
        @Json(name = "description") val description: String?,
        @Json(name = "token") val token: String?
    ) : Error(NEW_CLIENT),
        Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(description)
            dest.writeString(token)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Creator<NewClient> {

            override fun createFromParcel(parcel: Parcel): NewClient {
                // Reads description and then token, in the same order writeToParcel writes them.
                // Either one may come back null.
                return NewClient(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<NewClient?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class NoConsentFromRecipient : Error(NO_CONSENT_FROM_RECIPIENT) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Creator<NoConsentFromRecipient> {

            override fun createFromParcel(parcel: Parcel): NoConsentFromRecipient {
                parcel.readInt()
                return NoConsentFromRecipient()
            }

            override fun newArray(size: Int): Array<NoConsentFromRecipient?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class NoFlAccount : Error(NO_FL_ACCOUNT) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Creator<NoFlAccount> {

            override fun createFromParcel(parcel: Parcel): NoFlAccount {
                parcel.readInt()
                return NoFlAccount()
            }

            override fun newArray(size: Int): Array<NoFlAccount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
