package com.qualeto.core.data.entity.network.base

import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.data.network.response.event.opening.OpeningDetailsResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.crypto.result.ApiError

/**
 * Only the subclass fields are parcelled, so after a parcel round trip statusCode is back to 0 and
 * nestedErrors is empty. resultCode survives because each subclass constructor fixes it.
 */
abstract class Error constructor(
    val resultCode: ResultCode,
    override var statusCode: Int = 0,
    @Transient
    override val nestedErrors: List<Error> = emptyList()
) : ApiError, Parcelable {

    @JsonClass(generateAdapter = true)
    class InvalidState(
        @Json(name = "data")
        val data: OpeningDetailsResponse?
    ) : Error(ResultCode.INVALID_STATE) {
        /**
         * No subclass writes file descriptors, so every describeContents returns 0.
         */
        override fun describeContents(): Int = 0

        /**
         * The first int is a presence flag, 1 for present and 0 for null. createFromParcel reads
         * it back before deciding whether to build data, so the two sides must keep this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (data != null) {
                dest.writeInt(1)
                data.writeToParcel(dest, flags)
            } else dest.writeInt(0)
        }

        /**
         * Naming the companion CREATOR gives the class a static field by that name, which
         * Parcelable unmarshalling looks up.
         */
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
         * Every read in createFromParcel mirrors these writes in the same order: description, the
         * badBanks block, the badBank block, then badPaymentIds. Reordering either side shifts
         * every later field.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(description)
            if (badBanks != null) {
                // Presence flag, then size, then the items without per-item markers
                dest.writeInt(1)
                // Example: badBanks = [A, B] writes 1, 2, then A's bic and name, then B's bic and
                // name. An empty list writes 1, 0 and reads back as an empty list, not null, so
                // null and empty stay distinct.
                dest.writeInt(badBanks.size)
                badBanks.forEach {
                    it.writeToParcel(dest, flags)
                }
            } else dest.writeInt(0)
            if (badBank != null) {
                dest.writeInt(1)
                badBank.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
            // writeStringList needs no separate flag. A null list is written as a length of -1,
            // and createStringArrayList turns that back into null.
            dest.writeStringList(badPaymentIds)
        }

        companion object CREATOR : Parcelable.Creator<InvalidLicense> {
            override fun createFromParcel(parcel: Parcel): InvalidLicense {
                return InvalidLicense(
                    description = parcel.readString(),
                    badBanks = if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<BadBank>(size).apply {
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

        @JsonClass(generateAdapter = true)
        class BadBank(
            @Json(name = "bic")
            val bic: String? = null,
            @Json(name = "name")
            val name: String? = null
        ) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The field order here, bic then name, must match createFromParcel below.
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
     * "error" maps to a non-null list with no default, so the JSON must carry that key for the
     * generated adapter to build this class.
     */
    @JsonClass(generateAdapter = true)
    data class InvalidFiles(
        @Json(name = "error")
        val errors: List<FileError>
    ) : Error(ResultCode.INVALID_FILES) {
        override fun describeContents(): Int = 0

        /**
         * No presence flag is written here because errors is never null. The layout is just the
         * count followed by each FileError.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            errors.let {
                dest.writeInt(errors.size)
                errors.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }

        @JsonClass(generateAdapter = true)
        data class FileError(
            @Json(name = "file_id")
            val fileId: String,
            @Json(name = "message")
            val message: String
        ) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Both fields are non-null, so neither string written here is ever null. The !!
                // reads below depend on that.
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
                // The count has to be read before any item, because writeToParcel puts it first.
                // It also presizes the list.
                val size = parcel.readInt()
                return InvalidFiles(
                    errors = ArrayList<FileError>(size).apply {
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

    @JsonClass(generateAdapter = true)
    data class InvalidProps(
        @Json(name = "title")
        val title: String?,
        @Json(name = "message")
        val message: String?
    ) : Error(ResultCode.INVALID_PROPS) {
        override fun describeContents(): Int = 0

        /**
         * title must be written before message to match the read order in createFromParcel.
         */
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

    @JsonClass(generateAdapter = true)
    class InvalidLink : Error(ResultCode.INVALID_LINK) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // These errors carry no fields. The constant 1 is still written so that each one takes
            // up one int in the parcel.
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<InvalidLink> {
            override fun createFromParcel(parcel: Parcel): InvalidLink {
                // This reads back the single int that writeToParcel wrote and throws it away,
                // keeping the read position in step with what was written.
                parcel.readInt()
                return InvalidLink()
            }

            override fun newArray(size: Int): Array<InvalidLink?> {
                return arrayOfNulls(size)
            }
        }
    }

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
}
