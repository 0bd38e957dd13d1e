/*
 * Models API error results as subclasses of one sealed Error type. Most subclasses fix their
 * ResultCode in the superclass call and carry only the fields that error needs. Subclasses marked
 * @JsonClass get Moshi-generated adapters that fill constructor properties from the keys named in
 * @Json, or from the property name where no @Json is given. Every subclass is Parcelable, either
 * through a hand-written writeToParcel and CREATOR pair or through @Parcelize. In the hand-written
 * pairs the reads must mirror the writes one field at a time, in the same order. A few types also
 * turn their payload into domain objects: operations, validation errors and validation results.
 */
package com.qualeto.core.data.entity.network.base

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import app.crypto.result.ApiError
import com.qualeto.android.data.network.response.event.opening.MeetingType
import kotlin.jvm.Transient
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.qualeto.android.data.network.response.payment.other.ContentType
import com.qualeto.android.data.network.response.operation.OperationResponse
import com.qualeto.android.data.network.response.event.opening.OpeningDetailsResponse
import com.qualeto.core.data.entity.network.base.ResultCode.*
import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.android.data.network.response.payment.common.CommissionResponse
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator
import com.qualeto.android.data.network.response.event.signature.PartnerType
import com.qualeto.android.data.network.response.sbp.c2b.Qr
import com.qualeto.android.data.network.response.sbp.global.PreConfirmDataResponse
import com.qualeto.android.data.network.response.event.signature.PaymentResponse
import com.qualeto.android.data.network.response.payment.budget.ValidationResponse
import com.qualeto.android.data.network.response.payment.requisites.ValidationResponse as RequisitesValidationResponse
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import com.qualeto.android.domain.entity.payment.validation.ValidationError as DomainValidationError
import transform.Transformer
import com.qualeto.android.domain.entity.operation.Operation

