package com.qualeto.core.data.entity.network.base

import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.data.network.response.event.opening.MeetingType
import com.qualeto.android.data.network.response.event.signature.PartnerType
import com.qualeto.android.data.network.response.sbp.c2b.Qr
import com.qualeto.android.data.network.response.sbp.global.PreConfirmDataResponse
import mm.Json
import mm.JsonClass
import app.crypto.result.ApiError

/**
 * Each subclass passes a fixed ResultCode, so no parcel carries it and the concrete class's
 * CREATOR restores it. The errors list is never written to a parcel by any subclass, so it is
 * always empty after a round trip.
 */
sealed class Error(
    resultCode: ResultCode,
    code: Int = 0,
    @Transient val errors: List<Error> = emptyList()
) : ApiError, Parcelable {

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
                override fun createFromParcel(parcel: Parcel): RestrictionsC2b {
                    val message = parcel.readString()
                    // The class loader is needed so the nested Qr class can be resolved when the
                    // parcel is read in another process.
                    val qr = parcel.readParcelable<Qr>(RestrictionsC2b::class.java.classLoader)
                    val title = parcel.readString()
                    // A zero flag means the list itself was null
                    var actions: ArrayList<Restrictions.Actions?>? = null
                    // Must mirror writeToParcel exactly: a flag, then the size, then a flag and a
                    // name per element. If the read order drifts from the write order, every later
                    // field in the same parcel is misread.
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        // The capacity comes from the parcel. An empty list writes size 0, so the
                        // loop is skipped and an empty, non-null list comes back.
                        actions = ArrayList(size)
                        for (i in 0 until size) {
                            // Each element carries its own presence flag, then its enum name.
                            // valueOf throws IllegalArgumentException if the name is not a
                            // constant of Restrictions.Actions, so renaming a constant breaks
                            // parcels written under the old name.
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

                // Required by Parcelable.Creator; the slots start as null and are filled by the
                // caller.
                override fun newArray(size: Int): Array<RestrictionsC2b?> = arrayOfNulls(size)
            }
        }

        /**
         * 0 means no file descriptors are written into the parcel.
         */
        override fun describeContents() = 0

        /**
         * Field order here (message, qr, title, actions) is the wire format read by CREATOR;
         * change both together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(message)
            dest.writeParcelable(qr, flags)
            dest.writeString(title)
            val list = actions
            // A null list writes only the 0 flag and stops, so the reader must not read a size
            // after seeing 0.
            if (list == null) {
                dest.writeInt(0)
                return
            }
            // This writes a 1 flag, then the size, so a null list can be told apart from an empty
            // one.
            dest.writeInt(1)
            dest.writeInt(list.size)
            for (action in list) {
                // A null element is written as a 0 flag with no name. This matches the `readInt()
                // == 0` check on the read side.
                if (action == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    // Enums are stored by name, not ordinal, so reordering constants is harmless
                    // but renaming is not.
                    dest.writeString(action.name)
                }
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class RestrictionsTb(
        @Json(name = "message") val message: String?,
        @Json(name = "title") val title: String?,
        @Json(name = "data") val data: PreConfirmDataResponse?
    ) : Error(ResultCode.RESTRICTIONS_TB) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<RestrictionsTb> = object : Parcelable.Creator<RestrictionsTb> {
                // Named arguments do not set the read order; the parcel is read in the order these
                // arguments are evaluated, which must stay message, title, data.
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
            // data goes last so it matches the third read in CREATOR; null is handled by
            // writeParcelable itself.
            dest.writeParcelable(data, flags)
        }
    }

    @JsonClass(generateAdapter = true)
    class SecretAlreadySet : Error(ResultCode.SECRET_ALREADY_SET) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SecretAlreadySet> = object : Parcelable.Creator<SecretAlreadySet> {
                override fun createFromParcel(parcel: Parcel): SecretAlreadySet {
                    // The marker is read and discarded only to keep the read and write counts
                    // equal; its value is never checked.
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

    @JsonClass(generateAdapter = true)
    class SelectRecipientAccount : Error(ResultCode.SELECT_RECIPIENT_ACCOUNT) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SelectRecipientAccount> = object : Parcelable.Creator<SelectRecipientAccount> {
                override fun createFromParcel(parcel: Parcel): SelectRecipientAccount {
                    // Reads the single marker int written by writeToParcel; dropping either side
                    // shifts any data that follows in the same parcel.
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

        /**
         * writeString stores null natively, so no presence flag is needed, unlike the enum fields.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(description)
        }
    }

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

    @JsonClass(generateAdapter = true)
    class SlotUnavailable(
        @Json(name = "allowed_type") val allowedType: MeetingType
    ) : Error(ResultCode.SLOT_UNAVAILABLE) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SlotUnavailable> = object : Parcelable.Creator<SlotUnavailable> {
                // allowedType is non-null and written by name with no flag. The `!!` throws if the
                // string is null, and valueOf throws for an unknown MeetingType name.
                override fun createFromParcel(parcel: Parcel): SlotUnavailable = SlotUnavailable(
                    allowedType = MeetingType.valueOf(parcel.readString()!!)
                )

                override fun newArray(size: Int): Array<SlotUnavailable?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // No null flag here because the property type is non-null; making it nullable would
            // need the flag pattern used by TreasuryAccount.
            dest.writeString(allowedType.name)
        }
    }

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

    @JsonClass(generateAdapter = true)
    data class TreasuryAccount(
        @Json(name = "partner_type") val partnerType: PartnerType?
    ) : Error(ResultCode.TREASURY_ACCOUNT) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<TreasuryAccount> = object : Parcelable.Creator<TreasuryAccount> {
                // A 0 flag means partnerType was null and no name follows; otherwise, the name is
                // read and passed to valueOf.
                override fun createFromParcel(parcel: Parcel): TreasuryAccount = TreasuryAccount(
                    partnerType = if (parcel.readInt() == 0) null else PartnerType.valueOf(parcel.readString()!!)
                )

                override fun newArray(size: Int): Array<TreasuryAccount?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        /**
         * The order must be the presence flag first, then the name, to match the read side.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (partnerType == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(partnerType.name)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    class UinValidationError(
        @Json(name = "description") val description: String? = null
    ) : Error(ResultCode.UIN_VALIDATION_ERROR) {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<UinValidationError> = object : Parcelable.Creator<UinValidationError> {
                // A null description survives the round trip because readString returns null for a
                // string written as null.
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
}
