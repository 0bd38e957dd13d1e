package com.qualeto.core.data.entity.network.base

import android.os.Parcel
import android.os.Parcelable
import app.crypto.result.ApiError
import com.qualeto.android.data.network.response.event.opening.MeetingType
import kotlin.jvm.Transient
import mm.g_2
import mm.i_2

/**
 * Each subclass fixes its own ResultCode in the constructor, so the code is never parcelled;
 * rebuilding the subclass from a parcel restores the code.
 */
sealed class Error(
    override val code: ResultCode,
) : ApiError, Parcelable {

    /**
     * Marked transient at the JVM level, so serializers that honour that modifier leave it out. It
     * is never written to a parcel either, so every instance, including ones rebuilt by a CREATOR,
     * starts with an empty list.
     */
    @Transient
    override val errors: List<Error> = emptyList()

    @i_2(generateAdapter = true)
    class AlreadyDefaultBank : Error(ResultCode.ALREADY_DEFAULT_BANK), Parcelable {
        // Zero because no file descriptors are written.
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The 1 carries no data, but createFromParcel consumes exactly one int. Change the
            // write and the read together, or later values in the same parcel are read from the
            // wrong offset.
            parcel.writeInt(1)
        }

        // Named CREATOR so the companion is exposed as the static CREATOR field that Parcelable
        // unmarshalling looks up.
        companion object CREATOR : Parcelable.Creator<AlreadyDefaultBank> {
            override fun createFromParcel(parcel: Parcel): AlreadyDefaultBank {
                // Discards the int written by writeToParcel without checking its value.
                parcel.readInt()
                return AlreadyDefaultBank()
            }

            override fun newArray(size: Int): Array<AlreadyDefaultBank?> {
                // Returns an array of the requested size filled with nulls, as the Creator
                // contract expects.
                return arrayOfNulls(size)
            }
        }
    }

    @i_2(generateAdapter = true)
    class AlreadyExists : Error(ResultCode.ALREADY_EXISTS), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same one-int pattern as AlreadyDefaultBank; createFromParcel must read exactly this
            // one int.
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<AlreadyExists> {
            override fun createFromParcel(parcel: Parcel): AlreadyExists {
                parcel.readInt()
                return AlreadyExists()
            }

            override fun newArray(size: Int): Array<AlreadyExists?> {
                return arrayOfNulls(size)
            }
        }
    }

    @i_2(generateAdapter = true)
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

    @i_2(generateAdapter = true)
    class AlreadyProcessing : Error(ResultCode.ALREADY_PROCESSING), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<AlreadyProcessing> {
            override fun createFromParcel(parcel: Parcel): AlreadyProcessing {
                parcel.readInt()
                return AlreadyProcessing()
            }

            override fun newArray(size: Int): Array<AlreadyProcessing?> {
                return arrayOfNulls(size)
            }
        }
    }

    @i_2(generateAdapter = true)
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

    @i_2(generateAdapter = true)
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

    @i_2(generateAdapter = true)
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

    @i_2(generateAdapter = true)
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

    @i_2(generateAdapter = true)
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

    @i_2(generateAdapter = true)
    data class BadReceiverError(
        @g_2(name = "should_worry")
        val shouldWorry: Boolean?
    ) : Error(ResultCode.BAD_RECEIVER), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A leading 0 marks a null value, 1 a present one.
            val shouldWorry = this.shouldWorry
            if (shouldWorry == null) {
                // Returns right after the flag, so no value int follows a null.
                parcel.writeInt(0)
                return
            }
            parcel.writeInt(1)
            parcel.writeInt(if (shouldWorry) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<BadReceiverError> {
            override fun createFromParcel(parcel: Parcel): BadReceiverError {
                // The flag is read before the value, in write order. True is stored as 1 then 1,
                // false as 1 then 0, and null as a single 0, so the second read happens only when
                // the flag is non-zero.
                return BadReceiverError(
                    shouldWorry = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<BadReceiverError?> {
                return arrayOfNulls(size)
            }
        }
    }

    @i_2(generateAdapter = true)
    data class BadBank(val description: String?) : Error(ResultCode.BAD_BANK), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeString accepts null and readString gives it back as null, so a missing
            // description survives the round trip.
            parcel.writeString(description)
        }

        companion object CREATOR : Parcelable.Creator<BadBank> {
            override fun createFromParcel(parcel: Parcel): BadBank {
                // A single string read matches the single string written.
                return BadBank(parcel.readString())
            }

            override fun newArray(size: Int): Array<BadBank?> {
                return arrayOfNulls(size)
            }
        }
    }

    @i_2(generateAdapter = true)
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

    @i_2(generateAdapter = true)
    data class BadContent(
        @g_2(name = "title") val errorTitle: String?,
        @g_2(name = "message") val errorText: String?,
        @g_2(name = "show_mode") val showMode: ShowMode,
    ) : Error(ResultCode.BAD_CONTENT), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The write order here must match the reads in createFromParcel.
            parcel.writeString(errorTitle)
            parcel.writeString(errorText)
            // Stored by constant name, not ordinal, so reordering ShowMode constants does not
            // change what is read back.
            parcel.writeString(showMode.name)
        }

        enum class ShowMode {
            @g_2(name = "alert") ALERT,
            @g_2(name = "screen") SCREEN
        }

        companion object CREATOR : Parcelable.Creator<BadContent> {
            override fun createFromParcel(parcel: Parcel): BadContent {
                // Fields are read in the order writeToParcel wrote them: title, message, then the
                // ShowMode name. A null name fails the non-null assertion, and a name with no
                // matching constant makes valueOf throw. Renaming a ShowMode constant therefore
                // breaks reading parcels written under the old name.
                return BadContent(
                    errorTitle = parcel.readString(),
                    errorText = parcel.readString(),
                    showMode = ShowMode.valueOf(parcel.readString()!!),
                )
            }

            override fun newArray(size: Int): Array<BadContent?> {
                return arrayOfNulls(size)
            }
        }
    }

    @i_2(generateAdapter = true)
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

    @i_2(generateAdapter = true)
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

    @i_2(generateAdapter = true)
    data class CityUnavailable(@g_2(name = "allowed_type") val allowedType: MeetingType)
        : Error(ResultCode.CITY_UNAVAILABLE), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Stored by name, as with BadContent.ShowMode, so the read side depends on MeetingType
            // keeping this constant name.
            parcel.writeString(allowedType.name)
        }

        companion object CREATOR : Parcelable.Creator<CityUnavailable> {
            override fun createFromParcel(parcel: Parcel): CityUnavailable {
                // The stored string must match a MeetingType constant name. A null or unknown name
                // throws instead of falling back to a default.
                return CityUnavailable(
                    allowedType = MeetingType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<CityUnavailable?> = arrayOfNulls(size)
        }
    }

    @i_2(generateAdapter = true)
    data class CodeExpired(@g_2(name = "description") val description: String?) :
        Error(ResultCode.CODE_EXPIRED), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Null-safe in both directions, as in BadBank.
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

    @i_2(generateAdapter = true)
    data class CodeNotRequested(@g_2(name = "description") val description: String?) :
        Error(ResultCode.CODE_NOT_REQUESTED), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Null-safe in both directions, as in BadBank.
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

    @i_2(generateAdapter = true)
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


}
