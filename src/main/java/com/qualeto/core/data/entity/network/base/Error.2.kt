package com.qualeto.core.data.entity.network.base

import app.crypto.result.ApiError
import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.data.network.response.payment.other.ContentType
import moshi.Json
import moshi.JsonClass

/**
 * Base of the server error payloads. Each subclass fixes its own resultCode, and the JSON adapter
 * and the parcel only carry the subclass's own fields. The errors list is marked transient and is
 * never written by any writeToParcel here. Every subclass here leaves it at the empty default, so
 * after a round trip it is empty.
 */
abstract class Error(
    val resultCode: ResultCode,
    @Transient
    override val errors: List<Error> = emptyList(),
) : ApiError, Parcelable {

    /**
     * The JSON body carries no fields for this code. The result code alone identifies the error,
     * so any instance equals any other in meaning.
     */
    @JsonClass(generateAdapter = true)
    class CommissionChanged : Error(ResultCode.COMMISSION_CHANGED) {

        /**
         * 0 means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // These classes have no fields, but a single marker int is still written.
            // createFromParcel discards it.
            dest.writeInt(1)
        }

        /**
         * Naming the companion object CREATOR exposes it as the static CREATOR field that the
         * Android Parcelable machinery looks up on the class.
         */
        companion object CREATOR : Parcelable.Creator<CommissionChanged> {
            override fun createFromParcel(source: Parcel): CommissionChanged {
                // This read must stay paired with the marker write. Dropping only one side shifts
                // every later read when this object sits inside a larger parcel, for example as
                // Failure.content.
                source.readInt()
                return CommissionChanged()
            }

            /**
             * The framework calls this with the element count of a parcelled array. The slots
             * start null and are filled as items are read.
             */
            override fun newArray(size: Int): Array<CommissionChanged?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class CommissionError : Error(ResultCode.COMMISSION_ERROR) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<CommissionError> {
            override fun createFromParcel(source: Parcel): CommissionError {
                source.readInt()
                return CommissionError()
            }

            override fun newArray(size: Int): Array<CommissionError?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The description may be absent from the JSON, so it stays nullable.
     */
    @JsonClass(generateAdapter = true)
    data class CompanyTaken(
        @Json(name = "description")
        val description: String?,
    ) : Error(ResultCode.COMPANY_TAKEN) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeString accepts null, and readString in createFromParcel returns null back, so
            // no separate presence flag is needed.
            dest.writeString(description)
        }

        companion object CREATOR : Parcelable.Creator<CompanyTaken> {
            override fun createFromParcel(source: Parcel): CompanyTaken {
                return CompanyTaken(description = source.readString())
            }

            override fun newArray(size: Int): Array<CompanyTaken?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class CompanyVerificationError : Error(ResultCode.COMPANY_VERIFICATION_ERROR) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<CompanyVerificationError> {
            override fun createFromParcel(source: Parcel): CompanyVerificationError {
                source.readInt()
                return CompanyVerificationError()
            }

            override fun newArray(size: Int): Array<CompanyVerificationError?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class CurrencyOperations : Error(ResultCode.CURRENCY_OPERATIONS) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<CurrencyOperations> {
            override fun createFromParcel(source: Parcel): CurrencyOperations {
                source.readInt()
                return CurrencyOperations()
            }

            override fun newArray(size: Int): Array<CurrencyOperations?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class CurrencyUnavailable : Error(ResultCode.CURRENCY_UNAVAILABLE) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<CurrencyUnavailable> {
            override fun createFromParcel(source: Parcel): CurrencyUnavailable {
                source.readInt()
                return CurrencyUnavailable()
            }

            override fun newArray(size: Int): Array<CurrencyUnavailable?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Both limits are optional doubles, so each one is preceded by a 0/1 presence flag. A
     * primitive double cannot carry null on its own.
     */
    @JsonClass(generateAdapter = true)
    data class DailyLimitExceeded(
        @Json(name = "daily_limit")
        val dailyLimit: Double?,
        @Json(name = "remaining_daily_limit")
        val remainingDailyLimit: Double?,
    ) : Error(ResultCode.DAILY_LIMIT_EXCEEDED) {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Example: dailyLimit = null and remainingDailyLimit = 500.0 write 0, then 1, then 500.0.
         * The reader consumes the flags and values in exactly this order. Swapping the two blocks
         * on one side only would pair each value with the wrong field.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (dailyLimit == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeDouble(dailyLimit)
            }
            if (remainingDailyLimit == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeDouble(remainingDailyLimit)
            }
        }

        companion object CREATOR : Parcelable.Creator<DailyLimitExceeded> {
            /**
             * Each argument reads its own flag first and reads the double only when that flag is
             * non-zero. The arguments are evaluated top to bottom, which matches the write order.
             */
            override fun createFromParcel(source: Parcel): DailyLimitExceeded {
                return DailyLimitExceeded(
                    dailyLimit = if (source.readInt() == 0) null else source.readDouble(),
                    remainingDailyLimit = if (source.readInt() == 0) null else source.readDouble(),
                )
            }

            override fun newArray(size: Int): Array<DailyLimitExceeded?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class DataIsOutdated : Error(ResultCode.DATA_IS_OUTDATED) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<DataIsOutdated> {
            override fun createFromParcel(source: Parcel): DataIsOutdated {
                source.readInt()
                return DataIsOutdated()
            }

            override fun newArray(size: Int): Array<DataIsOutdated?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class Denied : Error(ResultCode.DENIED) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<Denied> {
            override fun createFromParcel(source: Parcel): Denied {
                source.readInt()
                return Denied()
            }

            override fun newArray(size: Int): Array<Denied?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The class name differs from its code: it maps to ResultCode.BANK_DISABLED.
     */
    @JsonClass(generateAdapter = true)
    class DisabledBank : Error(ResultCode.BANK_DISABLED) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<DisabledBank> {
            override fun createFromParcel(source: Parcel): DisabledBank {
                source.readInt()
                return DisabledBank()
            }

            override fun newArray(size: Int): Array<DisabledBank?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class EmailNotConfirmed : Error(ResultCode.EMAIL_NOT_CONFIRMED) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<EmailNotConfirmed> {
            override fun createFromParcel(source: Parcel): EmailNotConfirmed {
                source.readInt()
                return EmailNotConfirmed()
            }

            override fun newArray(size: Int): Array<EmailNotConfirmed?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same shape as CompanyTaken: one nullable description, parcelled as a single string that may
     * be null.
     */
    @JsonClass(generateAdapter = true)
    data class EmailNotVerified(
        @Json(name = "description")
        val description: String?,
    ) : Error(ResultCode.EMAIL_NOT_VERIFIED) {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A null description round-trips as null through writeString and readString.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(description)
        }

        companion object CREATOR : Parcelable.Creator<EmailNotVerified> {
            override fun createFromParcel(source: Parcel): EmailNotVerified {
                return EmailNotVerified(description = source.readString())
            }

            override fun newArray(size: Int): Array<EmailNotVerified?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class EmployeeExists : Error(ResultCode.EMPLOYEE_EXISTS) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<EmployeeExists> {
            override fun createFromParcel(source: Parcel): EmployeeExists {
                source.readInt()
                return EmployeeExists()
            }

            override fun newArray(size: Int): Array<EmployeeExists?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class ExchangeRateExpired : Error(ResultCode.EXCHANGE_RATE_EXPIRED) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<ExchangeRateExpired> {
            override fun createFromParcel(source: Parcel): ExchangeRateExpired {
                source.readInt()
                return ExchangeRateExpired()
            }

            override fun newArray(size: Int): Array<ExchangeRateExpired?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class Expired : Error(ResultCode.EXPIRED) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<Expired> {
            override fun createFromParcel(source: Parcel): Expired {
                source.readInt()
                return Expired()
            }

            override fun newArray(size: Int): Array<Expired?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Wraps another error. The content can itself be a Failure, so parceling recurses through the
     * chain until content is null.
     */
    @JsonClass(generateAdapter = true)
    data class Failure(
        @Json(name = "content_type")
        val contentType: ContentType?,
        @Json(name = "content")
        val content: Error?,
    ) : Error(ResultCode.FAILURE) {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout is: a presence flag, then the enum name when contentType is non-null, then the
         * nested parcelable. createFromParcel reads these back in the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (contentType == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // Stored by name rather than ordinal, so reordering the ContentType constants
                // keeps parcels readable. Renaming a constant does not: valueOf throws
                // IllegalArgumentException on a name it no longer knows.
                dest.writeString(contentType.name)
            }
            // writeParcelable records the concrete class name before the object. That lets the
            // reader rebuild the right Error subclass, and it also handles a null content.
            dest.writeParcelable(content, flags)
        }

        companion object CREATOR : Parcelable.Creator<Failure> {
            override fun createFromParcel(source: Parcel): Failure {
                // The loader from Failure's class is used to resolve the nested subclass named in
                // the parcel. The string is only read when the flag was 1, which is why the !!
                // holds.
                return Failure(
                    contentType = if (source.readInt() == 0) null else ContentType.valueOf(source.readString()!!),
                    content = source.readParcelable(Failure::class.java.classLoader),
                )
            }

            override fun newArray(size: Int): Array<Failure?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class FileNotFound : Error(ResultCode.FILE_NOT_FOUND) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<FileNotFound> {
            override fun createFromParcel(source: Parcel): FileNotFound {
                source.readInt()
                return FileNotFound()
            }

            override fun newArray(size: Int): Array<FileNotFound?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class FlAccountIsClosed : Error(ResultCode.FL_ACCOUNT_IS_CLOSED) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<FlAccountIsClosed> {
            override fun createFromParcel(source: Parcel): FlAccountIsClosed {
                source.readInt()
                return FlAccountIsClosed()
            }

            override fun newArray(size: Int): Array<FlAccountIsClosed?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Like the other field-less errors, it parcels as the single marker int and is rebuilt with no
     * state.
     */
    @JsonClass(generateAdapter = true)
    class ForceUpdate : Error(ResultCode.FORCE_UPDATE) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<ForceUpdate> {
            override fun createFromParcel(source: Parcel): ForceUpdate {
                source.readInt()
                return ForceUpdate()
            }

            override fun newArray(size: Int): Array<ForceUpdate?> {
                return arrayOfNulls(size)
            }
        }

    }

    @JsonClass(generateAdapter = true)
    class HasPendingOperation : Error(ResultCode.HAS_PENDING_OPERATION) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<HasPendingOperation> {
            override fun createFromParcel(source: Parcel): HasPendingOperation {
                source.readInt()
                return HasPendingOperation()
            }

            override fun newArray(size: Int): Array<HasPendingOperation?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class HasProcessingOperations : Error(ResultCode.HAS_PROCESSING_OPERATIONS) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<HasProcessingOperations> {
            override fun createFromParcel(source: Parcel): HasProcessingOperations {
                source.readInt()
                return HasProcessingOperations()
            }

            override fun newArray(size: Int): Array<HasProcessingOperations?> {
                return arrayOfNulls(size)
            }
        }
    }

}