sealed class Error(
    val resultCode: ResultCode,
    var statusCode: Int = 0,
    val kind: Int = 0,
    val severity: Int = 0,
) : ApiError, Parcelable {

    @Transient
    val errors: MutableList<Error> = mutableListOf()

    /**
     * Error with no payload; its parcel body is a single int marker. The companion is named
     * CREATOR, so Kotlin emits a static CREATOR field on the class, which is what the Android
     * Parcelable lookup searches for.
     */
    @JsonClass(generateAdapter = true)
    class AlreadyDefaultBank : Error(ResultCode.ALREADY_DEFAULT_BANK), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The reader never checks the value 1; it only consumes it. Writer and reader stay in
            // step as long as both handle exactly one int.
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<AlreadyDefaultBank> {
            override fun createFromParcel(parcel: Parcel): AlreadyDefaultBank {
                // Consumes the marker before building the instance. Without this read the int
                // would stay in the stream and shift whatever an enclosing object reads next.
                parcel.readInt()
                return AlreadyDefaultBank()
            }

            /**
             * Used by Parcel helpers that unmarshal arrays of this type; every slot starts null
             * and is filled by the caller.
             */
            override fun newArray(size: Int): Array<AlreadyDefaultBank?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same one-marker layout as AlreadyDefaultBank. It is a plain class, so equals falls back to
     * identity and two separately built instances never compare equal.
     */
    @JsonClass(generateAdapter = true)
    class AlreadyExists : Error(ResultCode.ALREADY_EXISTS), Parcelable {
        /**
         * 0 declares that the written body contains no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<AlreadyExists> {
            /**
             * The marker is read and dropped, so the result is the same as an instance built with
             * the no-argument constructor.
             */
            override fun createFromParcel(parcel: Parcel): AlreadyExists {
                parcel.readInt()
                return AlreadyExists()
            }

            override fun newArray(size: Int): Array<AlreadyExists?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same one-int layout; after unparcelling, resultCode ALREADY_IN_HICE is the only thing that
     * tells it apart from its siblings.
     */
    @JsonClass(generateAdapter = true)
    class AlreadyInHice : Error(ResultCode.ALREADY_IN_HICE), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<AlreadyInHice> {
            override fun createFromParcel(parcel: Parcel): AlreadyInHice {
                parcel.readInt()
                return AlreadyInHice()
            }

            override fun newArray(size: Int): Array<AlreadyInHice?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * No payload. Its generated Moshi adapter has no properties to fill, so any keys in the JSON
     * body are skipped.
     */
    @JsonClass(generateAdapter = true)
    class AlreadyProcessing : Error(ResultCode.ALREADY_PROCESSING), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<AlreadyProcessing> {
            /**
             * Reader side of the marker rule: one readInt for the one writeInt, in the same
             * position.
             */
            override fun createFromParcel(parcel: Parcel): AlreadyProcessing {
                parcel.readInt()
                return AlreadyProcessing()
            }

            override fun newArray(size: Int): Array<AlreadyProcessing?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free error whose resultCode is ALREADY_REPORTED; parceled as a single marker int.
     */
    @JsonClass(generateAdapter = true)
    class AlreadyReported : Error(ResultCode.ALREADY_REPORTED), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<AlreadyReported> {
            override fun createFromParcel(parcel: Parcel): AlreadyReported {
                parcel.readInt()
                return AlreadyReported()
            }

            override fun newArray(size: Int): Array<AlreadyReported?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free error with resultCode ALREADY_USED and the usual marker body.
     */
    @JsonClass(generateAdapter = true)
    class AlreadyUsed : Error(ResultCode.ALREADY_USED), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<AlreadyUsed> {
            override fun createFromParcel(parcel: Parcel): AlreadyUsed {
                parcel.readInt()
                return AlreadyUsed()
            }

            override fun newArray(size: Int): Array<AlreadyUsed?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free error with resultCode ALREADY_ENABLED; identity equality like the other plain
     * classes.
     */
    @JsonClass(generateAdapter = true)
    class AlreadyEnabled : Error(ResultCode.ALREADY_ENABLED), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<AlreadyEnabled> {
            override fun createFromParcel(parcel: Parcel): AlreadyEnabled {
                parcel.readInt()
                return AlreadyEnabled()
            }

            override fun newArray(size: Int): Array<AlreadyEnabled?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * No payload; resultCode AML_BLOCKED, written and read as one marker int.
     */
    @JsonClass(generateAdapter = true)
    class AmlBlocked : Error(ResultCode.AML_BLOCKED), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<AmlBlocked> {

            override fun createFromParcel(parcel: Parcel): AmlBlocked {
                parcel.readInt()
                return AmlBlocked()
            }

            override fun newArray(size: Int): Array<AmlBlocked?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * No payload; resultCode BAD_NSPK_RESPONSE, same marker body as its neighbours.
     */
    @JsonClass(generateAdapter = true)
    class BadNspkResponse : Error(ResultCode.BAD_NSPK_RESPONSE), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<BadNspkResponse> {

            override fun createFromParcel(parcel: Parcel): BadNspkResponse {
                parcel.readInt()
                return BadNspkResponse()
            }

            override fun newArray(size: Int): Array<BadNspkResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Carries a nullable flag read from the JSON key should_worry. Its resultCode constant is
     * BAD_RECEIVER, without the Error suffix of the class name. As a data class, equals and
     * hashCode compare shouldWorry only.
     */
    @JsonClass(generateAdapter = true)
    data class BadReceiverError(
        @Json(name = "should_worry")
        val shouldWorry: Boolean?
    ) : Error(ResultCode.BAD_RECEIVER), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A leading 0 marks a null value, 1 a present one.
            val shouldWorry = this.shouldWorry
            // Returning right after the 0 means a null value takes one int in the parcel and a
            // present value takes two.
            if (shouldWorry == null) {
                parcel.writeInt(0)
                return
            }
            parcel.writeInt(1)
            // Booleans travel as ints. Worked example: true writes 1 then 1, false writes 1 then
            // 0, and null writes only 0.
            parcel.writeInt(if (shouldWorry) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<BadReceiverError> {
            /**
             * The reads run left to right: first the presence int, then, only when it is non-zero,
             * the value int, where any non-zero value counts as true.
             */
            override fun createFromParcel(parcel: Parcel): BadReceiverError {
                return BadReceiverError(
                    shouldWorry = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<BadReceiverError?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class BadBank(val description: String?) : Error(ResultCode.BAD_BANK), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeString accepts null, and readString returns null for that slot, so no presence
            // flag is needed.
            parcel.writeString(description)
        }

        companion object CREATOR : Parcelable.Creator<BadBank> {
            override fun createFromParcel(parcel: Parcel): BadBank {
                return BadBank(parcel.readString())
            }

            override fun newArray(size: Int): Array<BadBank?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free error with resultCode CARD_IS_BLOCKED; one marker int in the parcel.
     */
    @JsonClass(generateAdapter = true)
    class CardIsBlocked : Error(ResultCode.CARD_IS_BLOCKED), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<CardIsBlocked> {
            override fun createFromParcel(parcel: Parcel): CardIsBlocked {
                parcel.readInt()
                return CardIsBlocked()
            }

            override fun newArray(size: Int): Array<CardIsBlocked?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Carries display text and a required ShowMode. title and message may be null, but showMode is
     * non-null, so the generated adapter throws when show_mode is missing or null.
     */
    @JsonClass(generateAdapter = true)
    data class BadContent(
        @Json(name = "title") val title: String?,
        @Json(name = "message") val message: String?,
        @Json(name = "show_mode") val showMode: ShowMode,
    ) : Error(ResultCode.BAD_CONTENT), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(message)
            // The enum goes by its Kotlin constant name, not its JSON name: SCREEN is written as
            // the string SCREEN, never as screen.
            parcel.writeString(showMode.name)
        }

        enum class ShowMode {
            @Json(name = "alert") ALERT,
            @Json(name = "screen") SCREEN
        }

        companion object CREATOR : Parcelable.Creator<BadContent> {
            override fun createFromParcel(parcel: Parcel): BadContent {
                // Reads the three strings in write order. The !! throws if the slot was null, and
                // valueOf throws IllegalArgumentException for a name that is neither ALERT nor
                // SCREEN.
                return BadContent(
                    title = parcel.readString(),
                    message = parcel.readString(),
                    showMode = ShowMode.valueOf(parcel.readString()!!),
                )
            }

            override fun newArray(size: Int): Array<BadContent?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free error with resultCode BETWEEN_ACCOUNTS_PAYMENT_ERROR and a marker-only body.
     */
    @JsonClass(generateAdapter = true)
    class BetweenAccountsPaymentError : Error(ResultCode.BETWEEN_ACCOUNTS_PAYMENT_ERROR), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<BetweenAccountsPaymentError> {
            override fun createFromParcel(parcel: Parcel): BetweenAccountsPaymentError {
                parcel.readInt()
                return BetweenAccountsPaymentError()
            }

            override fun newArray(size: Int): Array<BetweenAccountsPaymentError?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free error with resultCode CANNOT_EMPLOYEE_YOURSELF and a marker-only body.
     */
    @JsonClass(generateAdapter = true)
    class CannotEmployeeYourself : Error(ResultCode.CANNOT_EMPLOYEE_YOURSELF), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<CannotEmployeeYourself> {
            override fun createFromParcel(parcel: Parcel): CannotEmployeeYourself {
                parcel.readInt()
                return CannotEmployeeYourself()
            }

            override fun newArray(size: Int): Array<CannotEmployeeYourself?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds the MeetingType still allowed, read from allowed_type. The property is non-null, so
     * Moshi rejects a body without it. As a data class, equality compares allowedType.
     */
    @JsonClass(generateAdapter = true)
    data class CityUnavailable(@Json(name = "allowed_type") val allowedType: MeetingType)
        : Error(ResultCode.CITY_UNAVAILABLE), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Written by constant name, with no presence flag, since allowedType cannot be null.
            parcel.writeString(allowedType.name)
        }

        companion object CREATOR : Parcelable.Creator<CityUnavailable> {
            override fun createFromParcel(parcel: Parcel): CityUnavailable {
                // Reverses the write with MeetingType.valueOf; a name that matches no constant
                // throws instead of giving null.
                return CityUnavailable(
                    allowedType = MeetingType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<CityUnavailable?> = arrayOfNulls(size)
        }
    }

    /**
     * Optional description under the description key. As a data class, two instances with the same
     * text are equal.
     */
    @JsonClass(generateAdapter = true)
    data class CodeExpired(@Json(name = "description") val description: String?) :
        Error(ResultCode.CODE_EXPIRED), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
        }

        companion object CREATOR : Parcelable.Creator<CodeExpired> {
            override fun createFromParcel(parcel: Parcel): CodeExpired {
                return CodeExpired(parcel.readString())
            }

            override fun newArray(size: Int): Array<CodeExpired?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same shape as CodeExpired, including the description-only parcel body, but with resultCode
     * CODE_NOT_REQUESTED.
     */
    @JsonClass(generateAdapter = true)
    data class CodeNotRequested(@Json(name = "description") val description: String?) :
        Error(ResultCode.CODE_NOT_REQUESTED), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
        }

        companion object CREATOR : Parcelable.Creator<CodeNotRequested> {
            override fun createFromParcel(parcel: Parcel): CodeNotRequested {
                return CodeNotRequested(parcel.readString())
            }

            override fun newArray(size: Int): Array<CodeNotRequested?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free error with resultCode CLIENT_NOT_FOUND, parceled as one marker int.
     */
    @JsonClass(generateAdapter = true)
    class ClientNotFound : Error(ResultCode.CLIENT_NOT_FOUND), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<ClientNotFound> {

            override fun createFromParcel(parcel: Parcel): ClientNotFound {
                parcel.readInt()
                return ClientNotFound()
            }

            override fun newArray(size: Int): Array<ClientNotFound?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The supertype list leaves out Parcelable here, yet the class still implements it through
     * Error. The body is the usual single marker.
     */
    @JsonClass(generateAdapter = true)
    class CommissionChanged : Error(ResultCode.COMMISSION_CHANGED) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<CommissionChanged> {
            override fun createFromParcel(source: Parcel): CommissionChanged {
                source.readInt()
                return CommissionChanged()
            }

            override fun newArray(size: Int): Array<CommissionChanged?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free error with resultCode COMMISSION_ERROR; one marker int, read and discarded by
     * its CREATOR.
     */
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
     * Optional description only; the data class equality and the parcel body both cover just that
     * string.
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

    /**
     * Payload-free error with resultCode COMPANY_VERIFICATION_ERROR and the marker body.
     */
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

    /**
     * Payload-free error with resultCode CURRENCY_OPERATIONS and the marker body.
     */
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

    /**
     * Payload-free error with resultCode CURRENCY_UNAVAILABLE and the marker body.
     */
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
     * Two optional amounts, read from daily_limit and remaining_daily_limit. Each double follows a
     * presence int, because writeDouble has no null form.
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

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Worked example: dailyLimit 5000.0 with remainingDailyLimit null writes int 1, double
            // 5000.0, int 0. The reader turns that stream back into 5000.0 and null.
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
            override fun createFromParcel(source: Parcel): DailyLimitExceeded {
                // Kotlin evaluates arguments in the order they appear at the call site, so these
                // named arguments read the parcel in the order written. Swapping them would pair
                // each presence flag with the wrong value.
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

    /**
     * Payload-free error with resultCode DATA_IS_OUTDATED and the marker body.
     */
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

    /**
     * Payload-free error with resultCode DENIED and the marker body.
     */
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
     * Payload-free error whose resultCode is BANK_DISABLED; the constant's word order differs from
     * the class name.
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

    /**
     * Payload-free error with resultCode EMAIL_NOT_CONFIRMED and the marker body.
     */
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
     * Optional description, parceled as one nullable string; data class equality compares that
     * string.
     */
    @JsonClass(generateAdapter = true)
    data class EmailNotVerified(
        @Json(name = "description")
        val description: String?,
    ) : Error(ResultCode.EMAIL_NOT_VERIFIED) {

        override fun describeContents(): Int {
            return 0
        }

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

    /**
     * Payload-free error with resultCode EMPLOYEE_EXISTS and the marker body.
     */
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

    /**
     * Payload-free error with resultCode EXCHANGE_RATE_EXPIRED and the marker body.
     */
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

    /**
     * Payload-free error with resultCode EXPIRED and the marker body.
     */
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
     * Wraps another Error in content, tagged by an optional ContentType. Because content is itself
     * an Error, a Failure can hold any subclass, including another Failure, and the parcel code
     * recurses into it.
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

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // contentType takes a presence int followed by its enum name; a null value writes only
            // 0.
            if (contentType == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(contentType.name)
            }
            // writeParcelable stores the nested error's class name before its body, so the reader
            // can find that subclass's CREATOR. A null content is stored as null and read back as
            // null.
            dest.writeParcelable(content, flags)
        }

        companion object CREATOR : Parcelable.Creator<Failure> {
            override fun createFromParcel(source: Parcel): Failure {
                // Reads in write order: flag, optional enum name, then the nested parcelable. The
                // Failure class loader resolves the nested class name.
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

    /**
     * Payload-free error with resultCode FILE_NOT_FOUND and the marker body.
     */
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

    /**
     * Payload-free error with resultCode FL_ACCOUNT_IS_CLOSED and the marker body.
     */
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
     * Payload-free error with resultCode FORCE_UPDATE and the marker body.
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

    /**
     * Payload-free error with resultCode HAS_PENDING_OPERATION and the marker body.
     */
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

    /**
     * Payload-free error with resultCode HAS_PROCESSING_OPERATIONS and the marker body.
     */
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

    @JsonClass(generateAdapter = true)
    data class HaveAccounts(
        @Json(name = "message")
        val message: String?
    ) : Error(resultCode = ResultCode.HAVE_ACCOUNTS) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeString(message)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<HaveAccounts> {

                override fun createFromParcel(parcel: Parcel): HaveAccounts {
                    return HaveAccounts(
                        message = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<HaveAccounts?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class HaveSaldo : Error(resultCode = ResultCode.HAVE_SALDO) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<HaveSaldo> {

                override fun createFromParcel(parcel: Parcel): HaveSaldo {
                    parcel.readInt()
                    return HaveSaldo()
                }

                override fun newArray(size: Int): Array<HaveSaldo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class InactiveAccount : Error(resultCode = ResultCode.INACTIVE_ACCOUNT) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InactiveAccount> {

                override fun createFromParcel(parcel: Parcel): InactiveAccount {
                    parcel.readInt()
                    return InactiveAccount()
                }

                override fun newArray(size: Int): Array<InactiveAccount?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class InactiveCashLink : Error(resultCode = ResultCode.INACTIVE_CASH_LINK) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InactiveCashLink> {

                override fun createFromParcel(parcel: Parcel): InactiveCashLink {
                    parcel.readInt()
                    return InactiveCashLink()
                }

                override fun newArray(size: Int): Array<InactiveCashLink?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Optional description only, written and read as one nullable string.
     */
    @JsonClass(generateAdapter = true)
    data class InsufficientFunds(
        @Json(name = "description")
        val description: String?
    ) : Error(resultCode = ResultCode.INSUFFICIENT_FUNDS) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeString(description)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InsufficientFunds> {

                override fun createFromParcel(parcel: Parcel): InsufficientFunds {
                    return InsufficientFunds(
                        description = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<InsufficientFunds?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Payload-free error with resultCode INTENT_COMMISSION_MISMATCH and the marker body.
     */
    @JsonClass(generateAdapter = true)
    class IntentCommissionMismatch : Error(resultCode = ResultCode.INTENT_COMMISSION_MISMATCH) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<IntentCommissionMismatch> {

                override fun createFromParcel(parcel: Parcel): IntentCommissionMismatch {
                    parcel.readInt()
                    return IntentCommissionMismatch()
                }

                override fun newArray(size: Int): Array<IntentCommissionMismatch?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Carries the details of an already-used intent and the ids of its operations. opIds defaults
     * to null, so the generated adapter leaves it null when op_ids is absent. As a data class,
     * equality covers both properties; IntentUsedOperation is a plain class, so paymentDetails
     * compares by identity.
     */
    @JsonClass(generateAdapter = true)
    data class IntentUsed(
        @Json(name = "payment_details")
        val paymentDetails: IntentUsedOperation?,
        @Json(name = "op_ids")
        val opIds: List<String>? = null
    ) : Error(resultCode = ResultCode.INTENT_USED) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            val paymentDetails = paymentDetails
            // A null value writes only the 0. Otherwise the nested body is written inline with no
            // class name, so the reader must call IntentUsedOperation.CREATOR directly.
            if (paymentDetails == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                paymentDetails.writeToParcel(parcel, flags)
            }
            // writeStringList accepts null, and createStringArrayList turns that slot back into
            // null, so opIds needs no separate presence flag.
            parcel.writeStringList(opIds)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<IntentUsed> {

                override fun createFromParcel(parcel: Parcel): IntentUsed {
                    // Reads the presence int and, when it is set, the inline body before the
                    // string list, matching the write order.
                    val paymentDetails = if (parcel.readInt() == 0) {
                        null
                    } else {
                        IntentUsedOperation.CREATOR.createFromParcel(parcel)
                    }
                    return IntentUsed(
                        paymentDetails = paymentDetails,
                        opIds = parcel.createStringArrayList()
                    )
                }

                override fun newArray(size: Int): Array<IntentUsed?> {
                    return arrayOfNulls(size)
                }
            }
        }

        @JsonClass(generateAdapter = true)
        class IntentUsedOperation(
            val response: OperationResponse? = null,
            val responses: List<OperationResponse>? = null
        ) : Parcelable {

            /**
             * Flattens both sources into one list of domain operations, the single response first
             * and then the list in order. Worked example: response A and responses [B, C] give the
             * transforms of [A, B, C]; both null give an empty list.
             */
            fun transformResponses(): ArrayList<Operation> {
                val result = arrayListOf<Operation>()
                if (response != null) {
                    result.add(response.transform())
                }
                val responses = this.responses
                if (responses != null) {
                    val to = responses.map { it.transform() }
                    result.addAll(to)
                }
                return result
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(
                parcel: Parcel,
                flags: Int
            ) {
                // writeParcelable stores the response's class name and accepts null, which the
                // reader undoes with readParcelable.
                parcel.writeParcelable(response, flags)
                val responses = responses
                if (responses == null) {
                    parcel.writeInt(0)
                } else {
                    // Presence marker, then the size, then each response.
                    parcel.writeInt(1)
                    parcel.writeInt(responses.size)
                    val iterator = responses.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        // Each element is written with writeParcelable, so each one carries its
                        // own class name and null tag, unlike the inline bodies used in
                        // InvalidLicense.
                        parcel.writeParcelable(item, flags)
                    }
                }
            }

            companion object {

                @JvmField
                val CREATOR = object : Parcelable.Creator<IntentUsedOperation> {

                    // Generic erasure means the final cast from a list of nullable responses
                    // cannot be checked at runtime, hence the suppression. The list built from the
                    // readParcelable results is passed on as it is.
                    @Suppress("UNCHECKED_CAST")
                    override fun createFromParcel(parcel: Parcel): IntentUsedOperation {
                        val response = parcel.readParcelable<OperationResponse>(
                            IntentUsedOperation::class.java.classLoader
                        )
                        // Mirrors the writer: presence int, then count, then count parcelables
                        // read with the same class loader.
                        val responses = if (parcel.readInt() == 0) {
                            null
                        } else {
                            val count = parcel.readInt()
                            val list = ArrayList<OperationResponse?>(count)
                            repeat(count) {
                                list.add(
                                    parcel.readParcelable<OperationResponse>(
                                        IntentUsedOperation::class.java.classLoader
                                    )
                                )
                            }
                            list as List<OperationResponse>
                        }
                        // Both values are already read into locals, so the order of these named
                        // arguments has no effect on the parcel.
                        return IntentUsedOperation(
                            responses = responses,
                            response = response
                        )
                    }

                    override fun newArray(size: Int): Array<IntentUsedOperation?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

    class InternalServerError(
        resultCode: ResultCode,
        statusCode: Int
    ) : Error(
        resultCode = resultCode,
        statusCode = statusCode
    ) {

        var code: Int = 0

        override fun describeContents(): Int = 0

        /**
         * Equality looks only at code. Two instances whose code is 500 are equal even when their
         * resultCode or statusCode differ, and a fresh instance has code 0.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is InternalServerError) {
                return false
            }
            return code == other.code
        }

        /**
         * Agrees with equals, since equal instances share the same code.
         */
        override fun hashCode(): Int = code

        override fun toString(): String = "InternalServerError(code=$code)"

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            // Only code is written; resultCode and statusCode are not part of the body.
            parcel.writeInt(code)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InternalServerError> {

                // Rebuilds with resultCode HTTP_INTERNAL_ERROR and uses the read value for both
                // statusCode and code. Worked example: an instance whose code is 503 comes back
                // with statusCode 503, code 503 and resultCode HTTP_INTERNAL_ERROR, whatever
                // resultCode it was built with.
                override fun createFromParcel(parcel: Parcel): InternalServerError {
                    val code = parcel.readInt()
                    val result = InternalServerError(
                        resultCode = ResultCode.HTTP_INTERNAL_ERROR,
                        statusCode = code
                    )
                    result.code = code
                    return result
                }

                override fun newArray(size: Int): Array<InternalServerError?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Optional description only, parceled as one nullable string; data class equality compares it.
     */
    @JsonClass(generateAdapter = true)
    data class InvalidAccessToken(
        @Json(name = "description")
        val description: String?
    ) : Error(resultCode = ResultCode.INVALID_ACCESS_TOKEN) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeString(description)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InvalidAccessToken> {

                override fun createFromParcel(parcel: Parcel): InvalidAccessToken {
                    return InvalidAccessToken(
                        description = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<InvalidAccessToken?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Payload-free error with resultCode INVALID_ACCOUNTS_PAIR and the marker body.
     */
    @JsonClass(generateAdapter = true)
    class InvalidAccountsPair : Error(resultCode = ResultCode.INVALID_ACCOUNTS_PAIR) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InvalidAccountsPair> {

                override fun createFromParcel(parcel: Parcel): InvalidAccountsPair {
                    parcel.readInt()
                    return InvalidAccountsPair()
                }

                override fun newArray(size: Int): Array<InvalidAccountsPair?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class InvalidBank(
        val description: String?
    ) : Error(resultCode = ResultCode.INVALID_BANK) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeString(description)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InvalidBank> {

                override fun createFromParcel(parcel: Parcel): InvalidBank {
                    return InvalidBank(parcel.readString())
                }

                override fun newArray(size: Int): Array<InvalidBank?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Payload-free error with resultCode INVALID_BINDING_QR and the marker body.
     */
    @JsonClass(generateAdapter = true)
    class InvalidBindingQr : Error(resultCode = ResultCode.INVALID_BINDING_QR) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InvalidBindingQr> {

                override fun createFromParcel(parcel: Parcel): InvalidBindingQr {
                    parcel.readInt()
                    return InvalidBindingQr()
                }

                override fun newArray(size: Int): Array<InvalidBindingQr?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Payload-free error with resultCode INVALID_CARD_TOKEN and the marker body.
     */
    @JsonClass(generateAdapter = true)
    class InvalidCardToken : Error(resultCode = ResultCode.INVALID_CARD_TOKEN) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InvalidCardToken> {

                override fun createFromParcel(parcel: Parcel): InvalidCardToken {
                    parcel.readInt()
                    return InvalidCardToken()
                }

                override fun newArray(size: Int): Array<InvalidCardToken?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Payload-free error with resultCode INVALID_COMMISSION_TOKEN and the marker body.
     */
    @JsonClass(generateAdapter = true)
    class InvalidCommissionToken : Error(resultCode = ResultCode.INVALID_COMMISSION_TOKEN) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InvalidCommissionToken> {

                override fun createFromParcel(parcel: Parcel): InvalidCommissionToken {
                    parcel.readInt()
                    return InvalidCommissionToken()
                }

                override fun newArray(size: Int): Array<InvalidCommissionToken?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Optional description only; the creator passes the read string positionally to the single
     * constructor parameter.
     */
    @JsonClass(generateAdapter = true)
    data class InvalidCount(
        @Json(name = "description")
        val description: String?
    ) : Error(resultCode = ResultCode.INVALID_COUNT) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeString(description)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InvalidCount> {

                override fun createFromParcel(parcel: Parcel): InvalidCount {
                    return InvalidCount(parcel.readString())
                }

                override fun newArray(size: Int): Array<InvalidCount?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Optional opening details from the data key. It is a plain class, so equality is by identity,
     * and it goes back to the named companion CREATOR style.
     */
    @JsonClass(generateAdapter = true)
    class InvalidState(
        @Json(name = "data")
        val data: OpeningDetailsResponse?
    ) : Error(ResultCode.INVALID_STATE) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Presence int, then the details body inline through its own writeToParcel. The reader
            // gets it back with OpeningDetailsResponse.CREATOR, since no class name is stored.
            if (data != null) {
                dest.writeInt(1)
                data.writeToParcel(dest, flags)
            } else dest.writeInt(0)
        }

        companion object CREATOR : Parcelable.Creator<InvalidState> {
            override fun createFromParcel(parcel: Parcel): InvalidState {
                return InvalidState(
                    data = if (parcel.readInt() == 0) null else
                        OpeningDetailsResponse.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<InvalidState?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Optional description only, one nullable string in the parcel.
     */
    @JsonClass(generateAdapter = true)
    data class InvalidPassword(
        @Json(name = "description")
        val description: String?
    ) : Error(ResultCode.INVALID_PASSWORD) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(description)
        }

        companion object CREATOR : Parcelable.Creator<InvalidPassword> {
            override fun createFromParcel(parcel: Parcel): InvalidPassword {
                return InvalidPassword(
                    description = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<InvalidPassword?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Licence error with an optional description, a list of affected banks, a single affected bank
     * and the ids of failed payments. Only description has a default, so the other three are taken
     * as null when their keys are absent. Inside this class the name BadBank means the nested type
     * below, not the top-level Error.BadBank.
     */
    @JsonClass(generateAdapter = true)
    class InvalidLicense(
        @Json(name = "description")
        val description: String? = null,
        @Json(name = "bad_banks")
        val badBanks: List<BadBank>?,
        @Json(name = "bad_bank")
        val badBank: BadBank?,
        @Json(name = "bad_payment_ids")
        val badPaymentIds: List<String>?
    ) : Error(ResultCode.INVALID_LICENSE), Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Worked example: description null, one bank, badBank null and ids [p1] write a null
         * string, then 1, 1, bic, name, then 0, then the string list.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(description)
            if (badBanks != null) {
                // Presence flag, then size, then the items without per-item markers
                dest.writeInt(1)
                dest.writeInt(badBanks.size)
                // Elements are non-null by type, so each goes straight through
                // InvalidLicense.BadBank.writeToParcel, with no class name and no null tag.
                badBanks.forEach {
                    it.writeToParcel(dest, flags)
                }
            } else dest.writeInt(0)
            // The single bank has its own presence int before its inline body, independent of the
            // list above.
            if (badBank != null) {
                dest.writeInt(1)
                badBank.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
            // The string list stores its own null form, so no extra flag is needed.
            dest.writeStringList(badPaymentIds)
        }

        companion object CREATOR : Parcelable.Creator<InvalidLicense> {
            override fun createFromParcel(parcel: Parcel): InvalidLicense {
                // The arguments are evaluated in the order written: description, list flag and its
                // items, single-bank flag and body, then ids, matching writeToParcel exactly.
                return InvalidLicense(
                    description = parcel.readString(),
                    badBanks = if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<BadBank>(size).apply {
                            // createFromParcel is reached through the nested companion, which is
                            // named CREATOR; the size read just before decides how many times it
                            // runs.
                            repeat(size) { add(BadBank.createFromParcel(parcel)) }
                        }
                    } else
                        null,
                    badBank = if (parcel.readInt() == 0) null else BadBank.createFromParcel(parcel),
                    badPaymentIds = parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<InvalidLicense?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * bic and name of one affected bank, both optional and null by default, parceled as two
         * nullable strings in that order.
         */
        @JsonClass(generateAdapter = true)
        class BadBank(
            @Json(name = "bic")
            val bic: String? = null,
            @Json(name = "name")
            val name: String? = null
        ) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(bic)
                dest.writeString(name)
            }

            companion object CREATOR : Parcelable.Creator<BadBank> {
                override fun createFromParcel(parcel: Parcel): BadBank {
                    return BadBank(
                        bic = parcel.readString(),
                        name = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<BadBank?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Optional description only, one nullable string in the parcel.
     */
    @JsonClass(generateAdapter = true)
    data class InvalidEmail(
        @Json(name = "description")
        val description: String?
    ) : Error(ResultCode.INVALID_EMAIL) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(description)
        }

        companion object CREATOR : Parcelable.Creator<InvalidEmail> {
            override fun createFromParcel(parcel: Parcel): InvalidEmail {
                return InvalidEmail(
                    description = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<InvalidEmail?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Required list under the JSON key error. fileErrors is non-null, so there is no presence
     * flag. Worked example: two entries write int 2, then fileId, message, fileId, message.
     */
    @JsonClass(generateAdapter = true)
    data class InvalidFiles(
        @Json(name = "error")
        val fileErrors: List<FileError>
    ) : Error(ResultCode.INVALID_FILES) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            fileErrors.let {
                dest.writeInt(fileErrors.size)
                fileErrors.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }

        /**
         * Both fields are non-null strings, and Moshi rejects an entry without file_id or message.
         * The reader asserts with !!, so a null slot throws NullPointerException.
         */
        @JsonClass(generateAdapter = true)
        data class FileError(
            @Json(name = "file_id")
            val fileId: String,
            @Json(name = "message")
            val message: String
        ) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(fileId)
                dest.writeString(message)
            }

            companion object CREATOR : Parcelable.Creator<FileError> {
                override fun createFromParcel(parcel: Parcel): FileError {
                    return FileError(
                        fileId = parcel.readString()!!,
                        message = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<FileError?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<InvalidFiles> {
            override fun createFromParcel(parcel: Parcel): InvalidFiles {
                // Size first, then that many FileError bodies in order, collected into an
                // ArrayList sized up front.
                val size = parcel.readInt()
                return InvalidFiles(
                    fileErrors = ArrayList<FileError>(size).apply {
                        repeat(size) {
                            add(FileError.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<InvalidFiles?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Optional title and message, written and read as two nullable strings in that order.
     */
    @JsonClass(generateAdapter = true)
    data class InvalidProps(
        @Json(name = "title")
        val title: String?,
        @Json(name = "message")
        val message: String?
    ) : Error(ResultCode.INVALID_PROPS) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(message)
        }

        companion object CREATOR : Parcelable.Creator<InvalidProps> {
            override fun createFromParcel(parcel: Parcel): InvalidProps {
                return InvalidProps(
                    title = parcel.readString(),
                    message = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<InvalidProps?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Optional description only, one nullable string in the parcel.
     */
    @JsonClass(generateAdapter = true)
    data class InvalidFormat(
        @Json(name = "description")
        val description: String?
    ) : Error(ResultCode.INVALID_FORMAT) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(description)
        }

        companion object CREATOR : Parcelable.Creator<InvalidFormat> {
            override fun createFromParcel(parcel: Parcel): InvalidFormat {
                return InvalidFormat(
                    description = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<InvalidFormat?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free error with resultCode INVALID_LINK and the marker body.
     */
    @JsonClass(generateAdapter = true)
    class InvalidLink : Error(ResultCode.INVALID_LINK) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<InvalidLink> {
            override fun createFromParcel(parcel: Parcel): InvalidLink {
                parcel.readInt()
                return InvalidLink()
            }

            override fun newArray(size: Int): Array<InvalidLink?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free error with resultCode INVALID_INN and the marker body.
     */
    @JsonClass(generateAdapter = true)
    class InvalidInn : Error(ResultCode.INVALID_INN) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<InvalidInn> {
            override fun createFromParcel(parcel: Parcel): InvalidInn {
                parcel.readInt()
                return InvalidInn()
            }

            override fun newArray(size: Int): Array<InvalidInn?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free error with resultCode INVALID_NAME and the marker body.
     */
    @JsonClass(generateAdapter = true)
    class InvalidName : Error(ResultCode.INVALID_NAME) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<InvalidName> {
            override fun createFromParcel(parcel: Parcel): InvalidName {
                parcel.readInt()
                return InvalidName()
            }

            override fun newArray(size: Int): Array<InvalidName?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free error with resultCode INVALID_EXTENSION and the marker body.
     */
    @JsonClass(generateAdapter = true)
    class InvalidExtension : Error(ResultCode.INVALID_EXTENSION) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<InvalidExtension> {
            override fun createFromParcel(parcel: Parcel): InvalidExtension {
                parcel.readInt()
                return InvalidExtension()
            }

            override fun newArray(size: Int): Array<InvalidExtension?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free error with resultCode INVALID_QR and the marker body.
     */
    @JsonClass(generateAdapter = true)
    class InvalidQr : Error(ResultCode.INVALID_QR) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<InvalidQr> {
            override fun createFromParcel(parcel: Parcel): InvalidQr {
                parcel.readInt()
                return InvalidQr()
            }

            override fun newArray(size: Int): Array<InvalidQr?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free error with resultCode INVALID_SIZE and the marker body.
     */
    @JsonClass(generateAdapter = true)
    class InvalidSize : Error(ResultCode.INVALID_SIZE) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<InvalidSize> {
            override fun createFromParcel(parcel: Parcel): InvalidSize {
                parcel.readInt()
                return InvalidSize()
            }

            override fun newArray(size: Int): Array<InvalidSize?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free error with resultCode INVALID_DST_ACCOUNT and the marker body.
     */
    @JsonClass(generateAdapter = true)
    class InvalidDstAccount : Error(ResultCode.INVALID_DST_ACCOUNT) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<InvalidDstAccount> {
            override fun createFromParcel(parcel: Parcel): InvalidDstAccount {
                parcel.readInt()
                return InvalidDstAccount()
            }

            override fun newArray(size: Int): Array<InvalidDstAccount?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * INVALID_STATUS resolves through the star import of ResultCode members, so no ResultCode
     * prefix is needed; the constant is the same either way.
     */
    @JsonClass(generateAdapter = true)
    class InvalidStatus : Error(INVALID_STATUS) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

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

    /**
     * Creator here is the imported Parcelable.Creator, the same interface the other types spell
     * out in full.
     */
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
                return InvalidToken(parcel.readString())
            }

            override fun newArray(size: Int): Array<InvalidToken?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Plain class with an optional description that defaults to null; identity equality, one
     * nullable string in the parcel.
     */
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

    /**
     * Payload-free error with resultCode INVOICE_NOT_FOUND and the marker body.
     */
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

    /**
     * Payload-free error with resultCode ISSUE_ALREADY_SENT and the marker body.
     */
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

    /**
     * Payload-free error with resultCode MAX_FILES_COUNT and the marker body.
     */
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

    /**
     * title and message are both required, so Moshi rejects a body missing either one.
     */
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
                // Positional reads: the first string becomes title and the second message,
                // matching the write order. The !! throws if either slot is null.
                return MaxFilesExceeded(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<MaxFilesExceeded?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Required opening details from the data key. The body is written inline with no presence int,
     * so the reader always calls OpeningDetailsResponse.CREATOR.
     */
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

    /**
     * Payload-free error with resultCode MERCHANT_NOT_FOUND and the marker body.
     */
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
     * Two optional limits and a currency code, all nullable.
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
            // currency comes last as a nullable string. Worked example: allowed 100000.0, monthly
            // null, currency null write 1, 100000.0, 0, then a null string.
            parcel.writeString(currency)
        }

        companion object CREATOR : Parcelable.Creator<MonthlyLimitExceeded> {
            override fun createFromParcel(parcel: Parcel): MonthlyLimitExceeded {
                // Reads the flag and value for each amount, in the same order as the writer,
                // before the currency string.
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

    /**
     * Optional list of payments that failed validation, under bad_payments. It is a plain class,
     * so equality is by identity.
     */
    @JsonClass(generateAdapter = true)
    class MultipleValidationError(
        @Json(name = "bad_payments") val badPayments: List<BadPayment>?
    ) : Error(MULTIPLE_VALIDATION_ERROR) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The elvis with run writes the 0 flag and returns from writeToParcel itself, so a
            // null list leaves nothing else in the body.
            val payments = this.badPayments ?: run {
                dest.writeInt(0)
                return
            }
            // Presence flag, then element count, then each element
            dest.writeInt(1)
            dest.writeInt(payments.size)
            for (payment in payments) {
                payment.writeToParcel(dest, flags)
            }
        }

        /**
         * Recipient name and operation id, both required in JSON. They are parceled as two strings
         * and read back with !! in the same order.
         */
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
                    return BadPayment(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<BadPayment?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Creator<MultipleValidationError> {

            override fun createFromParcel(parcel: Parcel): MultipleValidationError {
                // Worked example: flag 1, count 2 and two bodies give a two-element ArrayList,
                // while flag 0 gives null rather than an empty list.
                val elements: ArrayList<BadPayment>?
                if (parcel.readInt() == 0) {
                    elements = null
                } else {
                    val count = parcel.readInt()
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

    /**
     * Payload-free error with resultCode NAME_ALREADY_USED and the marker body.
     */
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

    /**
     * Optional description and token; the creator reads them positionally, description first, as
     * they were written.
     */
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
                return NewClient(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<NewClient?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Payload-free error with resultCode NO_CONSENT_FROM_RECIPIENT and the marker body.
     */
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

    /**
     * Payload-free error with resultCode NO_FL_ACCOUNT and the marker body.
     */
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

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Refused(
        @Json(name = "description")
        val description: String?
    ) : Error(ResultCode.REFUSED)


    /**
     * description is non-null with no default, so the generated Moshi adapter throws when it is
     * missing or null.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Reject(
        @Json(name = "description")
        val description: String
    ) : Error(ResultCode.REJECT)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class RequestExpired : Error(ResultCode.REQUEST_EXPIRED)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class RequestLimitExceeded : Error(ResultCode.REQUEST_LIMIT_EXCEEDED)

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class ResetPassword(
        @Json(name = "description")
        val description: String?,
        @Json(name = "email")
        val email: String?,
        @Json(name = "token")
        val token: String?,
        @Json(name = "can_set_email")
        val canSetEmail: Boolean?
    ) : Error(ResultCode.RESET_PASSWORD)

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Restrictions(
        @Json(name = "allowed_amount")
        val allowedAmount: Double? = null,
        @Json(name = "allowed_amount_for_taxes")
        val allowedAmountForTaxes: Double? = null,
        @Json(name = "commission")
        val commission: Commission? = null,
        @Json(name = "currency")
        val currency: String? = null,
        @Json(name = "details")
        val details: List<CommissionResponse?>? = null,
        @Json(name = "title")
        val title: String? = null,
        @Json(name = "message")
        val message: String? = null,
        @Json(name = "actions")
        val actions: List<Actions?>? = null,
        @Json(name = "is_insufficient_funds")
        val isInsufficientFunds: Boolean? = null,
        @Json(name = "data")
        val data: ValidationError.ValidationDataResponse? = null,
        @Json(name = "review_allowed")
        val reviewAllowed: Boolean? = null,
    ) : Error(ResultCode.RESTRICTIONS) {

        // Wraps an optional amount under the JSON key amount, which is taken from the property
        // name; @Parcelize handles its parcel form.
        @Parcelize
        data class Commission(
            val amount: AmountResponse?
        ) : Parcelable

        // Each constant carries a snake_case value string. The hand-written parcel code in
        // RestrictionsC2b uses the constant name, not value.
        enum class Actions(
            val value: String
        ) {
            CARD_REFILL("card_refill"),
            GO_TO_CHAT("go_to_chat"),
            PAY_BY_CARD("pay_by_card");

            companion object
        }
    }

    @JsonClass(generateAdapter = true)
    data class RestrictionsC2b(
        @Json(name = "message") val message: String?,
        @Json(name = "qr") val qr: Qr?,
        @Json(name = "title") val title: String?,
        @Json(name = "actions") val actions: List<Restrictions.Actions?>?
    ) : Error(ResultCode.RESTRICTIONS_C2B) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<RestrictionsC2b> = object : Parcelable.Creator<RestrictionsC2b> {
                // Reads message, qr, title and then the action list, the same order writeToParcel
                // uses.
                override fun createFromParcel(parcel: Parcel): RestrictionsC2b {
                    val message = parcel.readString()
                    val qr = parcel.readParcelable<Qr>(RestrictionsC2b::class.java.classLoader)
                    val title = parcel.readString()
                    // A zero flag means the list itself was null
                    var actions: ArrayList<Restrictions.Actions?>? = null
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        actions = ArrayList(size)
                        for (i in 0 until size) {
                            // One int per element: 0 means null, otherwise the constant name
                            // follows. Worked example: [CARD_REFILL, null] is read from 1, 2, 1,
                            // CARD_REFILL, 0.
                            actions.add(if (parcel.readInt() == 0) null else Restrictions.Actions.valueOf(parcel.readString()!!))
                        }
                    }
                    return RestrictionsC2b(
                        message = message,
                        qr = qr,
                        title = title,
                        actions = actions
                    )
                }

                override fun newArray(size: Int): Array<RestrictionsC2b?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(message)
            // writeParcelable stores qr with its class name and accepts null; the reader undoes it
            // with the RestrictionsC2b class loader.
            dest.writeParcelable(qr, flags)
            dest.writeString(title)
            val list = actions
            if (list == null) {
                dest.writeInt(0)
                // The early return skips nothing, since actions is the last field, and the reader
                // likewise stops after reading the 0.
                return
            }
            dest.writeInt(1)
            dest.writeInt(list.size)
            for (action in list) {
                if (action == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeString(action.name)
                }
            }
        }
    }

    /**
     * Optional message, title and pre-confirm data; equality as a data class covers all three.
     */
    @JsonClass(generateAdapter = true)
    data class RestrictionsTb(
        @Json(name = "message") val message: String?,
        @Json(name = "title") val title: String?,
        @Json(name = "data") val data: PreConfirmDataResponse?
    ) : Error(ResultCode.RESTRICTIONS_TB) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<RestrictionsTb> = object : Parcelable.Creator<RestrictionsTb> {
                // message, title, then data through readParcelable, matching the write order.
                override fun createFromParcel(parcel: Parcel): RestrictionsTb = RestrictionsTb(
                    message = parcel.readString(),
                    title = parcel.readString(),
                    data = parcel.readParcelable(RestrictionsTb::class.java.classLoader)
                )

                override fun newArray(size: Int): Array<RestrictionsTb?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(message)
            dest.writeString(title)
            // data goes through writeParcelable, so it carries its class name and may be null.
            dest.writeParcelable(data, flags)
        }
    }

    /**
     * Payload-free error with resultCode SECRET_ALREADY_SET. Here the companion and creator come
     * before describeContents and writeToParcel, which changes nothing in behaviour.
     */
    @JsonClass(generateAdapter = true)
    class SecretAlreadySet : Error(ResultCode.SECRET_ALREADY_SET) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SecretAlreadySet> = object : Parcelable.Creator<SecretAlreadySet> {
                override fun createFromParcel(parcel: Parcel): SecretAlreadySet {
                    parcel.readInt()
                    return SecretAlreadySet()
                }

                override fun newArray(size: Int): Array<SecretAlreadySet?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        // Errors without fields only write a marker value
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Payload-free error with resultCode SELECT_RECIPIENT_ACCOUNT and the marker body.
     */
    @JsonClass(generateAdapter = true)
    class SelectRecipientAccount : Error(ResultCode.SELECT_RECIPIENT_ACCOUNT) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SelectRecipientAccount> = object : Parcelable.Creator<SelectRecipientAccount> {
                override fun createFromParcel(parcel: Parcel): SelectRecipientAccount {
                    parcel.readInt()
                    return SelectRecipientAccount()
                }

                override fun newArray(size: Int): Array<SelectRecipientAccount?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Optional description, one nullable string in the parcel; data class equality compares it.
     */
    @JsonClass(generateAdapter = true)
    data class SessionExpired(
        @Json(name = "description") val description: String?
    ) : Error(ResultCode.SESSION_EXPIRED) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SessionExpired> = object : Parcelable.Creator<SessionExpired> {
                override fun createFromParcel(parcel: Parcel): SessionExpired = SessionExpired(
                    description = parcel.readString()
                )

                override fun newArray(size: Int): Array<SessionExpired?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(description)
        }
    }

    /**
     * Payload-free error with resultCode SESSION_TIMEOUT and the marker body.
     */
    @JsonClass(generateAdapter = true)
    class SessionTimeout : Error(ResultCode.SESSION_TIMEOUT) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SessionTimeout> = object : Parcelable.Creator<SessionTimeout> {
                override fun createFromParcel(parcel: Parcel): SessionTimeout {
                    parcel.readInt()
                    return SessionTimeout()
                }

                override fun newArray(size: Int): Array<SessionTimeout?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Like CityUnavailable, it requires allowed_type and writes the enum name with no flag, but as
     * a plain class it compares by identity.
     */
    @JsonClass(generateAdapter = true)
    class SlotUnavailable(
        @Json(name = "allowed_type") val allowedType: MeetingType
    ) : Error(ResultCode.SLOT_UNAVAILABLE) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SlotUnavailable> = object : Parcelable.Creator<SlotUnavailable> {
                override fun createFromParcel(parcel: Parcel): SlotUnavailable = SlotUnavailable(
                    allowedType = MeetingType.valueOf(parcel.readString()!!)
                )

                override fun newArray(size: Int): Array<SlotUnavailable?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(allowedType.name)
        }
    }

    /**
     * Payload-free error with resultCode STATUS_CHANGE_UNAVAILABLE and the marker body.
     */
    @JsonClass(generateAdapter = true)
    class StatusChangeUnavailable : Error(ResultCode.STATUS_CHANGE_UNAVAILABLE) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<StatusChangeUnavailable> = object : Parcelable.Creator<StatusChangeUnavailable> {
                override fun createFromParcel(parcel: Parcel): StatusChangeUnavailable {
                    parcel.readInt()
                    return StatusChangeUnavailable()
                }

                override fun newArray(size: Int): Array<StatusChangeUnavailable?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Payload-free error with resultCode TAXES_ALREADY_OPENED and the marker body.
     */
    @JsonClass(generateAdapter = true)
    class TaxesAlreadyOpened : Error(ResultCode.TAXES_ALREADY_OPENED) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<TaxesAlreadyOpened> = object : Parcelable.Creator<TaxesAlreadyOpened> {
                override fun createFromParcel(parcel: Parcel): TaxesAlreadyOpened {
                    parcel.readInt()
                    return TaxesAlreadyOpened()
                }

                override fun newArray(size: Int): Array<TaxesAlreadyOpened?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Payload-free error whose resultCode constant is TECH_ERROR; marker body.
     */
    @JsonClass(generateAdapter = true)
    class TechnicalError : Error(ResultCode.TECH_ERROR) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<TechnicalError> = object : Parcelable.Creator<TechnicalError> {
                override fun createFromParcel(parcel: Parcel): TechnicalError {
                    parcel.readInt()
                    return TechnicalError()
                }

                override fun newArray(size: Int): Array<TechnicalError?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Payload-free error with resultCode TEMPORARY_UNAVAILABLE and the marker body.
     */
    @JsonClass(generateAdapter = true)
    class TemporaryUnavailable : Error(ResultCode.TEMPORARY_UNAVAILABLE) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<TemporaryUnavailable> = object : Parcelable.Creator<TemporaryUnavailable> {
                override fun createFromParcel(parcel: Parcel): TemporaryUnavailable {
                    parcel.readInt()
                    return TemporaryUnavailable()
                }

                override fun newArray(size: Int): Array<TemporaryUnavailable?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Payload-free error with resultCode TOKEN_EXPIRED and the marker body.
     */
    @JsonClass(generateAdapter = true)
    class TokenExpired : Error(ResultCode.TOKEN_EXPIRED) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<TokenExpired> = object : Parcelable.Creator<TokenExpired> {
                override fun createFromParcel(parcel: Parcel): TokenExpired {
                    parcel.readInt()
                    return TokenExpired()
                }

                override fun newArray(size: Int): Array<TokenExpired?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Payload-free error with resultCode TOO_FREQUENT_REQUEST and the marker body.
     */
    @JsonClass(generateAdapter = true)
    class TooFrequentRequest : Error(ResultCode.TOO_FREQUENT_REQUEST) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<TooFrequentRequest> = object : Parcelable.Creator<TooFrequentRequest> {
                override fun createFromParcel(parcel: Parcel): TooFrequentRequest {
                    parcel.readInt()
                    return TooFrequentRequest()
                }

                override fun newArray(size: Int): Array<TooFrequentRequest?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Payload-free error with resultCode TRANSIT_HAVE_SALDO and the marker body.
     */
    @JsonClass(generateAdapter = true)
    class TransitHaveSaldo : Error(ResultCode.TRANSIT_HAVE_SALDO) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<TransitHaveSaldo> = object : Parcelable.Creator<TransitHaveSaldo> {
                override fun createFromParcel(parcel: Parcel): TransitHaveSaldo {
                    parcel.readInt()
                    return TransitHaveSaldo()
                }

                override fun newArray(size: Int): Array<TransitHaveSaldo?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Optional PartnerType from partner_type, parceled as a presence int followed by the constant
     * name.
     */
    @JsonClass(generateAdapter = true)
    data class TreasuryAccount(
        @Json(name = "partner_type") val partnerType: PartnerType?
    ) : Error(ResultCode.TREASURY_ACCOUNT) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<TreasuryAccount> = object : Parcelable.Creator<TreasuryAccount> {
                // Flag 0 gives null; otherwise valueOf turns the stored name back into the
                // constant and throws for an unknown name.
                override fun createFromParcel(parcel: Parcel): TreasuryAccount = TreasuryAccount(
                    partnerType = if (parcel.readInt() == 0) null else PartnerType.valueOf(parcel.readString()!!)
                )

                override fun newArray(size: Int): Array<TreasuryAccount?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (partnerType == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(partnerType.name)
            }
        }
    }

    /**
     * Plain class with an optional description that defaults to null; one nullable string in the
     * parcel.
     */
    @JsonClass(generateAdapter = true)
    class UinValidationError(
        @Json(name = "description") val description: String? = null
    ) : Error(ResultCode.UIN_VALIDATION_ERROR) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<UinValidationError> = object : Parcelable.Creator<UinValidationError> {
                override fun createFromParcel(parcel: Parcel): UinValidationError = UinValidationError(
                    description = parcel.readString()
                )

                override fun newArray(size: Int): Array<UinValidationError?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(description)
        }
    }

    /**
     * Payload-free error with resultCode UNABLE_TO_UNLOCK and the marker body.
     */
    @JsonClass(generateAdapter = true)
    class UnableToUnlock : Error(ResultCode.UNABLE_TO_UNLOCK) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<UnableToUnlock> = object : Parcelable.Creator<UnableToUnlock> {
                override fun createFromParcel(parcel: Parcel): UnableToUnlock {
                    parcel.readInt()
                    return UnableToUnlock()
                }

                override fun newArray(size: Int): Array<UnableToUnlock?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    

    @Parcelize
    @JsonClass(generateAdapter = true)
    class UnknownBank : Error(
        resultCode = ResultCode.UNKNOWN_BANK,
        kind = 0,
        severity = 6
    )

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class UnknownContent(
        @Json(name = "title") val title: String?,
        @Json(name = "message") val message: String?
    ) : Error(
        resultCode = ResultCode.UNKNOWN_CONTENT,
        kind = 0,
        severity = 6
    )

    /**
     * Optional exception with resultCode UNKNOWN, the constant lacking the Error suffix. As a data
     * class, two values are equal only when they hold the same exception instance or both hold
     * null, since Throwable keeps identity equality.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class UnknownError(
        val exception: Exception? = null
    ) : Error(
        resultCode = ResultCode.UNKNOWN,
        kind = 0,
        severity = 6
    )

    @Parcelize
    @JsonClass(generateAdapter = true)
    class UnknownStan : Error(
        resultCode = ResultCode.UNKNOWN_STAN,
        kind = 0,
        severity = 6
    )

    /**
     * title and message are both required, so Moshi rejects a body missing either. As a plain
     * class it compares by identity.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    class UnknownType(
        @Json(name = "title") val title: String,
        @Json(name = "message") val message: String
    ) : Error(
        resultCode = ResultCode.UNKNOWN_TYPE,
        kind = 0,
        severity = 6
    )

    @Parcelize
    @JsonClass(generateAdapter = true)
    class UnsupportedNetwork : Error(
        resultCode = ResultCode.UNSUPPORTED_NETWORK,
        kind = 0,
        severity = 6
    )

    @Parcelize
    @JsonClass(generateAdapter = true)
    class UnsupportedCard : Error(
        resultCode = ResultCode.UNSUPPORTED_CARD,
        kind = 0,
        severity = 6
    )

    @Parcelize
    @JsonClass(generateAdapter = true)
    class UnknownCountry : Error(
        resultCode = ResultCode.UNKNOWN_COUNTRY,
        kind = 0,
        severity = 6
    )

    /**
     * Optional title and message with resultCode UNSUPPORTED, the last type that passes kind 0 and
     * severity 6.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Unsupported(
        @Json(name = "title") val title: String?,
        @Json(name = "message") val message: String?
    ) : Error(
        resultCode = ResultCode.UNSUPPORTED,
        kind = 0,
        severity = 6
    )

    /**
     * Required list of rejected files under wrong_files, parceled as a count followed by inline
     * File bodies, with no presence flag.
     */
    @JsonClass(generateAdapter = true)
    class WrongFile(
            @Json(name = "wrong_files") val wrongFiles: List<File>
    ) : Error(ResultCode.WRONG_FILE) {

        @JsonClass(generateAdapter = true)
        class File(
                @Json(name = "id") val id: String?,
                @Json(name = "reason") val reason: String?
        ) : Parcelable {

            /**
             * Reads id then reason, the same order writeToParcel uses; both may be null.
             */
            constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(reason)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<File> {
                override fun createFromParcel(parcel: Parcel): File {
                    return File(parcel)
                }

                override fun newArray(size: Int): Array<File?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // The size int is read first as the List argument. List then calls the creator once per
        // index in ascending order, so files come back in the order written.
        constructor(parcel: Parcel) : this(
                List(parcel.readInt()) { File.CREATOR.createFromParcel(parcel) }
        )

        // Worked example: two files write 2, id, reason, id, reason.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(wrongFiles.size)
            for (file in wrongFiles) {
                file.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WrongFile> {
            override fun createFromParcel(parcel: Parcel): WrongFile {
                return WrongFile(parcel)
            }

            override fun newArray(size: Int): Array<WrongFile?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The Parcel constructor does the unparcelling and CREATOR only delegates to it; the body is
     * one nullable string.
     */
    @JsonClass(generateAdapter = true)
    data class WrongCode(
            @Json(name = "description") val description: String?
    ) : Error(ResultCode.WRONG_CODE) {

        constructor(
                parcel: Parcel
        ) : this(
                parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WrongCode> {
            override fun createFromParcel(parcel: Parcel): WrongCode {
                return WrongCode(parcel)
            }

            override fun newArray(size: Int): Array<WrongCode?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same pattern as WrongCode, with resultCode WRONG_CODE_EXCEEDED.
     */
    @JsonClass(generateAdapter = true)
    data class WrongCodeExceeded(
            @Json(name = "description") val description: String?
    ) : Error(ResultCode.WRONG_CODE_EXCEEDED) {

        constructor(
                parcel: Parcel
        ) : this(
                parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WrongCodeExceeded> {
            override fun createFromParcel(parcel: Parcel): WrongCodeExceeded {
                return WrongCodeExceeded(parcel)
            }

            override fun newArray(size: Int): Array<WrongCodeExceeded?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Validation failure with optional result data, a list of per-field items, a title and
     * message, and one top-level failed field. It doubles as a Transformer into a pair of domain
     * errors and a validation result. As a plain class it compares by identity.
     */
    @JsonClass(generateAdapter = true)
    class ValidationError(
            @Json(name = "data") val data: ValidationDataResponse?,
            @Json(name = "errors") val items: List<Item>?,
            @Json(name = "title") val title: String?,
            @Json(name = "message") val message: String?,
            @Json(name = "failed_field") val failed: Item.FailedField?
    ) : Error(ResultCode.VALIDATION_ERROR), Transformer<Pair<List<DomainValidationError>, ValidationData.ValidationResult?>> {

        /**
         * Three optional result variants. Each is stored differently in a parcel: payment through
         * writeParcelable with its class name, budget and requisites inline after presence ints.
         */
        @JsonClass(generateAdapter = true)
        data class ValidationDataResponse(
                val payment: PaymentResponse? = null,
                val budget: ValidationResponse.DataResponse? = null,
                val requisites: RequisitesValidationResponse.DataResponse? = null
        ) : Parcelable, Transformer<ValidationData.ValidationResult> {

            constructor(parcel: Parcel) : this(
                    parcel.readParcelable(ValidationDataResponse::class.java.classLoader),
                    if (parcel.readInt() == 0) null else ValidationResponse.DataResponse.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<RequisitesValidationResponse.DataResponse>().createFromParcel(parcel)
            )

            /**
             * Worked example: payment null, budget present, requisites null write a null
             * parcelable, then 1 and the budget body, then 0.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(payment, flags)
                if (budget == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    budget.writeToParcel(parcel, flags)
                }
                if (requisites == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    requisites.writeToParcel(parcel, flags)
                }
            }

            /**
             * budget wins over requisites, and payment is never consulted. Worked example: with
             * both budget and requisites set the result is budget.transform(); with neither it is
             * ValidationData.Unknown.
             */
            override fun transform(): ValidationData.ValidationResult {
                return when {
                   budget != null -> budget.transform()
                   requisites != null -> requisites.transform()
                    else -> ValidationData.Unknown
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<ValidationDataResponse> {
                override fun createFromParcel(parcel: Parcel): ValidationDataResponse {
                    return ValidationDataResponse(parcel)
                }

                override fun newArray(size: Int): Array<ValidationDataResponse?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * One failed check: a required title and message and an optional failed field. It is
         * Parcelable, and it turns into a domain validation error.
         */
        @JsonClass(generateAdapter = true)
        class Item(
                @Json(name = "title") val title: String,
                @Json(name = "message") val message: String,
                @Json(name = "failed_field") val failed: FailedField?
        ) : Transformer<DomainValidationError>, Parcelable {

            /**
             * title and message read with !!, then a presence int and an optional enum name, the
             * same order the writer uses.
             */
            constructor(parcel: Parcel) : this(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else FailedField.valueOf(parcel.readString()!!)
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeString(message)
                if (failed == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeString(failed.name)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Item> {
                override fun createFromParcel(parcel: Parcel): Item {
                    return Item(parcel)
                }

                override fun newArray(size: Int): Array<Item?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Maps the JSON-side FailedField to the domain enum by constant name. Worked example:
             * DST_INN finds the domain constant named DST_INN; a name with no match leaves
             * failedField null, and the error is still built.
             */
            override fun transform(): DomainValidationError {
                var failedField: DomainValidationError.FailedField? = null
                if (failed != null) {
                    for (field in DomainValidationError.FailedField.values()) {
                        if (field.name == failed.name) {
                            failedField = field
                            break
                        }
                    }
                }
                return DomainValidationError(title, message, failedField)
            }

            enum class FailedField {
                @Json(name = "dst_name")
                DST_NAME,
                @Json(name = "dst_inn")
                DST_INN,
                @Json(name = "dst_kpp")
                DST_KPP,
                @Json(name = "dst_bic")
                DST_BIC,
                @Json(name = "dst_account")
                DST_ACCOUNT,
                @Json(name = "amount")
                AMOUNT,
                @Json(name = "purpose")
                PURPOSE,
                @Json(name = "dst_okato")
                DST_OKATO,
                @Json(name = "tax_number")
                TAX_NUMBER,
                @Json(name = "tax_date")
                TAX_DATE,
                @Json(name = "tax_period")
                TAX_PERIOD,
                @Json(name = "reason")
                REASON,
                @Json(name = "uin")
                UIN,
                @Json(name = "kbk")
                KBK,
                @Json(name = "src_inn")
                SRC_INN,
                @Json(name = "src_name")
                SRC_NAME,
                @Json(name = "src_kpp")
                SRC_KPP,
                @Json(name = "tax_payer_status")
                TAX_PAYER_STATUS,
                @Json(name = "type_of_income")
                TYPE_OF_INCOME,
                @Json(name = "dst_bank_name")
                DST_BANK_NAME,
                @Json(name = "dst_bank_cs")
                DST_BANK_CS,
                @Json(name = "unknown")
                UNKNOWN
            }
        }

        /**
         * Reads in write order: data flag and body, items flag with count and bodies, title,
         * message, then the failed-field flag and name. Kotlin evaluates these constructor
         * arguments left to right.
         */
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else ValidationDataResponse.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { Item.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Item.FailedField.valueOf(parcel.readString()!!)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                // Nullable values are preceded by a marker: 0 for null, 1 for present
                if (data == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    data.writeToParcel(this, flags)
                }
                if (items == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // Worked example: two items write 1, 2, then each item's title, message and
                    // failed-field flag and name.
                    writeInt(items.size)
                    for (item in items) {
                        item.writeToParcel(this, flags)
                    }
                }
                writeString(title)
                writeString(message)
                if (failed == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeString(failed.name)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ValidationError> {
            override fun createFromParcel(parcel: Parcel): ValidationError {
                return ValidationError(parcel)
            }

            override fun newArray(size: Int): Array<ValidationError?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Items map to domain errors, with an empty list when items is null, and data maps to a
         * result, which is null when data is null.
         */
        override fun transform(): Pair<List<DomainValidationError>, ValidationData.ValidationResult?> {
            return Pair(
                    items?.map { it.transform() } ?: listOf(),
                    data?.transform()
            )
        }

        /**
         * Returns null whenever failed is null, even when title and message are present. Otherwise
         * it builds one domain error from the top-level title and message, with the failed field
         * matched by name as in Item.transform.
         */
        fun toDomainError(): DomainValidationError? {
            var failedField: DomainValidationError.FailedField? = null
            if (failed != null) {
                for (field in DomainValidationError.FailedField.values()) {
                    if (field.name == failed.name) {
                        failedField = field
                        break
                    }
                }
                return DomainValidationError(title, message, failedField)
            } else {
                return null
            }
        }
    }

    /**
     * The primary constructor is empty; the Parcel constructor delegates to it and then consumes
     * the marker written by writeToParcel.
     */
    @JsonClass(generateAdapter = true)
    class WalletNotFound() : Error(ResultCode.WALLET_NOT_FOUND) {
        constructor(
                parcel: Parcel
        ) : this() {
            parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WalletNotFound> {
            override fun createFromParcel(parcel: Parcel): WalletNotFound {
                return WalletNotFound(parcel)
            }

            override fun newArray(size: Int): Array<WalletNotFound?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same Parcel-constructor pattern as WalletNotFound, with resultCode WALLET_ALREADY_EXISTS.
     */
    @JsonClass(generateAdapter = true)
    class WalletAlreadyExists() : Error(ResultCode.WALLET_ALREADY_EXISTS) {

        constructor(
                parcel: Parcel
        ) : this() {
            parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WalletAlreadyExists> {
            override fun createFromParcel(parcel: Parcel): WalletAlreadyExists {
                return WalletAlreadyExists(parcel)
            }

            override fun newArray(size: Int): Array<WalletAlreadyExists?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same Parcel-constructor pattern as WalletNotFound, with resultCode WRONG_DATA.
     */
    @JsonClass(generateAdapter = true)
    class WrongData() : Error(ResultCode.WRONG_DATA) {
        constructor(
                parcel: Parcel
        ) : this() {
            parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WrongData> {
            override fun createFromParcel(parcel: Parcel): WrongData {
                return WrongData(parcel)
            }

            override fun newArray(size: Int): Array<WrongData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /*
     * The types below are read by their generated adapters and registered with the Error
     * polymorphic adapter. Each keeps only the fields its adapter reads; statusCode comes from the
     * base class.
     */

    @Parcelize
    @JsonClass(generateAdapter = true)
    class AbsDecline : Error(ResultCode.ABS_DECLINE)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class AbsNotWorking : Error(ResultCode.ABS_NOT_WORKING)

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class AccountBlocked(
        @Json(name = "description") val description: String?
    ) : Error(ResultCode.ACCOUNT_BLOCKED)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class AccountClosed : Error(ResultCode.ACCOUNT_CLOSED)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class AccountIsBlocked : Error(ResultCode.ACCOUNT_IS_BLOCKED)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class AccountNotFound : Error(ResultCode.ACCOUNT_NOT_FOUND)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class AccountNotOpened : Error(ResultCode.ACCOUNT_NOT_OPENED)

    /**
     * account_number is non-null with no default, so Moshi throws when it is missing or null.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class AccountOpening(
        @Json(name = "account_number") val accountNumber: String
    ) : Error(ResultCode.ACCOUNT_OPENING)

    /**
     * Same required account_number as AccountOpening, with resultCode ACCOUNT_UNAVAILABLE.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class AccountUnavailable(
        @Json(name = "account_number") val accountNumber: String
    ) : Error(ResultCode.ACCOUNT_UNAVAILABLE)

    /**
     * Optional title and message; data class equality compares both.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class AccountsMustBeDifferent(
        @Json(name = "title") val title: String?,
        @Json(name = "message") val message: String?
    ) : Error(ResultCode.ACCOUNTS_MUST_BE_DIFFERENT)

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class AddressUnavailable(
        @Json(name = "allowed_type") val allowedType: MeetingType
    ) : Error(ResultCode.ADDRESS_UNAVAILABLE)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class AllFilesDeclined : Error(ResultCode.ALL_FILES_DECLINED)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class AlreadyActivated : Error(ResultCode.ALREADY_ACTIVATED)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class AlreadyActive : Error(ResultCode.ALREADY_ACTIVE)

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class AlreadyBound(
        @Json(name = "qr") val qr: Qr?
    ) : Error(ResultCode.ALREADY_BOUND)

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class AlreadyClient(
        @Json(name = "description") val description: String?,
        @Json(name = "token") val token: String?,
        @Json(name = "email") val email: String?,
        @Json(name = "email_change_eligible") val emailChangeEligible: Boolean?,
        @Json(name = "password_change_eligible") val passwordChangeEligible: Boolean?,
        @Json(name = "can_set_email") val canSetEmail: Boolean?
    ) : Error(ResultCode.ALREADY_CLIENT)

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class NoPermission(
        @Json(name = "partner_link") val partnerLink: String?
    ) : Error(ResultCode.NO_PERMISSION)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class NoSignaturesError : Error(ResultCode.NO_SIGNATURES)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class NotAllPaymentsExists : Error(ResultCode.NOT_ALL_PAYMENTS_EXISTS)

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class NotEligible(
        @Json(name = "description") val description: String?
    ) : Error(ResultCode.NOT_ELIGIBLE)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class NotFound : Error(ResultCode.NOT_FOUND)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class NspkError : Error(ResultCode.NSPK_ERROR)

    /**
     * Required allowed_type; a missing or null value makes Moshi throw.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class OfflineUnavailable(
        @Json(name = "allowed_type") val allowedType: MeetingType
    ) : Error(ResultCode.OFFLINE_UNAVAILABLE)

    /**
     * Required allowed_type, same shape as OfflineUnavailable, with resultCode ONLINE_UNAVAILABLE.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class OnlineUnavailable(
        @Json(name = "allowed_type") val allowedType: MeetingType
    ) : Error(ResultCode.ONLINE_UNAVAILABLE)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class OptionAlreadySet : Error(ResultCode.OPTION_ALREADY_SET)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class PaymentCommissionMismatch : Error(ResultCode.PAYMENT_COMMISSION_MISMATCH)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class PaymentDataDiffers : Error(ResultCode.PAYMENT_DATA_DIFFERS)

    /**
     * The two JSON keys differ only by an s: payments_details is the list and payment_details the
     * single item. Both default to null. Worked example for toOperations: payment_details A with
     * payments_details [B, C] gives the transforms of A, B, C; both absent give an empty list.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class PaymentDeclined(
        @Json(name = "payments_details") val paymentsDetails: List<OperationResponse>? = null,
        @Json(name = "payment_details") val paymentDetails: OperationResponse? = null
    ) : Error(ResultCode.PAYMENT_DECLINED) {
        /**
         * The single payment comes first, then the list in order; absent parts add nothing.
         */
        fun toOperations(): List<Operation> =
            listOfNotNull(paymentDetails?.transform()) + paymentsDetails.orEmpty().map { it.transform() }
    }

    @Parcelize
    @JsonClass(generateAdapter = true)
    class PaymentIncorrectStatus : Error(ResultCode.PAYMENT_INCORRECT_STATUS)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class PaymentNotFound : Error(ResultCode.PAYMENT_NOT_FOUND)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class PaymentSent : Error(ResultCode.PAYMENT_SENT)

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class PhoneInvalid(
        @Json(name = "description") val description: String?
    ) : Error(ResultCode.PHONE_INVALID)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class PlasticDisabled : Error(ResultCode.PLASTIC_DISABLED)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class PodftBlock : Error(ResultCode.PODFT_BLOCK)

    @Parcelize
    @JsonClass(generateAdapter = true)
    class RateChanged : Error(ResultCode.RATE_CHANGED)
}
